/*
 * Binds the job-condition selection layout: keyword entry, job category, recommended categories,
 * related keywords and work location, each with title, content or count text. It also holds two
 * RecyclerViews, a MaterialCardView, a ConstraintLayout Group and a custom CustomResumeEditText.
 * FragmentMainGuideBinding.bind reaches this code by calling bind on its job_condition_select_view
 * child. inflate builds a fresh tree and also ends in bind. bind checks 21 IDs in a fixed order,
 * stops at the first one missing and names it in the exception. On success it casts the root to
 * LinearLayout and fills every field.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;

/**
 * Holds the views of R.layout.fragment_main_guide_job_condition_select_view.
 */
public final class FragmentMainGuideJobConditionSelectViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root view to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * areaList and rvRelatedKeyword are both RecyclerViews, so an adapter set on the wrong field
   * compiles and runs but fills the other list.
   */
  @NonNull
  public final RecyclerView areaList;

  @NonNull
  public final TextView btnSearch;

  /**
   * Typed as LinearLayout, so the view under R.id.cgRecommendJobCategory must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout cgRecommendJobCategory;

  @NonNull
  public final MaterialCardView cvRelatedKeyword;

  /**
   * A plain EditText, unlike jobCategoryView, which uses the app's own CustomResumeEditText type.
   */
  @NonNull
  public final EditText etApplyKeyword;

  /**
   * Filled only when the view under R.id.jobCategoryView is a CustomResumeEditText; a view of
   * another class throws ClassCastException in bind.
   */
  @NonNull
  public final CustomResumeEditText jobCategoryView;

  @NonNull
  public final ImageView locationIcon;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so hiding this
   * field hides those views together.
   */
  @NonNull
  public final Group recommendJobCategoryGroup;

  @NonNull
  public final RecyclerView rvRelatedKeyword;

  /**
   * Each input section (apply keyword, job category, work location) has its own count TextView;
   * the caller keeps each one in step with its own input.
   */
  @NonNull
  public final TextView tvApplyKeywordCount;

  @NonNull
  public final TextView tvApplyKeywordTitle;

  @NonNull
  public final TextView tvJobCategoryContent;

  @NonNull
  public final TextView tvJobCategoryCount;

  @NonNull
  public final TextView tvJobCategoryTitle;

  @NonNull
  public final TextView tvRecommendJobCategory;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWorkLocationContent;

  @NonNull
  public final TextView tvWorkLocationCount;

  @NonNull
  public final TextView tvWorkLocationTitle;

  /**
   * Typed as LinearLayout, unlike the other work-location fields, which are TextViews.
   */
  @NonNull
  public final LinearLayout workLocationView;

  /**
   * Parameter order matches the lookup order in bind, and bind has already found each of the 21
   * views.
   */
  private FragmentMainGuideJobConditionSelectViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView areaList, @NonNull TextView btnSearch, @NonNull LinearLayout cgRecommendJobCategory, @NonNull MaterialCardView cvRelatedKeyword, @NonNull EditText etApplyKeyword, @NonNull CustomResumeEditText jobCategoryView, @NonNull ImageView locationIcon, @NonNull Group recommendJobCategoryGroup, @NonNull RecyclerView rvRelatedKeyword, @NonNull TextView tvApplyKeywordCount, @NonNull TextView tvApplyKeywordTitle, @NonNull TextView tvJobCategoryContent, @NonNull TextView tvJobCategoryCount, @NonNull TextView tvJobCategoryTitle, @NonNull TextView tvRecommendJobCategory, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle, @NonNull TextView tvWorkLocationContent, @NonNull TextView tvWorkLocationCount, @NonNull TextView tvWorkLocationTitle, @NonNull LinearLayout workLocationView) {
    this.rootView = rootView;
    this.areaList = areaList;
    this.btnSearch = btnSearch;
    this.cgRecommendJobCategory = cgRecommendJobCategory;
    this.cvRelatedKeyword = cvRelatedKeyword;
    this.etApplyKeyword = etApplyKeyword;
    this.jobCategoryView = jobCategoryView;
    this.locationIcon = locationIcon;
    this.recommendJobCategoryGroup = recommendJobCategoryGroup;
    this.rvRelatedKeyword = rvRelatedKeyword;
    this.tvApplyKeywordCount = tvApplyKeywordCount;
    this.tvApplyKeywordTitle = tvApplyKeywordTitle;
    this.tvJobCategoryContent = tvJobCategoryContent;
    this.tvJobCategoryCount = tvJobCategoryCount;
    this.tvJobCategoryTitle = tvJobCategoryTitle;
    this.tvRecommendJobCategory = tvRecommendJobCategory;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWorkLocationContent = tvWorkLocationContent;
    this.tvWorkLocationCount = tvWorkLocationCount;
    this.tvWorkLocationTitle = tvWorkLocationTitle;
    this.workLocationView = workLocationView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainGuideJobConditionSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached; a caller that does not attach it must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainGuideJobConditionSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_main_guide_job_condition_select_view, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainGuideJobConditionSelectViewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so at the throw it holds the ID of the first view not found.
    int id;
    // 21 lookups run in this order, and the first null skips the rest. A layout missing several
    // views is reported only by the earliest one.
    missingId: {
      id = R.id.area_list;
      RecyclerView areaList = ViewBindings.findChildViewById(rootView, id);
      if (areaList == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The R.id constants here mix camelCase and snake_case. Each must be present in this
      // layout's tree, or its lookup returns null and bind throws.
      id = R.id.cgRecommendJobCategory;
      LinearLayout cgRecommendJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (cgRecommendJobCategory == null) {
        break missingId;
      }

      id = R.id.cvRelatedKeyword;
      MaterialCardView cvRelatedKeyword = ViewBindings.findChildViewById(rootView, id);
      if (cvRelatedKeyword == null) {
        break missingId;
      }

      id = R.id.et_apply_keyword;
      EditText etApplyKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etApplyKeyword == null) {
        break missingId;
      }

      id = R.id.jobCategoryView;
      // The generic lookup casts the found view to CustomResumeEditText at this assignment.
      CustomResumeEditText jobCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryView == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.recommendJobCategoryGroup;
      // Group is a View subclass, so it is found like any other child and fails the same way when
      // absent.
      Group recommendJobCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendJobCategoryGroup == null) {
        break missingId;
      }

      id = R.id.rvRelatedKeyword;
      RecyclerView rvRelatedKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedKeyword == null) {
        break missingId;
      }

      id = R.id.tv_apply_keyword_count;
      TextView tvApplyKeywordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyKeywordCount == null) {
        break missingId;
      }

      id = R.id.tv_apply_keyword_title;
      TextView tvApplyKeywordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyKeywordTitle == null) {
        break missingId;
      }

      id = R.id.tv_job_category_content;
      TextView tvJobCategoryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvJobCategoryContent == null) {
        break missingId;
      }

      // tvJobCategoryCount is looked up after tv_job_category_content and before
      // tv_job_category_title, so if those three are missing it is not the one reported.
      id = R.id.tvJobCategoryCount;
      TextView tvJobCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJobCategoryCount == null) {
        break missingId;
      }

      id = R.id.tv_job_category_title;
      TextView tvJobCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJobCategoryTitle == null) {
        break missingId;
      }

      id = R.id.tvRecommendJobCategory;
      TextView tvRecommendJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendJobCategory == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_work_location_content;
      TextView tvWorkLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkLocationContent == null) {
        break missingId;
      }

      id = R.id.tv_work_location_count;
      TextView tvWorkLocationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkLocationCount == null) {
        break missingId;
      }

      id = R.id.tv_work_location_title;
      TextView tvWorkLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkLocationTitle == null) {
        break missingId;
      }

      // The last check; passing it means all 21 views exist.
      id = R.id.work_location_view;
      LinearLayout workLocationView = ViewBindings.findChildViewById(rootView, id);
      if (workLocationView == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the root is not a LinearLayout, for
      // example when FragmentMainGuideBinding passes an included view whose root is of another
      // class.
      return new FragmentMainGuideJobConditionSelectViewBinding((LinearLayout) rootView, areaList, btnSearch, cgRecommendJobCategory, cvRelatedKeyword, etApplyKeyword, jobCategoryView, locationIcon, recommendJobCategoryGroup, rvRelatedKeyword, tvApplyKeywordCount, tvApplyKeywordTitle, tvJobCategoryContent, tvJobCategoryCount, tvJobCategoryTitle, tvRecommendJobCategory, tvSubtitle, tvTitle, tvWorkLocationContent, tvWorkLocationCount, tvWorkLocationTitle, workLocationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if area_list and btn_search are found but cgRecommendJobCategory is not, the
    // message ends with its resource name, and the 18 later IDs are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
