/*
 * Gives typed access to the views of R.layout.activity_find_weather. inflate creates the tree and
 * delegates to bind, which looks up six children by id in field order. It returns a holder only
 * when all six exist, and otherwise throws naming the first missing one. The root RelativeLayout
 * is both getRoot and mainLayout, so the layout must have a RelativeLayout at its root.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityFindWeatherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final TextView choose;

  @NonNull
  public final TextView location;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout pb;

  @NonNull
  public final LinearLayout topBar;

  private ActivityFindWeatherBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull TextView choose, @NonNull TextView location,
      @NonNull ImageView locationPin, @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout pb,
      @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.choose = choose;
    this.location = location;
    this.locationPin = locationPin;
    this.mainLayout = mainLayout;
    this.pb = pb;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFindWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFindWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets the root itself rather than the parent. That matters
    // because inflate returns the parent when it attaches.
    View root = inflater.inflate(R.layout.activity_find_weather, parent, false);
    // parent must be non-null whenever attachToParent is true, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFindWeatherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // Each lookup stores its id before searching, so a break leaves id pointing at the view that
    // was not found.
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.choose;
      TextView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_pin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      // No lookup is needed for mainLayout: it is the root cast to RelativeLayout, which throws
      // ClassCastException for any other root type.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.pb;
      // pb is fetched as a RelativeLayout, so a view with that id of another type in the layout
      // would fail the cast inside findChildViewById's caller.
      RelativeLayout pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityFindWeatherBinding((RelativeLayout) rootView, banner, choose, location,
          locationPin, mainLayout, pb, topBar);
    }
    // Only the missing-child path reaches here. The message carries the full resource name from
    // getResourceName, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
