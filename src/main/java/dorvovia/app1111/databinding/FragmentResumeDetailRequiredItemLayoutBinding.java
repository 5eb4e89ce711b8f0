/*
 * Binds one inflated layout whose root is a LinearLayout and keeps its four ResumeDetailItemView
 * children in final fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind looks each child up by id in a fixed order and either builds the object or throws, so
 * a returned binding has every field set.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.ResumeDetailItemView;

/**
 * Holds the views of R.layout.fragment_resume_detail_required_item_layout.
 */
public final class FragmentResumeDetailRequiredItemLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to LinearLayout once all four children are
   * found, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResumeDetailItemView basicInfoView;

  @NonNull
  public final ResumeDetailItemView educationInfoView;

  @NonNull
  public final ResumeDetailItemView jobConditionView;

  @NonNull
  public final ResumeDetailItemView workExperienceView;

  private FragmentResumeDetailRequiredItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ResumeDetailItemView basicInfoView, @NonNull ResumeDetailItemView educationInfoView, @NonNull ResumeDetailItemView jobConditionView, @NonNull ResumeDetailItemView workExperienceView) {
    this.rootView = rootView;
    this.basicInfoView = basicInfoView;
    this.educationInfoView = educationInfoView;
    this.jobConditionView = jobConditionView;
    this.workExperienceView = workExperienceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeDetailRequiredItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeDetailRequiredItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent only supplies layout
    // params and the addView below does the attaching. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_resume_detail_required_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeDetailRequiredItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing child. For example, if
    // basic_info_view is found but education_info_view is not, the exception names
    // education_info_view and the last two ids are never searched.
    missingId: {
      id = R.id.basic_info_view;
      ResumeDetailItemView basicInfoView = ViewBindings.findChildViewById(rootView, id);
      if (basicInfoView == null) {
        break missingId;
      }

      id = R.id.education_info_view;
      ResumeDetailItemView educationInfoView = ViewBindings.findChildViewById(rootView, id);
      if (educationInfoView == null) {
        break missingId;
      }

      id = R.id.job_condition_view;
      ResumeDetailItemView jobConditionView = ViewBindings.findChildViewById(rootView, id);
      if (jobConditionView == null) {
        break missingId;
      }

      id = R.id.work_experience_view;
      ResumeDetailItemView workExperienceView = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceView == null) {
        break missingId;
      }

      return new FragmentResumeDetailRequiredItemLayoutBinding((LinearLayout) rootView, basicInfoView, educationInfoView, jobConditionView, workExperienceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
