/*
 * Gives typed access to the seven views of R.layout.position_type_item, a tree with a
 * ConstraintLayout root. The inflate methods build the tree and call bind, which looks up each id
 * in a fixed order and calls the private constructor only when all are present. If an id is
 * absent, bind throws instead, so a returned binding never holds a null field.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;

public final class PositionTypeItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind stores the root here after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addPositionType;

  @NonNull
  public final ImageView deleteJob;

  /**
   * CustomResumeEditText is a view class of this project, and the lookup is cast to it, so the
   * element with this id must be of that type.
   */
  @NonNull
  public final CustomResumeEditText inputJobCategory;

  @NonNull
  public final CustomResumeEditText inputJobTime;

  @NonNull
  public final RelativeLayout layoutMinor;

  @NonNull
  public final TextView titleJobcategory;

  @NonNull
  public final TextView tvAdd;

  /**
   * Private; bind is its only caller, and it stores each argument in the field of the same name.
   */
  private PositionTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addPositionType, @NonNull ImageView deleteJob,
      @NonNull CustomResumeEditText inputJobCategory, @NonNull CustomResumeEditText inputJobTime,
      @NonNull RelativeLayout layoutMinor, @NonNull TextView titleJobcategory,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.addPositionType = addPositionType;
    this.deleteJob = deleteJob;
    this.inputJobCategory = inputJobCategory;
    this.inputJobTime = inputJobTime;
    this.layoutMinor = layoutMinor;
    this.titleJobcategory = titleJobcategory;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied, and attachToParent false
    // keeps addView from being reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching, when asked for, is done by
    // addView below, so a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.position_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionTypeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in this order, so if several ids are missing, the first one listed here is
      // the one reported.
      id = R.id.add_position_type;
      LinearLayout addPositionType = ViewBindings.findChildViewById(rootView, id);
      if (addPositionType == null) {
        break missingId;
      }

      id = R.id.delete_job;
      ImageView deleteJob = ViewBindings.findChildViewById(rootView, id);
      if (deleteJob == null) {
        break missingId;
      }

      id = R.id.input_job_category;
      CustomResumeEditText inputJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (inputJobCategory == null) {
        break missingId;
      }

      id = R.id.input_job_time;
      CustomResumeEditText inputJobTime = ViewBindings.findChildViewById(rootView, id);
      if (inputJobTime == null) {
        break missingId;
      }

      id = R.id.layout_minor;
      RelativeLayout layoutMinor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinor == null) {
        break missingId;
      }

      id = R.id.title_jobcategory;
      TextView titleJobcategory = ViewBindings.findChildViewById(rootView, id);
      if (titleJobcategory == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails if the root passed to bind
      // is not a ConstraintLayout.
      return new PositionTypeItemBinding((ConstraintLayout) rootView, addPositionType, deleteJob,
          inputJobCategory, inputJobTime, layoutMinor, titleJobcategory, tvAdd);
    }
    // For example, a missing delete_job produces "Missing required view with ID:
    // dorvovia.app1111:id/delete_job".
    String missingId = rootView.getResources().getResourceName(id);
    // id is always the lookup that just failed, because each branch assigns it right before its
    // own search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
