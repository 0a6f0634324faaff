/*
 * Converts a weight between kilograms, grams, milligrams, pounds and ounces. The unit names are
 * compared by exact string equality with the app's string resources, which are read through the
 * UnitConverter singleton's application context. One if-else chain holds a branch for each ordered
 * pair of distinct units, 20 in all, and each branch scales by a fixed factor. After those
 * branches, a pair of identical labels returns the amount unchanged and any other pair returns 0.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

/**
 * Has no fields, so conversions share no state and one instance can be reused for every call.
 */
public class WeightStrategy implements Strategy {

    /**
     * convertFrom must be non-null because equals is called on it. Each comparison fetches the
     * resource string again, so labels are matched in the current configuration's text, and the
     * first matching branch returns.
     */
    @Override
    public double Convert(Context context, String convertFrom, String convertTo, double values) {
        if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm))) {
            // One kilogram is 1000 grams, so 1.5 kg gives 1500 g.
            return (values * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg))) {
            return (values / 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb))) {
            // Kilograms to pounds and back use two independent rounded literals, 2.2046 and 0.454,
            // so changing one leaves its reverse as it is.
            return (values * 2.2046);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg))) {
            return (values * 0.454);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce))) {
            return (values * 35.27396);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg))) {
            return (values * 0.02835);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg))) {
            // One kilogram is 1,000,000 milligrams, so 0.25 kg gives 250000 mg.
            return (values * 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitkg))) {
            return (values / 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb))) {
            // The factor is rounded to four decimal places: 500 g gives 1.1 lb.
            return (values * 0.0022);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm))) {
            return (values * 453.6);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg))) {
            return (values * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm))) {
            return (values / 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce))) {
            // 0.03527 ounces per gram, while the reverse below multiplies by 28.34952 grams per
            // ounce: 100 g gives 3.527 oz.
            return (values * 0.03527);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitgm))) {
            return (values * 28.34952);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg))) {
            // 453592.37 milligrams per pound. The next branch divides by the same literal, so the
            // two directions are exact inverses.
            return (values * 453592.37);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb))) {
            return (values / 453592.37);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg))) {
            // Ounces to milligrams multiplies by 28349.52313, while the reverse divides by its own
            // literal 28349, so the two directions do not share a constant.
            return (values * 28349.52313);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitmg)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce))) {
            return (values / 28349);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce))) {
            // Sixteen ounces make a pound: 3 lb gives 48 oz, and 8 oz gives 0.5 lb.
            return (values * 16);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitounce)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.weightunitlb))) {
            return (values / 16);
        } else if (convertFrom.equals(convertTo)) {
            return (values);
        } else {
            // Any other pair, for example a label that is not one of the five weight strings,
            // yields 0, which looks the same as converting an amount of 0.
            return (0);
        }
    }
}
