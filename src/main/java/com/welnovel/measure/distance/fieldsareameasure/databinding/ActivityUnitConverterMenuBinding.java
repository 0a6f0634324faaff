/*
 * Binds the unit converter menu screen: an AppBarLayout with a Toolbar, a ScrollView, a Flow
 * helper, a banner ad view and eight MyCardView fields, area through weight. Callers either
 * inflate the layout or pass an existing root to bind, then read the public final fields instead
 * of calling findViewById. bind checks every required child in the order the fields are declared
 * and throws on the first one it cannot find. No view in this binding is optional.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;
import com.welnovel.measure.distance.fieldsareameasure.customView.MyCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.telriro.ads.banner.PhShimmerBannerAdView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityUnitConverterMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyCardView area;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final MyCardView distance;

  @NonNull
  public final MyCardView energy;

  @NonNull
  public final Flow gridHelper;

  /**
   * Not a lookup result: bind assigns the root ConstraintLayout itself, so mainLayout and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final MyCardView power;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MyCardView temprature;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyCardView velocity;

  @NonNull
  public final MyCardView volume;

  @NonNull
  public final MyCardView weight;

  /**
   * Only bind calls this, after all thirteen child lookups have succeeded, so no argument reaches
   * it as null.
   */
  private ActivityUnitConverterMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MyCardView area,
      @NonNull PhShimmerBannerAdView banner, @NonNull MyCardView distance,
      @NonNull MyCardView energy, @NonNull Flow gridHelper, @NonNull ConstraintLayout mainLayout,
      @NonNull MyCardView power, @NonNull ScrollView scrollView, @NonNull MyCardView temprature,
      @NonNull Toolbar toolbar, @NonNull MyCardView velocity, @NonNull MyCardView volume,
      @NonNull MyCardView weight) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.area = area;
    this.banner = banner;
    this.distance = distance;
    this.energy = energy;
    this.gridHelper = gridHelper;
    this.mainLayout = mainLayout;
    this.power = power;
    this.scrollView = scrollView;
    this.temprature = temprature;
    this.toolbar = toolbar;
    this.velocity = velocity;
    this.volume = volume;
    this.weight = weight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnitConverterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnitConverterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R_2.layout.activity_unit_converter_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root because it is cast twice below. Any other
   * root type throws ClassCastException once the lookups reach mainLayout, after the first six
   * lookups.
   */
  @NonNull
  public static ActivityUnitConverterMenuBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // id is overwritten just before each lookup, so when the break happens it names the failing
    // view. With thirteen required lookups, the first missing one in this order is the one
    // reported: if both toolbar and weight are absent, only toolbar is reported.
    missingId: {
      id = R_2.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R_2.id.area;
      MyCardView area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R_2.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R_2.id.distance;
      MyCardView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R_2.id.energy;
      MyCardView energy = ViewBindings.findChildViewById(rootView, id);
      if (energy == null) {
        break missingId;
      }

      id = R_2.id.grid_helper;
      Flow gridHelper = ViewBindings.findChildViewById(rootView, id);
      if (gridHelper == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R_2.id.power;
      MyCardView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R_2.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R_2.id.temprature;
      MyCardView temprature = ViewBindings.findChildViewById(rootView, id);
      if (temprature == null) {
        break missingId;
      }

      id = R_2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R_2.id.velocity;
      MyCardView velocity = ViewBindings.findChildViewById(rootView, id);
      if (velocity == null) {
        break missingId;
      }

      id = R_2.id.volume;
      MyCardView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      id = R_2.id.weight;
      MyCardView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      return new ActivityUnitConverterMenuBinding((ConstraintLayout) rootView, appBarLayout, area,
          banner, distance, energy, gridHelper, mainLayout, power, scrollView, temprature, toolbar,
          velocity, volume, weight);
    }
    // The message uses the resource name of id, of the form package:id/name (in the example above,
    // the toolbar entry), not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
