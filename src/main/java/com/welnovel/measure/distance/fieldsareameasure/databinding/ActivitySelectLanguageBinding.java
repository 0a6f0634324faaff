/*
 * Binds the activity_select_language layout: a next button text view, the language list
 * RecyclerView, a top bar and a title text view. Inflation always ends in bind, which checks four
 * ids beneath the root and reuses the root itself as the parent field. A binding is returned only
 * when all four views are present; otherwise the first missing id is reported in an exception.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;

/**
 * Created only by bind, so each instance has all five views set.
 */
@SuppressWarnings("ALL")
public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  /**
   * Same object as rootView, found by casting the root rather than by lookup; it is unrelated to
   * the parent argument of inflate.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RecyclerView recyclerLanguages;

  @NonNull
  public final LinearLayout topbar;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnNext, @NonNull RelativeLayout parent,
      @NonNull RecyclerView recyclerLanguages, @NonNull LinearLayout topbar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.parent = parent;
    this.recyclerLanguages = recyclerLanguages;
    this.topbar = topbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given parent layout params.
   */
  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R_2.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // btnNext is checked first, following field-name order, so when several views are missing
      // the message names btnNext.
      id = R_2.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Casting the root adds no failure to the missing-view path; a root of another type throws
      // ClassCastException here.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R_2.id.recyclerLanguages;
      RecyclerView recyclerLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLanguages == null) {
        break missingId;
      }

      id = R_2.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R_2.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivitySelectLanguageBinding((RelativeLayout) rootView, btnNext, parent,
          recyclerLanguages, topbar, tvTitle);
    }
    // getResourceName gives the full name of the failed id for the message and throws if these
    // resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
