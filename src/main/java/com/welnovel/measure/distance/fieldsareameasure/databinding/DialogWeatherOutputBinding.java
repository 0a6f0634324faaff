/*
 * Binds a dialog layout whose root is a LinearLayout holding a title, a data group and eight
 * TextViews: todayDescription, todayHumidity, todayIcon, todayPressure, todaySunrise, todaySunset,
 * todayTemperature and todayWind. inflate builds the layout and passes the root to bind. bind
 * resolves each required child in declaration order and throws a NullPointerException naming the
 * first missing ID.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;

public final class DialogWeatherOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout data;

  /**
   * The root itself, cast in bind, so mainLayout and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayDescription;

  @NonNull
  public final TextView todayHumidity;

  /**
   * Declared and looked up as a TextView, not an ImageView. The layout's view with this ID must be
   * a TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView todayIcon;

  @NonNull
  public final TextView todayPressure;

  @NonNull
  public final TextView todaySunrise;

  @NonNull
  public final TextView todaySunset;

  @NonNull
  public final TextView todayTemperature;

  @NonNull
  public final TextView todayWind;

  /**
   * Private; only bind calls it, after all ten child lookups have succeeded.
   */
  private DialogWeatherOutputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout data,
      @NonNull LinearLayout mainLayout, @NonNull TextView title,
      @NonNull TextView todayDescription, @NonNull TextView todayHumidity,
      @NonNull TextView todayIcon, @NonNull TextView todayPressure, @NonNull TextView todaySunrise,
      @NonNull TextView todaySunset, @NonNull TextView todayTemperature,
      @NonNull TextView todayWind) {
    this.rootView = rootView;
    this.data = data;
    this.mainLayout = mainLayout;
    this.title = title;
    this.todayDescription = todayDescription;
    this.todayHumidity = todayHumidity;
    this.todayIcon = todayIcon;
    this.todayPressure = todayPressure;
    this.todaySunrise = todaySunrise;
    this.todaySunset = todaySunset;
    this.todayTemperature = todayTemperature;
    this.todayWind = todayWind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherOutputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a dialog with no parent view: the root gets no layout params from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and a given parent only shapes the layout params.
    // The explicit addView below attaches only when attachToParent is true, and parent must then
    // not be null.
    View root = inflater.inflate(R_2.layout.dialog_weather_output, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root; any other type throws ClassCastException at
   * the cast once the data lookup has succeeded.
   */
  @NonNull
  public static DialogWeatherOutputBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Ten required lookups run in field order, and each sets id before it searches. If
    // todaySunrise is missing, id holds R_2.id.todaySunrise when the break jumps out, and the
    // later lookups never run.
    missingId: {
      id = R_2.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R_2.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R_2.id.todayDescription;
      TextView todayDescription = ViewBindings.findChildViewById(rootView, id);
      if (todayDescription == null) {
        break missingId;
      }

      id = R_2.id.todayHumidity;
      TextView todayHumidity = ViewBindings.findChildViewById(rootView, id);
      if (todayHumidity == null) {
        break missingId;
      }

      id = R_2.id.todayIcon;
      TextView todayIcon = ViewBindings.findChildViewById(rootView, id);
      if (todayIcon == null) {
        break missingId;
      }

      id = R_2.id.todayPressure;
      TextView todayPressure = ViewBindings.findChildViewById(rootView, id);
      if (todayPressure == null) {
        break missingId;
      }

      id = R_2.id.todaySunrise;
      TextView todaySunrise = ViewBindings.findChildViewById(rootView, id);
      if (todaySunrise == null) {
        break missingId;
      }

      id = R_2.id.todaySunset;
      TextView todaySunset = ViewBindings.findChildViewById(rootView, id);
      if (todaySunset == null) {
        break missingId;
      }

      id = R_2.id.todayTemperature;
      TextView todayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (todayTemperature == null) {
        break missingId;
      }

      id = R_2.id.todayWind;
      TextView todayWind = ViewBindings.findChildViewById(rootView, id);
      if (todayWind == null) {
        break missingId;
      }

      return new DialogWeatherOutputBinding((LinearLayout) rootView, data, mainLayout, title,
          todayDescription, todayHumidity, todayIcon, todayPressure, todaySunrise, todaySunset,
          todayTemperature, todayWind);
    }
    // getResourceName turns that id into a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
