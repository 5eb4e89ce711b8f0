/*
 * Binds view_resume_detail_work_experience, a LinearLayout root carrying four TextViews:
 * companyName, dateRange, positionName and workExperienceTotal. inflate creates the root detached,
 * attaches it only when asked, and delegates to bind, which looks up the four in that order. The
 * first lookup that returns null ends the search and becomes a NullPointerException naming that
 * id. The binding is built only when all four are found.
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

/**
 * Holds the views of R.layout.view_resume_detail_work_experience.
 */
public final class ViewResumeDetailWorkExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id name company_name as the job item layout; each bind searches only under its
   * own rootView, so the two layouts do not interfere.
   */
  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView dateRange;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final TextView workExperienceTotal;

  private ViewResumeDetailWorkExperienceBinding(@NonNull LinearLayout rootView, @NonNull TextView companyName, @NonNull TextView dateRange, @NonNull TextView positionName, @NonNull TextView workExperienceTotal) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.dateRange = dateRange;
    this.positionName = positionName;
    this.workExperienceTotal = workExperienceTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResumeDetailWorkExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResumeDetailWorkExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_resume_detail_work_experience, parent, false);
    // When attachToParent is true, parent must be non-null; the one-argument inflate passes false
    // with its null parent, so it never reaches this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResumeDetailWorkExperienceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.date_range;
      TextView dateRange = ViewBindings.findChildViewById(rootView, id);
      if (dateRange == null) {
        break missingId;
      }

      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.work_experience_total;
      TextView workExperienceTotal = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceTotal == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every public field of the result is
      // non-null; the root must still be a LinearLayout or this cast throws ClassCastException.
      return new ViewResumeDetailWorkExperienceBinding((LinearLayout) rootView, companyName, dateRange, positionName, workExperienceTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
