/*
 * Gives typed access to the views of R.layout.activity_list: a RecyclerView, two LinearLayouts and
 * an ad banner, with the root RelativeLayout also exposed as mainLayout. inflate builds the tree
 * and passes it to bind. bind checks four children by id in field order and constructs the holder
 * only if all are present. A missing child ends bind with a NullPointerException carrying the
 * resource name of the first one not found, so a partial binding is never returned.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R;
import com.telriro.ads.banner.PhShimmerBannerAdView;

public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final LinearLayout clickToAddLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final LinearLayout newNote;

  @NonNull
  public final RecyclerView recycler;

  private ActivityListBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull LinearLayout clickToAddLayout,
      @NonNull RelativeLayout mainLayout, @NonNull LinearLayout newNote,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.banner = banner;
    this.clickToAddLayout = clickToAddLayout;
    this.mainLayout = mainLayout;
    this.newNote = newNote;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, producing a detached root without container LayoutParams, for
    // callers that set it as content themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while never attaching lets the parent create LayoutParams for the
    // root's layout_ attributes. It also keeps root as the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    // id is updated before each lookup, so when several children are absent the error names the
    // earliest checked, e.g. clickToAddLayout before recycler.
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clickToAddLayout;
      LinearLayout clickToAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickToAddLayout == null) {
        break missingId;
      }

      // mainLayout is the root itself, so it needs no null check. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.newNote;
      LinearLayout newNote = ViewBindings.findChildViewById(rootView, id);
      if (newNote == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. clickToAddLayout and newNote share a
      // type, so swapping them would compile yet bind the wrong views.
      return new ActivityListBinding((RelativeLayout) rootView, banner, clickToAddLayout,
          mainLayout, newNote, recycler);
    }
    // Only reached via a break. getResourceName expands the stored int id into its
    // package:type/name form for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
