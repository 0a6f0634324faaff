/*
 * Converts power among watts, kilowatts and the unit labelled by powerunithorseposer, with one
 * branch for each ordered pair of distinct units. Identical labels return the input unchanged and
 * unmatched pairs return 0. Labels come from UnitConverter's application context, not the
 * argument.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class PowerStrategy implements Strategy {

    @Override
    public double Convert(Context context, String fromUnit, String toUnit, double value) {
        // The context parameter is ignored. Resolving the labels requires
        // UnitConverter.getInstance() to supply a working application context.
        Context appContext=UnitConverter.getInstance().getApplicationContext();

        if (fromUnit.equals(appContext.getResources().getString(R.string.powerunitwatts))&&toUnit.equals(appContext.getResources().getString(R.string.powerunithorseposer))){
            return value*0.00134;}
        if (fromUnit.equals(appContext.getResources().getString(R.string.powerunithorseposer))&&toUnit.equals(appContext.getResources().getString(R.string.powerunitwatts))) {
            // Example: 2 units times 745.7 gives 1491.4 watts.
            return value*745.7; }
        if (fromUnit.equals(appContext.getResources().getString(R.string.powerunitwatts))&&toUnit.equals(appContext.getResources().getString(R.string.powerunitkilowatts))) {
            return value/1000; }
        if (fromUnit.equals(appContext.getResources().getString(R.string.powerunitkilowatts))&&toUnit.equals(appContext.getResources().getString(R.string.powerunitwatts))){
            return value*1000; }
        if (fromUnit.equals(appContext.getResources().getString(R.string.powerunitkilowatts))&&toUnit.equals(appContext.getResources().getString(R.string.powerunithorseposer))) {
            return value*1.34102; }
        if (fromUnit.equals(appContext.getResources().getString(R.string.powerunithorseposer))&&toUnit.equals(appContext.getResources().getString(R.string.powerunitkilowatts))){
            return value*0.7457; }
        if (fromUnit.equals(toUnit)) {
            return value;
        }
        return 0;
    }
}
