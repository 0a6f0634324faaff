package com.welnovel.measure.distance.fieldsareameasure.models;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R_2;

import java.util.Date;

/**
 * One current-weather reading as the weather screen fills it from the server's reply. Values stay
 * the strings of the reply, except sunrise and sunset (unix seconds in, Date out) and the wind
 * direction in degrees, which is null when the reply has none.
 */
public class Weather {

    /**
     * The sixteen compass points, clockwise from north. Their order is the order of the
     * windDirections and windDirectionArrows arrays.
     */
    public enum WindDirection {
        NORTH, NORTH_NORTH_EAST, NORTH_EAST, EAST_NORTH_EAST,
        EAST, EAST_SOUTH_EAST, SOUTH_EAST, SOUTH_SOUTH_EAST,
        SOUTH, SOUTH_SOUTH_WEST, SOUTH_WEST, WEST_SOUTH_WEST,
        WEST, WEST_NORTH_WEST, NORTH_WEST, NORTH_NORTH_WEST;

        /**
         * The point nearest to the degrees among the given number of evenly spaced points (16, 8
         * or 4), e.g. 30 degrees gives NORTH_NORTH_EAST among 16 and NORTH_EAST among 8.
         */
        public static WindDirection byDegree(double degree, int numberOfDirections) {
            double normalized = ((degree % 360) + 360) % 360;
            double step = 360.0 / numberOfDirections;
            int index = (int) Math.round(normalized / step) % numberOfDirections;
            return values()[index * (values().length / numberOfDirections)];
        }

        public String getLocalizedString(Context context) {
            return pick(context.getResources().getStringArray(R_2.array.windDirections));
        }

        public String getArrow(Context context) {
            return pick(context.getResources().getStringArray(R_2.array.windDirectionArrows));
        }

        /** Reads an array of 16 entries by point, or a shorter one (e.g. 8) by its share of the circle. */
        private String pick(String[] entries) {
            return entries[ordinal() * entries.length / values().length];
        }
    }

    private Date sunrise;
    private Date sunset;
    private String temperature;
    private String temp_min;
    private String temp_max;
    private String description;
    private String wind;
    private Double windDirectionDegree;
    private String pressure;
    private String humidity;
    private String rain;
    private String id;
    private String icon;

    public Date getSunrise() {
        return sunrise;
    }

    /** Takes unix seconds, e.g. "1700000000"; text that is not a number leaves the value as it was. */
    public void setSunrise(String dateString) {
        Date date = fromUnixSeconds(dateString);
        if (date != null) {
            sunrise = date;
        }
    }

    public Date getSunset() {
        return sunset;
    }

    /** Takes unix seconds; text that is not a number leaves the value as it was. */
    public void setSunset(String dateString) {
        Date date = fromUnixSeconds(dateString);
        if (date != null) {
            sunset = date;
        }
    }

    private static Date fromUnixSeconds(String seconds) {
        try {
            return new Date(Long.parseLong(seconds.trim()) * 1000L);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getTemp_min() {
        return temp_min;
    }

    public void setTemp_min(String temp_min) {
        this.temp_min = temp_min;
    }

    public String getTemp_max() {
        return temp_max;
    }

    public void setTemp_max(String temp_max) {
        this.temp_max = temp_max;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public Double getWindDirectionDegree() {
        return windDirectionDegree;
    }

    public void setWindDirectionDegree(Double windDirectionDegree) {
        this.windDirectionDegree = windDirectionDegree;
    }

    public boolean isWindDirectionAvailable() {
        return windDirectionDegree != null;
    }

    /** Among all 16 points; only when isWindDirectionAvailable(). */
    public WindDirection getWindDirection() {
        return getWindDirection(16);
    }

    /** Among the given number of points (16, 8 or 4); only when isWindDirectionAvailable(). */
    public WindDirection getWindDirection(int numberOfDirections) {
        return WindDirection.byDegree(windDirectionDegree, numberOfDirections);
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getRain() {
        return rain;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
