/*
 * Converts an area value between square miles, square kilometres, square metres, square
 * centimetres, square millimetres and square yards by comparing the from and to labels with
 * localized string resources. Every ordered pair of distinct units among these six has its own
 * branch with a fixed factor, so each pair converts directly rather than through a common base
 * unit. The first matching branch returns. Identical labels fall through to an identity return,
 * and any other pair yields 0. Labels must equal the resource strings exactly, because plain
 * equals is used.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class AreaStrategy implements Strategy {
    /**
     * Each branch reads both labels from resources again and tests fromUnit first, so the to label
     * is fetched only when the from label matches. A null fromUnit throws NullPointerException at
     * the first comparison.
     */
    @Override
    public double Convert(Context context, String fromUnit, String toUnit, double value) {

        // Example: 2 square miles times 2.5899752356 gives 5.1799504712 square kilometres.
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))){
            return value*2.5899752356;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))) {
            return value*0.3861006769;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            return value*2.5899752356e+6;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))) {
            return value/2.5899752356e+6;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            // Because value is a double, value*160934 is evaluated in floating point before the
            // second multiply, which keeps the squared factor out of int arithmetic.
            return value*160934*160934;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))) {
            // The .0 literals make the divisor a double product; as ints, 160934*160934 is about
            // 2.59e10 and would overflow before the division.
            return value/(160934.0*160934.0);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            return value*1609340*1609340;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))) {
            return value/(1609340.0*1609340.0);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            return value*1760*1760;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmiles))) {
            // 3097600 is 1760 squared, the same factor the previous branch applies as two
            // multiplies.
            return value/3097600;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            return value*1000*1000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))) {
            return value/1000000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            // The length ratio is squared here: 1 square kilometre gives 1e10 square centimetres.
            return value*100000*100000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))) {
            return value/(100000.0*100000.0);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            // One million millimetres per kilometre, squared: 1 square kilometre gives 1e12 square
            // millimetres.
            return value*1000000*1000000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))) {
            return value/(1000000.0*1000000.0);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqkm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            return value*1195990.04993689;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqkm))) {
            return value/1195990.04993689;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            return value*100*100;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            return value/10000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            return value*1000*1000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            return value/1000000;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            // Example: 10 square metres gives 11.959828321 square yards.
            return value*1.1959828321;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqm))) {
            // Dividing by the same factor keeps this branch the exact inverse of the one above; 1
            // square yard gives about 0.8361 square metres.
            return value/1.1959828321;
        }

        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            // Ten millimetres per centimetre, squared: 3 square centimetres gives 300 square
            // millimetres.
            return value*10*10;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            return value/100;
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqcm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            // This is the square-metre factor scaled by 1e-4: 1.1959828321 × 0.0001.
            return value*(1.1959828321e-4);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqcm))) {
            return value/(1.1959828321e-4);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqmm))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqyard))) {
            // The same factor scaled by 1e-6 for square millimetres: 1,000,000 mm² gives about
            // 1.196 yd².
            return value*(1.1959828321e-6);
        }
        if (fromUnit.equals(context.getResources().getString(R.string.areaunitsqyard))&&toUnit.equals(context.getResources().getString(R.string.areaunitsqmm))) {
            return value/(1.1959828321e-6);
        }
        // No pair branch above has equal from and to labels, so a matching unit reaches this
        // identity check only after every pair test has failed.
        if (fromUnit.equals(toUnit)) {
            return value;
        }
        // Any unmatched pair, including an unknown label, returns 0, which looks the same as
        // converting a zero value.
        return 0;
    }
}
