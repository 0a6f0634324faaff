/*
 * Callback that passes a tapped note's list position.
 */
package com.welnovel.measure.distance.fieldsareameasure.notes;

public interface OnViewNotesClicked {
    void onClick(int position);
}
