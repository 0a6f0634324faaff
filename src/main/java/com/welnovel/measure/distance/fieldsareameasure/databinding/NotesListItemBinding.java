/*
 * Binds the views of one note row. inflate builds the row without attaching it, adds it to the
 * parent only when asked, and passes it to bind. bind looks up the data, date and title text views
 * by id, in that order, and the first one missing ends the lookup with a NullPointerException
 * naming its id. A binding is created only when all three are found.
 */
package com.welnovel.measure.distance.fieldsareameasure.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welnovel.measure.distance.fieldsareameasure.R_2;

/**
 * Holds the views of one note row (notes_list_item), rooted in a LinearLayout.
 */
public final class NotesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  private NotesListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView data,
      @NonNull TextView date, @NonNull TextView title) {
    this.rootView = rootView;
    this.data = data;
    this.date = date;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the row's root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params; the row is added to it
    // next, when asked.
    View root = inflater.inflate(R_2.layout.notes_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view, e.g. date when
    // data was found but date was not.
    missingId: {
      id = R_2.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R_2.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R_2.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new NotesListItemBinding((LinearLayout) rootView, data, date, title);
    }
    // getResourceName gives the missing view's id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
