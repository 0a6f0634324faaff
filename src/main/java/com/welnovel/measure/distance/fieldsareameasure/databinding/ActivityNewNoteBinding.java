/*
 * Binds the activity_new_note layout: a banner, a content layout, a date text view, and two
 * editable fields for the title and the body text. The inflate methods hand their root to bind,
 * which finds those five views under the root by id and treats the root itself as mainLayout. A
 * missing view stops the binding with an exception naming it, so a returned binding has every
 * field filled.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Instances exist only through bind, which fills every field before construction.
 */
@SuppressWarnings("ALL")
public final class ActivityNewNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView date;

  /**
   * The root view itself, identical to rootView.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final EditText notesTitle;

  @NonNull
  public final EditText text;

  private ActivityNewNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull LinearLayout contentLayout,
      @NonNull TextView date, @NonNull RelativeLayout mainLayout, @NonNull EditText notesTitle,
      @NonNull EditText text) {
    this.rootView = rootView;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.date = date;
    this.mainLayout = mainLayout;
    this.notesTitle = notesTitle;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root stays detached with no parent layout params.
   */
  @NonNull
  public static ActivityNewNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout params; the addView below does the
    // attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R_2.layout.activity_new_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewNoteBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it identifies the missing view.
    int id;
    // Breaking skips the return and reaches the throw; if notes_title is absent, id is
    // R_2.id.notes_title at the break and the message names it.
    missingId: {
      id = R_2.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R_2.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R_2.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it cannot break out; a root of another type
      // throws ClassCastException.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R_2.id.notes_title;
      EditText notesTitle = ViewBindings.findChildViewById(rootView, id);
      if (notesTitle == null) {
        break missingId;
      }

      id = R_2.id.text;
      EditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ActivityNewNoteBinding((RelativeLayout) rootView, banner, contentLayout, date,
          mainLayout, notesTitle, text);
    }
    // Builds the message from the resource name of the failed id; getResourceName throws if these
    // resources lack that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
