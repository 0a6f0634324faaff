/*
 * Binds the activity_map_distance layout into typed fields: a banner, delete and distance text
 * views, drawing controls, pen and cursor icons, a map frame and a top bar. Callers inflate
 * through either inflate method or hand an existing root to bind. bind finds each view by id under
 * the root, in field-name order, and returns a binding only if every one exists. The root
 * RelativeLayout serves both as rootView for getRoot and as the public mainLayout.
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
 * The constructor is private, so bind is the only path to an instance and every field is set once.
 */
@SuppressWarnings("ALL")
public final class ActivityMapDistanceBinding implements ViewBinding {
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
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView moveCursor;

  @NonNull
  public final LinearLayout topBar;

  private ActivityMapDistanceBinding(@NonNull RelativeLayout rootView,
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
   * Delegates with a null parent and no attachment, so the caller adds the root to a hierarchy
   * later.
   */
  @NonNull
  public static ActivityMapDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only shapes the root's layout params,
    // and the addView below attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R_2.layout.activity_map_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapDistanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the exception can name whichever view failed first.
    int id;
    // Any break leaves this block before the return. If draw_pen and top_bar were both missing,
    // the break comes at draw_pen and only draw_pen is named.
    missingId: {
      id = R_2.id.banner;
      // findChildViewById searches the descendants of rootView and yields null when the id is
      // absent.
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

      // Cast from the root rather than searched for, so it never triggers the missing-view path; a
      // non-RelativeLayout root raises ClassCastException.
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

      // Only reached when all eight lookups succeeded, so no NonNull field can be null.
      return new ActivityMapDistanceBinding((RelativeLayout) rootView, banner, delete, distance,
          drawControls, drawPen, framMap, mainLayout, moveCursor, topBar);
    }
    // Converts the failed numeric id to its resource name for the message; an id unknown to these
    // resources makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
