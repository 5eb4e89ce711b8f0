/*
 * Binds one work-experience row under a RelativeLayout root: three text views and two image views.
 * inflate produces the row, and bind resolves five children by ID, stopping with the resource name
 * of the first one missing. bind also reuses the root itself as resumeExperienceLayout, so that
 * field and getRoot return the same object.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class ItemWorkexperienceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inputDaterange;

  @NonNull
  public final ImageView itemDelete;

  @NonNull
  public final ImageView itemRight;

  @NonNull
  public final TextView positionName;

  /**
   * This is the same object as rootView. The root carries this ID and is taken directly rather
   * than searched for.
   */
  @NonNull
  public final RelativeLayout resumeExperienceLayout;

  @NonNull
  public final TextView titleCompanyname;

  private ItemWorkexperienceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inputDaterange, @NonNull ImageView itemDelete, @NonNull ImageView itemRight,
      @NonNull TextView positionName, @NonNull RelativeLayout resumeExperienceLayout,
      @NonNull TextView titleCompanyname) {
    this.rootView = rootView;
    this.inputDaterange = inputDaterange;
    this.itemDelete = itemDelete;
    this.itemRight = itemRight;
    this.positionName = positionName;
    this.resumeExperienceLayout = resumeExperienceLayout;
    this.titleCompanyname = titleCompanyname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkexperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkexperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row root that bind expects.
    // attachToParent set to true needs a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.item_workexperience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkexperienceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is input_daterange, item_delete, item_right, position_name,
    // title_companyname. When a lookup fails, id holds the ID of the first one that failed.
    missingId: {
      id = R.id.input_daterange;
      TextView inputDaterange = ViewBindings.findChildViewById(rootView, id);
      if (inputDaterange == null) {
        break missingId;
      }

      id = R.id.item_delete;
      ImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_right;
      ImageView itemRight = ViewBindings.findChildViewById(rootView, id);
      if (itemRight == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      // Not looked up, because findChildViewById searches only below the root and would not match
      // the root's own ID. This step leaves id unchanged and cannot cause a break. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout resumeExperienceLayout = (RelativeLayout) rootView;

      id = R.id.title_companyname;
      TextView titleCompanyname = ViewBindings.findChildViewById(rootView, id);
      if (titleCompanyname == null) {
        break missingId;
      }

      return new ItemWorkexperienceBinding((RelativeLayout) rootView, inputDaterange, itemDelete,
          itemRight, positionName, resumeExperienceLayout, titleCompanyname);
    }
    // The reported name comes from id as it was set by the last lookup tried, for example
    // package:id/position_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
