/*
 * Holds typed references to a conversion screen's views: an EditText input, two Spinners
 * (spinnerFrom, spinnerTo), an output TextView, three LinearLayout groups, a unitType label, a
 * banner ad view and the root. inflate creates the layout and bind resolves each child. Every
 * child is required except contentScroll, which may be absent and is then null. After one
 * successful bind, callers reach the views through the public final fields.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public final class ConverterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout areaUnits;

  @NonNull
  public final PhShimmerBannerAdView banner;

  /**
   * May be null: bind looks it up without checking the result, so any code that reads it must test
   * for null first.
   */
  @Nullable
  public final ScrollView contentScroll;

  @NonNull
  public final LinearLayout enterValue;

  @NonNull
  public final EditText input;

  /**
   * Same view as the root; bind casts it instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView output;

  @NonNull
  public final LinearLayout result;

  @NonNull
  public final Spinner spinnerFrom;

  @NonNull
  public final Spinner spinnerTo;

  @NonNull
  public final TextView unitType;

  private ConverterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout areaUnits,
      @NonNull PhShimmerBannerAdView banner, @Nullable ScrollView contentScroll,
      @NonNull LinearLayout enterValue, @NonNull EditText input,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView output, @NonNull LinearLayout result,
      @NonNull Spinner spinnerFrom, @NonNull Spinner spinnerTo, @NonNull TextView unitType) {
    this.rootView = rootView;
    this.areaUnits = areaUnits;
    this.banner = banner;
    this.contentScroll = contentScroll;
    this.enterValue = enterValue;
    this.input = input;
    this.mainLayout = mainLayout;
    this.output = output;
    this.result = result;
    this.spinnerFrom = spinnerFrom;
    this.spinnerTo = spinnerTo;
    this.unitType = unitType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. The addView below
    // attaches the view when asked to, and parent must then be non-null.
    View root = inflater.inflate(R_2.layout.converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConverterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Each required lookup sets id first and breaks on null, so the first missing view in this
    // order is the one reported.
    missingId: {
      id = R_2.id.area_units;
      LinearLayout areaUnits = ViewBindings.findChildViewById(rootView, id);
      if (areaUnits == null) {
        break missingId;
      }

      id = R_2.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Optional view: this lookup neither sets id nor breaks, so a layout without content_scroll
      // still binds and leaves contentScroll null. The next step overwrites id anyway, so a later
      // failure can never report content_scroll.
      ScrollView contentScroll = ViewBindings.findChildViewById(rootView, R_2.id.content_scroll);

      id = R_2.id.enter_value;
      LinearLayout enterValue = ViewBindings.findChildViewById(rootView, id);
      if (enterValue == null) {
        break missingId;
      }

      id = R_2.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The cast runs before output is looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, after areaUnits, banner, enterValue and input have already been
      // found.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R_2.id.output;
      TextView output = ViewBindings.findChildViewById(rootView, id);
      if (output == null) {
        break missingId;
      }

      id = R_2.id.result;
      LinearLayout result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R_2.id.spinnerFrom;
      Spinner spinnerFrom = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFrom == null) {
        break missingId;
      }

      id = R_2.id.spinnerTo;
      Spinner spinnerTo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTo == null) {
        break missingId;
      }

      id = R_2.id.unit_type;
      TextView unitType = ViewBindings.findChildViewById(rootView, id);
      if (unitType == null) {
        break missingId;
      }

      return new ConverterBinding((ConstraintLayout) rootView, areaUnits, banner, contentScroll,
          enterValue, input, mainLayout, output, result, spinnerFrom, spinnerTo, unitType);
    }
    // Reached only through the break. id holds the failing required ID, for example
    // R_2.id.spinnerTo when spinnerFrom was found and only the spinnerTo lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
