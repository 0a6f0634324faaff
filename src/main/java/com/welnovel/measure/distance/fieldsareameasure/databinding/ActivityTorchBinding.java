/*
 * Holds typed references to the torch screen's views: a banner ad view, an ImageView, an on/off
 * SwitchCompat, a constraint Flow helper, two labels and the root layout. inflate builds the view
 * tree from the layout and passes it to bind. bind looks up each required child in a fixed order
 * and stops at the first one missing. The returned object's fields are final and set once in the
 * private constructor.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public final class ActivityTorchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final ImageView ivTorch;

  /**
   * Same object as rootView. bind casts the root instead of searching for it, so this field can
   * never be the missing view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final Flow torchFlow;

  @NonNull
  public final TextView tvSwitchOff;

  @NonNull
  public final TextView tvSwitchOn;

  private ActivityTorchBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull ImageView ivTorch,
      @NonNull ConstraintLayout mainLayout, @NonNull SwitchCompat switchOnOff,
      @NonNull Flow torchFlow, @NonNull TextView tvSwitchOff, @NonNull TextView tvSwitchOn) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivTorch = ivTorch;
    this.mainLayout = mainLayout;
    this.switchOnOff = switchOnOff;
    this.torchFlow = torchFlow;
    this.tvSwitchOff = tvSwitchOff;
    this.tvSwitchOn = tvSwitchOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the view gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it instead,
    // and it needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R_2.layout.activity_torch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // Each step first stores the ID in id and then breaks if the lookup fails, so id always names
    // the view that failed. For example, if banner is found but iv_torch is not, id holds
    // R_2.id.iv_torch and the message names it.
    missingId: {
      id = R_2.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R_2.id.iv_torch;
      ImageView ivTorch = ViewBindings.findChildViewById(rootView, id);
      if (ivTorch == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R_2.id.switchOnOff;
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R_2.id.torch_flow;
      Flow torchFlow = ViewBindings.findChildViewById(rootView, id);
      if (torchFlow == null) {
        break missingId;
      }

      id = R_2.id.tvSwitchOff;
      TextView tvSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOff == null) {
        break missingId;
      }

      id = R_2.id.tvSwitchOn;
      TextView tvSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchOn == null) {
        break missingId;
      }

      return new ActivityTorchBinding((ConstraintLayout) rootView, banner, ivTorch, mainLayout,
          switchOnOff, torchFlow, tvSwitchOff, tvSwitchOn);
    }
    // getResourceName turns the numeric ID into its package:type/name form, which gives a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
