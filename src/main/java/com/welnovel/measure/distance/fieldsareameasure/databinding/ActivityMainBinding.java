/*
 * Binds the views of the activity_main layout into one object that has a typed final field for
 * each view. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root straight to bind. bind looks up each required view
 * beneath the root and builds the object only after every lookup succeeds, so no field is ever
 * null afterwards. The first lookup that fails throws instead.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * The constructor is private, so instances come only from bind; each field holds the view found
 * for one id and is never reassigned.
 */
@SuppressWarnings("ALL")
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Holds the ConstraintLayout the layout was inflated as; getRoot returns it, and mainLayout
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyCardView Notes;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MyCardView area;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final MyCardView compass;

  @NonNull
  public final MyCardView converter;

  @NonNull
  public final MyCardView distance;

  @NonNull
  public final Flow gridHelper;

  @NonNull
  public final MyCardView location;

  /**
   * Same object as rootView: bind casts the root rather than searching for it, so there is no
   * separate lookup here that could fail.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageView premiumButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyCardView torch;

  @NonNull
  public final MyCardView weather;

  /**
   * Only stores the views; all the checks happen in bind before this is called.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull MyCardView Notes,
      @NonNull AppBarLayout appBarLayout, @NonNull MyCardView area,
      @NonNull PhShimmerBannerAdView banner, @NonNull MyCardView compass,
      @NonNull MyCardView converter, @NonNull MyCardView distance, @NonNull Flow gridHelper,
      @NonNull MyCardView location, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageView premiumButton, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull MyCardView torch, @NonNull MyCardView weather) {
    this.rootView = rootView;
    this.Notes = Notes;
    this.appBarLayout = appBarLayout;
    this.area = area;
    this.banner = banner;
    this.compass = compass;
    this.converter = converter;
    this.distance = distance;
    this.gridHelper = gridHelper;
    this.location = location;
    this.mainLayout = mainLayout;
    this.premiumButton = premiumButton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.torch = torch;
    this.weather = weather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies layout params, then adds the root by
   * hand if asked; either way the result goes through bind.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.activity_main, parent, false);
    // Parent is used directly here, so callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in field-name order and returns a binding only when all of them are
   * found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the exception
    // below. For example, if toolbar and torch were both absent, the break happens at toolbar, id
    // is R_2.id.toolbar, and only toolbar is reported.
    missingId: {
      id = R_2.id.Notes;
      // findChildViewById searches the views beneath rootView and returns null when none of them
      // has the id.
      MyCardView Notes = ViewBindings.findChildViewById(rootView, id);
      if (Notes == null) {
        break missingId;
      }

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

      id = R_2.id.compass;
      MyCardView compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R_2.id.converter;
      MyCardView converter = ViewBindings.findChildViewById(rootView, id);
      if (converter == null) {
        break missingId;
      }

      id = R_2.id.distance;
      MyCardView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R_2.id.grid_helper;
      Flow gridHelper = ViewBindings.findChildViewById(rootView, id);
      if (gridHelper == null) {
        break missingId;
      }

      id = R_2.id.location;
      MyCardView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      // The root itself fills the mainLayout role and is cast instead of looked up; a root of
      // another type throws ClassCastException here rather than the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R_2.id.premiumButton;
      ImageView premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R_2.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R_2.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R_2.id.torch;
      MyCardView torch = ViewBindings.findChildViewById(rootView, id);
      if (torch == null) {
        break missingId;
      }

      id = R_2.id.weather;
      MyCardView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, which is what lets each field be marked
      // NonNull.
      return new ActivityMainBinding((ConstraintLayout) rootView, Notes, appBarLayout, area, banner,
          compass, converter, distance, gridHelper, location, mainLayout, premiumButton, scrollView,
          toolbar, torch, weather);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
