/*
 * Declares the single conversion call that every unit-category strategy implements.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

public interface Strategy {
    double Convert(Context context, String fromUnitCode, String toUnitCode, double value);
}
