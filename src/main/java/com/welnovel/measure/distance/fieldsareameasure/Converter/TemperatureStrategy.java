/*
 * Converts between Celsius and Fahrenheit labels with offset formulas, using UnitConverter's
 * application context for label lookup. Identical labels return the input unchanged, and anything
 * else returns 0.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class TemperatureStrategy implements Strategy {
    @Override
    public double Convert(Context context, String fromUnit, String toUnit, double value) {
        Context appContext=UnitConverter.getInstance().getApplicationContext();
        if (fromUnit.equals(appContext.getResources().getString(R.string.temperatureunitc))&&toUnit.equals(appContext.getResources().getString(R.string.temperatureunitf))){
            // This is parsed as (value*9)/5 in double arithmetic, so no integer 9/5 truncation
            // occurs; 100 gives 180 + 32 = 212.
            return (value*9/5)+32;
        }
        if (fromUnit.equals(appContext.getResources().getString(R.string.temperatureunitf))&&toUnit.equals(appContext.getResources().getString(R.string.temperatureunitc))) {
            return ((value-32)*5)/9;
        }
        if (fromUnit.equals(toUnit)) {
            return value;
        }
        return 0;
    }
}
