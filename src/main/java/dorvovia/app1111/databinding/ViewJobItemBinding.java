/*
 * Binds the view_job_item layout: a CardView root holding two ImageViews, four TextViews and a
 * FlexboxLayout. inflate always inflates the root detached, adds it to the parent itself only when
 * asked, and then hands it to bind. bind resolves the seven children in a fixed order and stops at
 * the first one that is absent, reporting it by resource name in a NullPointerException. A binding
 * that is returned therefore has every public field non-null.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.flexbox.FlexboxLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_job_item.
 */
public final class ViewJobItemBinding implements ViewBinding {
  /**
   * Private; callers reach the card only through getRoot, which returns this same instance on
   * every call.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView applicationBoxButton;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView jobName;

  /**
   * Declared as FlexboxLayout, so the view with id tag_layout must be one, or the unchecked cast
   * at its lookup in bind throws ClassCastException.
   */
  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView workLocation;

  @NonNull
  public final TextView workTreatment;

  private ViewJobItemBinding(@NonNull CardView rootView, @NonNull ImageView applicationBoxButton, @NonNull ImageView collectButton, @NonNull TextView companyName, @NonNull TextView jobName, @NonNull FlexboxLayout tagLayout, @NonNull TextView workLocation, @NonNull TextView workTreatment) {
    this.rootView = rootView;
    this.applicationBoxButton = applicationBoxButton;
    this.collectButton = collectButton;
    this.companyName = companyName;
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
  public static ViewJobItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, because the addView below does the
    // attaching; a null parent with attachToParent true throws at that addView.
    View root = inflater.inflate(R.layout.view_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJobItemBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing. For example, if job_name is absent, the three earlier lookups pass and the
    // exception message ends with the full resource name of job_name.
    int id;
    missingId: {
      id = R.id.application_box_button;
      ImageView applicationBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxButton == null) {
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

      // This cast requires the root of view_job_item to be a CardView; any other root type throws
      // ClassCastException here, after all seven lookups have already succeeded.
      return new ViewJobItemBinding((CardView) rootView, applicationBoxButton, collectButton, companyName, jobName, tagLayout, workLocation, workTreatment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
