/*
 * Binds the create_simplified_resume_items layout, whose root is a LinearLayout, to one typed
 * field per required view. These include pickers, custom edit texts, a radio group with three
 * radio buttons, a chip group, a card, a RecyclerView and a ConstraintLayout Group. inflate hands
 * the inflated root to bind, which checks 18 ids in a fixed order and throws naming the first
 * absent one. Only after all are found does the private constructor store them. The fields are
 * final and assigned once, so a returned binding always has every view.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.CustomView.PickerView;

public final class CreateSimplifiedResumeItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup cgRecommendJobCategory;

  @NonNull
  public final TextView conditionHeader;

  @NonNull
  public final MaterialCardView cvRelatedKeyword;

  @NonNull
  public final TextView educationHeader;

  @NonNull
  public final PickerView educationLevelView;

  /**
   * educationSystemView is the RadioGroup, while schoolDaytime, schoolInservice and
   * schoolNighttime are radio buttons bound by their own ids; the binding does not check that the
   * buttons sit inside that group.
   */
  @NonNull
  public final RadioGroup educationSystemView;

  @NonNull
  public final CustomResumeEditText etJobApplyKeyword;

  @NonNull
  public final PickerView jobAreaView;

  @NonNull
  public final PickerView jobDutyView;

  @NonNull
  public final PickerView jobTypeView;

  @NonNull
  public final CustomResumeEditText majorNameView;

  /**
   * A ConstraintLayout Group is itself a View subclass that references other views by id; here it
   * is only held.
   */
  @NonNull
  public final Group recommendJobCategoryGroup;

  @NonNull
  public final RecyclerView rvRelatedKeyword;

  @NonNull
  public final RadioButton schoolDaytime;

  @NonNull
  public final RadioButton schoolInservice;

  @NonNull
  public final PickerView schoolNameView;

  @NonNull
  public final RadioButton schoolNighttime;

  @NonNull
  public final TextView tvRecommendJobCategory;

  /**
   * Called only from bind, with the views in this parameter order. The argument order there must
   * track this list, because several neighbouring parameters share a type, such as the four
   * PickerViews, and a swap would still compile.
   */
  private CreateSimplifiedResumeItemsBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup cgRecommendJobCategory, @NonNull TextView conditionHeader,
      @NonNull MaterialCardView cvRelatedKeyword, @NonNull TextView educationHeader,
      @NonNull PickerView educationLevelView, @NonNull RadioGroup educationSystemView,
      @NonNull CustomResumeEditText etJobApplyKeyword, @NonNull PickerView jobAreaView,
      @NonNull PickerView jobDutyView, @NonNull PickerView jobTypeView,
      @NonNull CustomResumeEditText majorNameView, @NonNull Group recommendJobCategoryGroup,
      @NonNull RecyclerView rvRelatedKeyword, @NonNull RadioButton schoolDaytime,
      @NonNull RadioButton schoolInservice, @NonNull PickerView schoolNameView,
      @NonNull RadioButton schoolNighttime, @NonNull TextView tvRecommendJobCategory) {
    this.rootView = rootView;
    this.cgRecommendJobCategory = cgRecommendJobCategory;
    this.conditionHeader = conditionHeader;
    this.cvRelatedKeyword = cvRelatedKeyword;
    this.educationHeader = educationHeader;
    this.educationLevelView = educationLevelView;
    this.educationSystemView = educationSystemView;
    this.etJobApplyKeyword = etJobApplyKeyword;
    this.jobAreaView = jobAreaView;
    this.jobDutyView = jobDutyView;
    this.jobTypeView = jobTypeView;
    this.majorNameView = majorNameView;
    this.recommendJobCategoryGroup = recommendJobCategoryGroup;
    this.rvRelatedKeyword = rvRelatedKeyword;
    this.schoolDaytime = schoolDaytime;
    this.schoolInservice = schoolInservice;
    this.schoolNameView = schoolNameView;
    this.schoolNighttime = schoolNighttime;
    this.tvRecommendJobCategory = tvRecommendJobCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateSimplifiedResumeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateSimplifiedResumeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. When attachToParent is true, parent must be non-null,
    // because the attach happens through addView.
    View root = inflater.inflate(R.layout.create_simplified_resume_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateSimplifiedResumeItemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check skips the return and drops to the throw after the block.
    missingId: {
      id = R.id.cgRecommendJobCategory;
      ChipGroup cgRecommendJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (cgRecommendJobCategory == null) {
        break missingId;
      }

      id = R.id.condition_header;
      TextView conditionHeader = ViewBindings.findChildViewById(rootView, id);
      if (conditionHeader == null) {
        break missingId;
      }

      id = R.id.cvRelatedKeyword;
      MaterialCardView cvRelatedKeyword = ViewBindings.findChildViewById(rootView, id);
      if (cvRelatedKeyword == null) {
        break missingId;
      }

      id = R.id.education_header;
      TextView educationHeader = ViewBindings.findChildViewById(rootView, id);
      if (educationHeader == null) {
        break missingId;
      }

      id = R.id.education_level_view;
      // PickerView, a custom class from this app's view package, is used for four of the ids:
      // education_level_view, job_area_view, job_duty_view and school_name_view.
      PickerView educationLevelView = ViewBindings.findChildViewById(rootView, id);
      if (educationLevelView == null) {
        break missingId;
      }

      id = R.id.education_system_view;
      RadioGroup educationSystemView = ViewBindings.findChildViewById(rootView, id);
      if (educationSystemView == null) {
        break missingId;
      }

      id = R.id.etJobApplyKeyword;
      // CustomResumeEditText backs both etJobApplyKeyword and major_name_view. A view with this id
      // but of any other class fails the implicit cast with ClassCastException instead of being
      // treated as missing.
      CustomResumeEditText etJobApplyKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etJobApplyKeyword == null) {
        break missingId;
      }

      id = R.id.job_area_view;
      PickerView jobAreaView = ViewBindings.findChildViewById(rootView, id);
      if (jobAreaView == null) {
        break missingId;
      }

      id = R.id.job_duty_view;
      PickerView jobDutyView = ViewBindings.findChildViewById(rootView, id);
      if (jobDutyView == null) {
        break missingId;
      }

      id = R.id.job_type_view;
      PickerView jobTypeView = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeView == null) {
        break missingId;
      }

      id = R.id.major_name_view;
      CustomResumeEditText majorNameView = ViewBindings.findChildViewById(rootView, id);
      if (majorNameView == null) {
        break missingId;
      }

      id = R.id.recommendJobCategoryGroup;
      // Found like any other view, since findChildViewById matches by id whether or not the view
      // draws anything.
      Group recommendJobCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendJobCategoryGroup == null) {
        break missingId;
      }

      id = R.id.rvRelatedKeyword;
      RecyclerView rvRelatedKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedKeyword == null) {
        break missingId;
      }

      id = R.id.school_daytime;
      // Lookups follow field-name order, so if school_daytime and school_nighttime were both
      // absent, the message would name only school_daytime.
      RadioButton schoolDaytime = ViewBindings.findChildViewById(rootView, id);
      if (schoolDaytime == null) {
        break missingId;
      }

      id = R.id.school_inservice;
      RadioButton schoolInservice = ViewBindings.findChildViewById(rootView, id);
      if (schoolInservice == null) {
        break missingId;
      }

      id = R.id.school_name_view;
      PickerView schoolNameView = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameView == null) {
        break missingId;
      }

      id = R.id.school_nighttime;
      RadioButton schoolNighttime = ViewBindings.findChildViewById(rootView, id);
      if (schoolNighttime == null) {
        break missingId;
      }

      id = R.id.tvRecommendJobCategory;
      // The last of the 18 lookups; reaching the return below means none was null.
      TextView tvRecommendJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendJobCategory == null) {
        break missingId;
      }

      // The root is the passed view itself, not a looked-up child. Casting it to LinearLayout
      // throws ClassCastException if the layout's root is of another class.
      return new CreateSimplifiedResumeItemsBinding((LinearLayout) rootView,
          cgRecommendJobCategory, conditionHeader, cvRelatedKeyword, educationHeader,
          educationLevelView, educationSystemView, etJobApplyKeyword, jobAreaView, jobDutyView,
          jobTypeView, majorNameView, recommendJobCategoryGroup, rvRelatedKeyword, schoolDaytime,
          schoolInservice, schoolNameView, schoolNighttime, tvRecommendJobCategory);
    }
    // id still holds the lookup that failed, so the message names it, for example
    // "dorvovia.app1111:id/school_nighttime".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it yields a full binding or throws, so callers need no null check
    // on the result or its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
