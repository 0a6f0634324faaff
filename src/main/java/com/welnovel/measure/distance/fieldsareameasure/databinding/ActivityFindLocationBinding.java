/*
 * Gives typed access to the views of R.layout.activity_find_location. Text fields, the map frame,
 * the drawing controls, the cursor image, the bars and an ad banner are all reached through final
 * fields. inflate creates the tree and delegates to bind. bind resolves ten children by id in a
 * fixed order and constructs the holder only once every one is found. The root RelativeLayout is
 * returned by getRoot and also exposed as mainLayout. Because id is reassigned before each lookup,
 * the reported id is always the first missing one in that order.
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

import com.welnovel.measure.distance.fieldsareameasure.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public final class ActivityFindLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final LinearLayout drawControls;

  @NonNull
  public final ImageView drawPen;

  @NonNull
  public final FrameLayout framMap;

  @NonNull
  public final TextView latitude;

  @NonNull
  public final TextView longitude;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView moveCursor;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout topCenterOverlay;

  private ActivityFindLocationBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull PhShimmerBannerAdView banner, @NonNull LinearLayout drawControls,
      @NonNull ImageView drawPen, @NonNull FrameLayout framMap, @NonNull TextView latitude,
      @NonNull TextView longitude, @NonNull RelativeLayout mainLayout,
      @NonNull ImageView moveCursor, @NonNull LinearLayout topBar,
      @NonNull LinearLayout topCenterOverlay) {
    this.rootView = rootView;
    this.address = address;
    this.banner = banner;
    this.drawControls = drawControls;
    this.drawPen = drawPen;
    this.framMap = framMap;
    this.latitude = latitude;
    this.longitude = longitude;
    this.mainLayout = mainLayout;
    this.moveCursor = moveCursor;
    this.topBar = topBar;
    this.topCenterOverlay = topCenterOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves, such as setting it as activity content. The
    // root is created with no parent and no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the parent generate LayoutParams from
    // the root's layout_ attributes, so sizes declared in XML apply once the root is added.
    View root = inflater.inflate(R.layout.activity_find_location, parent, false);
    // When true, parent must be non-null, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindLocationBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Lookups follow field order. With several children missing, e.g. both draw_pen and top_bar,
    // the error names draw_pen because it is checked first.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.draw_controls;
      LinearLayout drawControls = ViewBindings.findChildViewById(rootView, id);
      if (drawControls == null) {
        break missingId;
      }

      id = R.id.draw_pen;
      ImageView drawPen = ViewBindings.findChildViewById(rootView, id);
      if (drawPen == null) {
        break missingId;
      }

      id = R.id.fram_map;
      FrameLayout framMap = ViewBindings.findChildViewById(rootView, id);
      if (framMap == null) {
        break missingId;
      }

      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) {
        break missingId;
      }

      // The root stands in for mainLayout between lookups. It needs no check, but the cast fails
      // with ClassCastException if the root is another type.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.move_cursor;
      ImageView moveCursor = ViewBindings.findChildViewById(rootView, id);
      if (moveCursor == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topCenterOverlay;
      LinearLayout topCenterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterOverlay == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order. Several arguments
      // share a type, e.g. three LinearLayouts and two ImageViews, so a swap would still compile
      // but bind the wrong views.
      return new ActivityFindLocationBinding((RelativeLayout) rootView, address, banner,
          drawControls, drawPen, framMap, latitude, longitude, mainLayout, moveCursor, topBar,
          topCenterOverlay);
    }
    // Reached only through a break. getResourceName turns the int id left in id into its
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
