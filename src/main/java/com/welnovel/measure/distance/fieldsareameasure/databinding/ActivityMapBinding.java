/*
 * Binds the activity_map layout into typed fields: the banner, the delete and distance text views,
 * the drawing controls, the pen and cursor icons, the map frame and the top bar. Both inflate
 * methods pass their root to bind. bind looks up each view by id beneath the root in field-name
 * order and builds the binding only when all of them are found. The root RelativeLayout is held
 * twice: as the private rootView returned by getRoot, and as the public mainLayout.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;
import com.telriro.ads.banner.PhShimmerBannerAdView;

/**
 * Built only through bind, so any instance always has every field set.
 */
@SuppressWarnings("ALL")
public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout drawControls;

  @NonNull
  public final ImageView drawPen;

  @NonNull
  public final FrameLayout framMap;

  /**
   * Same object as rootView, not a separately found child.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView moveCursor;

  @NonNull
  public final LinearLayout topBar;

  private ActivityMapBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull TextView delete, @NonNull TextView distance,
      @NonNull LinearLayout drawControls, @NonNull ImageView drawPen,
      @NonNull FrameLayout framMap, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView moveCursor, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.delete = delete;
    this.distance = distance;
    this.drawControls = drawControls;
    this.drawPen = drawPen;
    this.framMap = framMap;
    this.mainLayout = mainLayout;
    this.moveCursor = moveCursor;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only borrows the parent's
    // layout params; the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R_2.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup, so when a lookup fails, id still names that view.
    int id;
    // A break from this block jumps past the return to the exception. With banner present and
    // delete missing, id equals R_2.id.delete at the break and the message names delete.
    missingId: {
      id = R_2.id.banner;
      // findChildViewById looks beneath rootView and returns null when no view carries the id.
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R_2.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R_2.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R_2.id.draw_controls;
      LinearLayout drawControls = ViewBindings.findChildViewById(rootView, id);
      if (drawControls == null) {
        break missingId;
      }

      id = R_2.id.draw_pen;
      ImageView drawPen = ViewBindings.findChildViewById(rootView, id);
      if (drawPen == null) {
        break missingId;
      }

      id = R_2.id.fram_map;
      FrameLayout framMap = ViewBindings.findChildViewById(rootView, id);
      if (framMap == null) {
        break missingId;
      }

      // mainLayout is the root cast, not a child lookup, so it adds no failure case; a root of
      // another type fails with ClassCastException instead.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R_2.id.move_cursor;
      ImageView moveCursor = ViewBindings.findChildViewById(rootView, id);
      if (moveCursor == null) {
        break missingId;
      }

      id = R_2.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all eight lookups return views, which is why the fields can be declared
      // NonNull.
      return new ActivityMapBinding((RelativeLayout) rootView, banner, delete, distance, drawControls,
          drawPen, framMap, mainLayout, moveCursor, topBar);
    }
    // getResourceName yields the full resource name for the failed id; an id these resources do
    // not know makes it throw before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
