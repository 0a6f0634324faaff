/*
 * Converts energy among calories, kilocalories and joules, with one branch for each ordered pair
 * of distinct units. The branches return the converted value, identical labels return the input,
 * and anything else returns 0. Labels are read through the context returned by
 * UnitConverter.getInstance(), not through the context argument.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class EnergyStrategy implements Strategy{
    @Override
    public double Convert(Context context, String fromUnit, String toUnit, double value) {
        // The context parameter is not read. Every label lookup depends on
        // UnitConverter.getInstance() already holding a usable application context.
        Context appContext=UnitConverter.getInstance().getApplicationContext();
        if (fromUnit.equals(appContext.getResources().getString(R.string.energyunitcalories))&&toUnit.equals(appContext.getResources().getString(R.string.energyunitkilocalories))){
            return value/1000;
        }
        if (fromUnit.equals(appContext.getResources().getString(R.string.energyunitkilocalories))&&toUnit.equals(appContext.getResources().getString(R.string.energyunitcalories))){
            return value*1000;
        }
        if (fromUnit.equals(appContext.getResources().getString(R.string.energyunitcalories))&&toUnit.equals(appContext.getResources().getString(R.string.energyunitjoules))) {
            return value*4.1868;
        }
        if (fromUnit.equals(appContext.getResources().getString(R.string.energyunitjoules))&&toUnit.equals(appContext.getResources().getString(R.string.energyunitcalories))){
            return value*0.23885;
        }
        if (fromUnit.equals(appContext.getResources().getString(R.string.energyunitkilocalories))&&toUnit.equals(appContext.getResources().getString(R.string.energyunitjoules))) {
            // Example: 2 kilocalories times 4186.8 gives 8373.6 joules.
            return value * 4186.8;
        }
        if (fromUnit.equals(appContext.getResources().getString(R.string.energyunitjoules))&&toUnit.equals(appContext.getResources().getString(R.string.energyunitkilocalories))){
            return value/4186.8;
        }
        if (fromUnit.equals(toUnit)) {
            return value;
        }
        return 0;
    }
}
