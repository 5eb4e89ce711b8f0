/*
 * Gives typed, final references to the views of the list item layout list_collect_job_item, whose
 * root is a CardView. Either inflate overload inflates the layout and passes the root to bind.
 * bind looks up ten required children by id in a fixed order and only then builds the instance
 * through the private constructor. A missing child makes bind throw before construction, so every
 * public field of a returned binding is non-null.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import dorvovia.app1111.R;

public final class ListCollectJobItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView applicationBoxButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView date;

  /**
   * Typed as a plain View, so any kind of view carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView workLocation;

  @NonNull
  public final TextView workTreatment;

  private ListCollectJobItemBinding(@NonNull CardView rootView,
      @NonNull ImageView applicationBoxButton, @NonNull CheckBox checkBox,
      @NonNull ImageView collectButton, @NonNull TextView companyName, @NonNull TextView date,
      @NonNull View divider, @NonNull TextView jobName, @NonNull FlexboxLayout tagLayout,
      @NonNull TextView workLocation, @NonNull TextView workTreatment) {
    this.rootView = rootView;
    this.applicationBoxButton = applicationBoxButton;
    this.checkBox = checkBox;
    this.collectButton = collectButton;
    this.companyName = companyName;
    this.date = date;
    this.divider = divider;
    this.jobName = jobName;
    this.tagLayout = tagLayout;
    this.workLocation = workLocation;
    this.workTreatment = workTreatment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCollectJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCollectJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, is what reaches bind.
    // Attaching is done afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_collect_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCollectJobItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // id is set before each search, so after a break it names the first view that was missing. For
    // example, if application_box_button is found but check_box is not, the message names
    // check_box and the remaining eight lookups are skipped.
    missingId: {
      id = R.id.application_box_button;
      ImageView applicationBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.collect_button;
      ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.job_name;
      TextView jobName = ViewBindings.findChildViewById(rootView, id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.work_location;
      TextView workLocation = ViewBindings.findChildViewById(rootView, id);
      if (workLocation == null) {
        break missingId;
      }

      id = R.id.work_treatment;
      TextView workTreatment = ViewBindings.findChildViewById(rootView, id);
      if (workTreatment == null) {
        break missingId;
      }

      // The root is cast to CardView only after all ten lookups succeed, so a root of another type
      // fails here with a ClassCastException instead of the missing-view exception.
      return new ListCollectJobItemBinding((CardView) rootView, applicationBoxButton, checkBox,
          collectButton, companyName, date, divider, jobName, tagLayout, workLocation,
          workTreatment);
    }
    // Builds the message from the full resource name, for example dorvovia.app1111:id/check_box,
    // and reports it as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
