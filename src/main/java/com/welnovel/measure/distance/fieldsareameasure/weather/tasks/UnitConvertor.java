package com.welnovel.measure.distance.fieldsareameasure.weather.tasks;

import android.content.SharedPreferences;

import java.text.DecimalFormat;

/**
 * Turns the weather server's SI values (Kelvin, m/s, hPa, mm) into the units the user chose in the
 * default shared preferences: "speedUnit" (m/s, kph, mph, kn, bft), "pressureUnit" (hPa, kPa,
 * mm Hg) and "lengthUnit" (mm, in) for rain.
 */
public final class UnitConvertor {

    /** Upper bounds in m/s of Beaufort forces 0 to 11; anything faster is force 12. */
    private static final double[] BEAUFORT_LIMITS = {0.3, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7};
    private static final String[] BEAUFORT_NAMES = {
            "Calm", "Light air", "Light breeze", "Gentle breeze", "Moderate breeze", "Fresh breeze",
            "Strong breeze", "High wind", "Gale", "Strong gale", "Storm", "Violent storm", "Hurricane"
    };

    private UnitConvertor() {}

    /** Kelvin to degrees Celsius, e.g. 293.15 gives 20. */
    public static float convertTemperature(float kelvin) {
        return kelvin - 273.15f;
    }

    /**
     * Rain in mm as the text that follows the description, e.g. " (1.5 mm)" or, with lengthUnit
     * "in", " (0.06 in)"; no rain gives "".
     */
    public static String getRainString(double rain, SharedPreferences sp) {
        if (rain <= 0) {
            return "";
        }
        if ("in".equals(sp.getString("lengthUnit", "mm"))) {
            return " (" + new DecimalFormat("0.##").format(rain / 25.4) + " in)";
        }
        return " (" + new DecimalFormat("0.#").format(rain) + " mm)";
    }

    /** m/s to the speedUnit; "bft" gives the Beaufort force (0 to 12). */
    public static double convertWind(double wind, SharedPreferences sp) {
        switch (sp.getString("speedUnit", "m/s")) {
            case "kph":
                return wind * 3.6;
            case "mph":
                return wind * 2.236936;
            case "kn":
                return wind * 1.943844;
            case "bft":
                int force = 0;
                while (force < BEAUFORT_LIMITS.length && wind >= BEAUFORT_LIMITS[force]) {
                    force++;
                }
                return force;
            default:
                return wind;
        }
    }

    /** hPa to the pressureUnit, e.g. 1013 hPa gives 101.3 kPa or 759.8 mm Hg. */
    public static double convertPressure(float pressure, SharedPreferences sp) {
        switch (sp.getString("pressureUnit", "hPa")) {
            case "kPa":
                return pressure / 10.0;
            case "mm Hg":
                return pressure * 0.750062;
            default:
                return pressure;
        }
    }

    /** The name of a Beaufort force, e.g. 4 gives "Moderate breeze"; out of range is clamped. */
    public static String getBeaufortName(int wind) {
        return BEAUFORT_NAMES[Math.max(0, Math.min(BEAUFORT_NAMES.length - 1, wind))];
    }
}
