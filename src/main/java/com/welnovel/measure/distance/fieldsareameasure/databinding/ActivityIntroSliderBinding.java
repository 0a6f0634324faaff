/*
 * Gives typed access to the views of R.layout.activity_intro_slider: a ViewPager2, its
 * DotsIndicator and a text view. inflate builds the tree and hands it to bind, which finds those
 * three children by id. bind returns a holder only when all three exist and otherwise throws
 * naming the missing one. The root RelativeLayout is returned by getRoot and also exposed through
 * the parent field.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.welnovel.measure.distance.fieldsareameasure.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class ActivityIntroSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView tvNext;

  private ActivityIntroSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 pager,
      @NonNull RelativeLayout parent, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.pager = pager;
    this.parent = parent;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the root's LayoutParams while keeping root as
    // the inflated view itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_intro_slider, parent, false);
    // Requires a non-null parent when true, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroSliderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // This parent is the root cast to RelativeLayout, unrelated to the ViewGroup passed to
      // inflate. The cast throws ClassCastException if the root has another type.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // parent and the first argument are the same object, so the parent field and getRoot always
      // return the same view.
      return new ActivityIntroSliderBinding((RelativeLayout) rootView, dotsIndicator, pager, parent,
          tvNext);
    }
    // Reached only by a break. id then holds the missing child's id, and getResourceName expands
    // it to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
