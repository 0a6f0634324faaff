/*
 * Mutable flag shared app-wide through a static field, starting false.
 */
package com.welnovel.measure.distance.fieldsareameasure.utills;

public class Constants {
    public static boolean isSplash  = false;
}
