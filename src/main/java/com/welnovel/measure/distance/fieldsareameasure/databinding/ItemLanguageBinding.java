/*
 * Binds the views of one language row. inflate builds the row without attaching it, adds it to the
 * parent only when asked, and passes it to bind. bind looks up the flag image and then the radio
 * button by id, and the first one missing ends the lookup with an exception naming it. tvLanguage
 * is not looked up on its own: it and radioSelect refer to one view object.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;

/**
 * Holds the views of one language row (item_language), rooted in a LinearLayout.
 */
public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final RadioButton radioSelect;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Only bind creates instances, and only after every required view is found.
   */
  private ItemLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlag,
      @NonNull RadioButton radioSelect, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.radioSelect = radioSelect;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the row's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params; adding the row to it
    // happens next, when asked.
    View root = inflater.inflate(R_2.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so a break reaches the throw below carrying the id of
    // the missing view.
    missingId: {
      id = R_2.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R_2.id.radioSelect;
      RadioButton radioSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioSelect == null) {
        break missingId;
      }

      // The row's name is the radio button's label (item_language), so a tap on it picks the row.
      TextView tvLanguage = radioSelect;

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new ItemLanguageBinding((LinearLayout) rootView, imgFlag, radioSelect, tvLanguage);
    }
    // The message names the view as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
