/*
 * Gives typed access to the views of R.layout.activity_compass. inflate builds the view tree and
 * hands it to bind, which looks up each required child by id and builds the holder. getRoot
 * returns the outer RelativeLayout. The root also serves as mainLayout, so the layout's root must
 * be a RelativeLayout. If a child is missing, bind throws a NullPointerException naming that
 * resource instead of returning a partial binding.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public final class ActivityCompassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final RelativeLayout compass;

  @NonNull
  public final ImageView compassImage;

  @NonNull
  public final RelativeLayout mainLayout;

  private ActivityCompassBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull RelativeLayout compass,
      @NonNull ImageView compassImage, @NonNull RelativeLayout mainLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.compass = compass;
    this.compassImage = compassImage;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but never attaching it lets the parent build LayoutParams from the
    // root's layout_ attributes. Attaching then happens by hand, and only when asked.
    View root = inflater.inflate(R.layout.activity_compass, parent, false);
    // attachToParent true requires a non-null parent, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompassBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.compass;
      RelativeLayout compass = ViewBindings.findChildViewById(rootView, id);
      if (compass == null) {
        break missingId;
      }

      id = R.id.compass_image;
      ImageView compassImage = ViewBindings.findChildViewById(rootView, id);
      if (compassImage == null) {
        break missingId;
      }

      // mainLayout is the root itself, not a child lookup, so it needs no null check. The cast
      // throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      return new ActivityCompassBinding((RelativeLayout) rootView, banner, compass, compassImage,
          mainLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
