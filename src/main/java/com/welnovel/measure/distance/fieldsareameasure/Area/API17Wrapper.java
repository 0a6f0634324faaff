package com.welnovel.measure.distance.fieldsareameasure.Area;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * API 17 wrapper class. It wraps code used only in API 17 and higher.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public abstract class API17Wrapper {

    /**
     * Fills in the actual screen dimensions, including navigation/status bar.
     */
    public static void getRealMetrics(Display display, DisplayMetrics metrics) {
        // Unlike getMetrics, this includes the area taken by system bars, and needs API 17.
        display.getRealMetrics(metrics);
    }

}
