/*
 * Holds one selectable language: its display name, flag drawable resource and locale code.
 */
package com.welnovel.measure.distance.fieldsareameasure.Language

data class Language(val name: String, val flagRes: Int, val code: String)
