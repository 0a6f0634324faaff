/*
 * Holds one note's title, body and time; id starts at 0.
 */
package com.welnovel.measure.distance.fieldsareameasure.models

class Notes(
    var title: String,
    var text: String,
    var timeStamp: Long
) {
    var id = 0
}
