/*
 * Holds typed references to the views of the custom_dialog_item layout, a LinearLayout root with
 * one TextView child. Get an instance from inflate, which inflates the layout and then calls bind,
 * or call bind on a root you already have; bind checks for the child and builds the instance.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class CustomDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking it up as a
   * child.
   */
  @NonNull
  public final LinearLayout customDialogItem;

  @NonNull
  public final TextView infoText;

  private CustomDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customDialogItem, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.customDialogItem = customDialogItem;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogItemBinding bind(@NonNull View rootView) {
    // The root doubles as customDialogItem, so a root that is not a LinearLayout throws
    // ClassCastException here, before any lookup.
    LinearLayout customDialogItem = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new CustomDialogItemBinding((LinearLayout) rootView, customDialogItem, infoText);
    }
    // Reached only by the break, with id still set to R.id.info_text, so the message carries that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CustomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
