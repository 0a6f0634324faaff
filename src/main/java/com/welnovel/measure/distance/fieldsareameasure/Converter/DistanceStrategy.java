/*
 * Converts a length between kilometres, miles, metres, centimetres, millimetres, inches and feet
 * by comparing the from and to labels with localized string resources. Every ordered pair of
 * distinct units among these seven has its own branch. Most branches multiply or divide by one
 * fixed factor, so the two directions of a pair can use either a factor and its reciprocal or two
 * separately rounded constants. The first matching branch returns its result. Identical labels
 * return the input unchanged, and any other combination returns 0. Comparison uses exact equals
 * against the resource text, so labels must match it character for character.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class DistanceStrategy implements Strategy {
    /**
     * Labels are fetched from the passed context's resources in every test, and the from label is
     * tested first. A null fromUnit therefore throws NullPointerException at once, while an
     * unrecognised from label skips each branch's to lookup.
     */
    @Override
    public double Convert(Context context, String fromUnit, String toUnit, double value) {

        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmile))){
            // Example: 10 kilometres times 0.62137 gives 6.2137 miles.
            return value*0.62137;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&&toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            // Example: 5 miles times 1.60934 gives 8.0467 kilometres.
            return value*1.60934;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&&toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value*1609.34;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value/1609.34;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&&toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            // 160934 centimetres per mile; the reverse branch divides by the same constant, so the
            // two directions are exact inverses.
            return value*160934;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value/160934;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value*1.60934e+6;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value/1.60934e+6;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&&toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            // 63360 is 5280 feet times 12 inches per mile; 2 miles gives 126720 inches.
            return value*63360;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value/63360;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmile))&&toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            return value*5280;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmile))) {
            return value/5280;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value*1000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            // Multiplying by 0.001 is the counterpart of the factor 1000 used in the branch above;
            // 2500 metres gives 2.5 kilometres.
            return value*0.001;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value*100000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value/100000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value*1000000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value/1000000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            // Example: 2 kilometres gives 6561.68 feet.
            return value*3280.84;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet))&&toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value/3280.84;
        }

        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitkm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            // 39370.1 inches per kilometre is a rounded constant, and the reverse branch divides
            // by that same rounded value.
            return value*39370.1;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch))&&toUnit.equals(context.getResources().getString(R.string.lengthunitkm))) {
            return value/39370.1;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value*100;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value/100;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value*1000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value/1000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            // This is evaluated left to right as (value*100)/2.54, converting to centimetres
            // first; 1 metre gives about 39.37 inches.
            return value*100/2.54;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch))&&toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            // 10 inches times 2.54 gives 25.4 centimetres, which divided by 100 gives 0.254
            // metres.
            return value*2.54/100;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            return value*3.28084;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet))&&toUnit.equals(context.getResources().getString(R.string.lengthunitm))) {
            return value/3.28084;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value*10;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value/10;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch))&&toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value*2.54;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            return value/2.54;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitcm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            // This branch multiplies by a rounded 0.03281 rather than dividing by 30.48, so 100
            // centimetres gives 3.281 feet.
            return value*0.03281;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet))&&toUnit.equals(context.getResources().getString(R.string.lengthunitcm))) {
            return value*30.48;
        }

        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            // With the rounded factor 0.00328, 1000 millimetres gives 3.28 feet.
            return value*0.00328;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value*304.8;
        }

        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitmm))&&toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            // 25.4 millimetres per inch; 50.8 millimetres gives 2 inches.
            return value/25.4;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch))&&toUnit.equals(context.getResources().getString(R.string.lengthunitmm))) {
            return value*25.4;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitfeet))&&toUnit.equals(context.getResources().getString(R.string.lengthunitinch))) {
            // Example: 3 feet gives 36 inches.
            return value*12;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.lengthunitinch))&&toUnit.equals(context.getResources().getString(R.string.lengthunitfeet))) {
            return value/12;
        }

        // The identity check comes after all pair tests, so it runs only when no pair has matched.
        if (fromUnit.equals(toUnit)) {
            return value;
        }
        // An unknown label or pair gives 0, the same as a real zero result.
        return 0;
    }
}
