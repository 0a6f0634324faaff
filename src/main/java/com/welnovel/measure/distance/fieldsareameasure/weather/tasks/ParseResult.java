package com.welnovel.measure.distance.fieldsareameasure.weather.tasks;

/** How a weather reply read: usable, unreadable JSON, or the server knows no such place. */
public enum ParseResult {
    OK,
    JSON_EXCEPTION,
    CITY_NOT_FOUND
}
