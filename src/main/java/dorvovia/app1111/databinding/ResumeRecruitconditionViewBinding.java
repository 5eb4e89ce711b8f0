/*
 * Holds typed references to the views of the resume_recruitcondition_view layout, so callers can
 * use them without their own lookups. The inflate overloads build the view tree from that layout
 * and pass its root to bind. bind finds each child by id and stops at the first one that is
 * absent; otherwise it hands all of them to the private constructor. Because that constructor is
 * reachable only through bind, each public field of a returned instance is non-null and points
 * into the same tree whose root getRoot returns. The object keeps nothing but these final
 * references and never changes after construction.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;

/**
 * Implements ViewBinding, whose single requirement is getRoot; every other member belongs to this
 * layout only.
 */
public final class ResumeRecruitconditionViewBinding implements ViewBinding {
  /**
   * This is the same object as recruitconditionLayout; it stays private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomShadow;

  @NonNull
  public final ChipGroup cgRecommendJobCategory;

  @NonNull
  public final TextView conditionRequired7;

  @NonNull
  public final MaterialCardView cvRelatedKeyword;

  @NonNull
  public final CustomResumeEditText etJobApplyKeyword;

  @NonNull
  public final TextView inputCanworkday;

  @NonNull
  public final TextView inputIndustrykind;

  @NonNull
  public final TextView inputVacation;

  @NonNull
  public final TextView inputWorktime;

  @NonNull
  public final RelativeLayout itemCanworkday;

  @NonNull
  public final RelativeLayout itemIndustrykind;

  @NonNull
  public final RelativeLayout itemVacation;

  @NonNull
  public final RelativeLayout itemWorktime;

  @NonNull
  public final CustomResumeEditText jobAreaView;

  @NonNull
  public final CustomResumeEditText jobCategoryView;

  @NonNull
  public final TextView jobCount;

  @NonNull
  public final CustomResumeEditText jobTypeView;

  @NonNull
  public final RelativeLayout layoutJobdescription;

  @NonNull
  public final RelativeLayout layoutRecruitname;

  @NonNull
  public final TextView positionContextCount;

  @NonNull
  public final TextView positionTotalCount;

  @NonNull
  public final RadioButton rbAgree;

  @NonNull
  public final RadioButton rbUnagree;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, so this is the handle for showing or hiding those views together.
   */
  @NonNull
  public final Group recommendJobCategoryGroup;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout recruitconditionLayout;

  /**
   * Typed as plain View, so any widget class placed under this id passes the lookup.
   */
  @NonNull
  public final View recruitconditionLine10;

  @NonNull
  public final View recruitconditionLine11;

  @NonNull
  public final View recruitconditionLine7;

  @NonNull
  public final View recruitconditionLine9;

  @NonNull
  public final RelativeLayout resumeTitleBar;

  @NonNull
  public final RecyclerView rvRelatedKeyword;

  @NonNull
  public final CustomResumeEditText salaryView;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final CustomResumeEditText titleJobdescription;

  @NonNull
  public final TextView titleWishOfDispatch;

  @NonNull
  public final TextView tvCanworkday;

  @NonNull
  public final TextView tvChosewrite;

  @NonNull
  public final TextView tvIndustrykind;

  @NonNull
  public final TextView tvJobApplyKeywordCount;

  @NonNull
  public final TextView tvJobCategoryCount;

  @NonNull
  public final TextView tvNeedwrite;

  @NonNull
  public final TextView tvRecommendJobCategory;

  @NonNull
  public final TextView tvUnfilledPrompt;

  @NonNull
  public final TextView tvVacation;

  @NonNull
  public final TextView tvWorktime;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first;
   * rootView and recruitconditionLayout receive the same object.
   */
  private ResumeRecruitconditionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull View bottomShadow,
      @NonNull ChipGroup cgRecommendJobCategory, @NonNull TextView conditionRequired7,
      @NonNull MaterialCardView cvRelatedKeyword, @NonNull CustomResumeEditText etJobApplyKeyword,
      @NonNull TextView inputCanworkday, @NonNull TextView inputIndustrykind,
      @NonNull TextView inputVacation, @NonNull TextView inputWorktime,
      @NonNull RelativeLayout itemCanworkday, @NonNull RelativeLayout itemIndustrykind,
      @NonNull RelativeLayout itemVacation, @NonNull RelativeLayout itemWorktime,
      @NonNull CustomResumeEditText jobAreaView, @NonNull CustomResumeEditText jobCategoryView,
      @NonNull TextView jobCount, @NonNull CustomResumeEditText jobTypeView,
      @NonNull RelativeLayout layoutJobdescription, @NonNull RelativeLayout layoutRecruitname,
      @NonNull TextView positionContextCount, @NonNull TextView positionTotalCount,
      @NonNull RadioButton rbAgree, @NonNull RadioButton rbUnagree,
      @NonNull Group recommendJobCategoryGroup, @NonNull ConstraintLayout recruitconditionLayout,
      @NonNull View recruitconditionLine10, @NonNull View recruitconditionLine11,
      @NonNull View recruitconditionLine7, @NonNull View recruitconditionLine9,
      @NonNull RelativeLayout resumeTitleBar, @NonNull RecyclerView rvRelatedKeyword,
      @NonNull CustomResumeEditText salaryView, @NonNull TextView save,
      @NonNull TextView saveButton, @NonNull TextView title, @NonNull ImageView titleBack,
      @NonNull CustomResumeEditText titleJobdescription, @NonNull TextView titleWishOfDispatch,
      @NonNull TextView tvCanworkday, @NonNull TextView tvChosewrite,
      @NonNull TextView tvIndustrykind, @NonNull TextView tvJobApplyKeywordCount,
      @NonNull TextView tvJobCategoryCount, @NonNull TextView tvNeedwrite,
      @NonNull TextView tvRecommendJobCategory, @NonNull TextView tvUnfilledPrompt,
      @NonNull TextView tvVacation, @NonNull TextView tvWorktime) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomShadow = bottomShadow;
    this.cgRecommendJobCategory = cgRecommendJobCategory;
    this.conditionRequired7 = conditionRequired7;
    this.cvRelatedKeyword = cvRelatedKeyword;
    this.etJobApplyKeyword = etJobApplyKeyword;
    this.inputCanworkday = inputCanworkday;
    this.inputIndustrykind = inputIndustrykind;
    this.inputVacation = inputVacation;
    this.inputWorktime = inputWorktime;
    this.itemCanworkday = itemCanworkday;
    this.itemIndustrykind = itemIndustrykind;
    this.itemVacation = itemVacation;
    this.itemWorktime = itemWorktime;
    this.jobAreaView = jobAreaView;
    this.jobCategoryView = jobCategoryView;
    this.jobCount = jobCount;
    this.jobTypeView = jobTypeView;
    this.layoutJobdescription = layoutJobdescription;
    this.layoutRecruitname = layoutRecruitname;
    this.positionContextCount = positionContextCount;
    this.positionTotalCount = positionTotalCount;
    this.rbAgree = rbAgree;
    this.rbUnagree = rbUnagree;
    this.recommendJobCategoryGroup = recommendJobCategoryGroup;
    this.recruitconditionLayout = recruitconditionLayout;
    this.recruitconditionLine10 = recruitconditionLine10;
    this.recruitconditionLine11 = recruitconditionLine11;
    this.recruitconditionLine7 = recruitconditionLine7;
    this.recruitconditionLine9 = recruitconditionLine9;
    this.resumeTitleBar = resumeTitleBar;
    this.rvRelatedKeyword = rvRelatedKeyword;
    this.salaryView = salaryView;
    this.save = save;
    this.saveButton = saveButton;
    this.title = title;
    this.titleBack = titleBack;
    this.titleJobdescription = titleJobdescription;
    this.titleWishOfDispatch = titleWishOfDispatch;
    this.tvCanworkday = tvCanworkday;
    this.tvChosewrite = tvChosewrite;
    this.tvIndustrykind = tvIndustrykind;
    this.tvJobApplyKeywordCount = tvJobApplyKeywordCount;
    this.tvJobCategoryCount = tvJobCategoryCount;
    this.tvNeedwrite = tvNeedwrite;
    this.tvRecommendJobCategory = tvRecommendJobCategory;
    this.tvUnfilledPrompt = tvUnfilledPrompt;
    this.tvVacation = tvVacation;
    this.tvWorktime = tvWorktime;
  }

  /**
   * Returns the root of the bound tree; every other field's view is a descendant of it, because
   * bind searched only below this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * hierarchy itself. The root's layout attributes are not turned into LayoutParams, because
   * LayoutInflater needs a parent to do that.
   */
  @NonNull
  public static ResumeRecruitconditionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from R.layout.resume_recruitcondition_view and binds it, optionally attaching
   * the root to parent.
   */
  @NonNull
  public static ResumeRecruitconditionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, so the call returns the new root rather than parent.
    // When parent is given, it is still used to create the root's LayoutParams.
    View root = inflater.inflate(R.layout.resume_recruitcondition_view, parent, false);
    // Attachment is done here instead, so when attachToParent is true the parent must be non-null,
    // because addView is called on it; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if the inflated tree lacks any expected id, so a layout
    // edit that drops or renames one fails here at inflation time.
    return bind(root);
  }

  /**
   * Works on any view whose tree matches this layout, not only one made by inflate. rootView must
   * be a ConstraintLayout, or the cast partway through throws ClassCastException.
   */
  @NonNull
  public static ResumeRecruitconditionViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // On success, the return inside this labelled block leaves the method, so the code after the
    // block runs only after a break, with id still holding the id that failed.
    missingId: {
      // Lookups run in alphabetical order of field names. That is why recruitconditionLine10 and
      // Line11 are checked before Line7 and Line9: compared as strings, "Line1" sorts before
      // "Line7". This order decides which id is reported when several are missing.
      id = R.id.bottom_layout;
      // findChildViewById searches only the root's descendants and returns null when the id is
      // absent. Its result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomShadow == null) {
        break missingId;
      }

      // Ids mix two spellings, and each field takes the camelCase form of its id: bottom_layout
      // becomes bottomLayout, while cgRecommendJobCategory keeps its own spelling.
      id = R.id.cgRecommendJobCategory;
      ChipGroup cgRecommendJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (cgRecommendJobCategory == null) {
        break missingId;
      }

      id = R.id.condition_required7;
      TextView conditionRequired7 = ViewBindings.findChildViewById(rootView, id);
      if (conditionRequired7 == null) {
        break missingId;
      }

      id = R.id.cvRelatedKeyword;
      MaterialCardView cvRelatedKeyword = ViewBindings.findChildViewById(rootView, id);
      if (cvRelatedKeyword == null) {
        break missingId;
      }

      id = R.id.etJobApplyKeyword;
      CustomResumeEditText etJobApplyKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etJobApplyKeyword == null) {
        break missingId;
      }

      id = R.id.input_canworkday;
      TextView inputCanworkday = ViewBindings.findChildViewById(rootView, id);
      if (inputCanworkday == null) {
        break missingId;
      }

      id = R.id.input_industrykind;
      TextView inputIndustrykind = ViewBindings.findChildViewById(rootView, id);
      if (inputIndustrykind == null) {
        break missingId;
      }

      id = R.id.input_vacation;
      TextView inputVacation = ViewBindings.findChildViewById(rootView, id);
      if (inputVacation == null) {
        break missingId;
      }

      id = R.id.input_worktime;
      TextView inputWorktime = ViewBindings.findChildViewById(rootView, id);
      if (inputWorktime == null) {
        break missingId;
      }

      id = R.id.item_canworkday;
      RelativeLayout itemCanworkday = ViewBindings.findChildViewById(rootView, id);
      if (itemCanworkday == null) {
        break missingId;
      }

      id = R.id.item_industrykind;
      RelativeLayout itemIndustrykind = ViewBindings.findChildViewById(rootView, id);
      if (itemIndustrykind == null) {
        break missingId;
      }

      id = R.id.item_vacation;
      RelativeLayout itemVacation = ViewBindings.findChildViewById(rootView, id);
      if (itemVacation == null) {
        break missingId;
      }

      id = R.id.item_worktime;
      RelativeLayout itemWorktime = ViewBindings.findChildViewById(rootView, id);
      if (itemWorktime == null) {
        break missingId;
      }

      id = R.id.job_area_view;
      CustomResumeEditText jobAreaView = ViewBindings.findChildViewById(rootView, id);
      if (jobAreaView == null) {
        break missingId;
      }

      id = R.id.jobCategoryView;
      CustomResumeEditText jobCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (jobCategoryView == null) {
        break missingId;
      }

      id = R.id.job_count;
      TextView jobCount = ViewBindings.findChildViewById(rootView, id);
      if (jobCount == null) {
        break missingId;
      }

      id = R.id.jobTypeView;
      CustomResumeEditText jobTypeView = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeView == null) {
        break missingId;
      }

      id = R.id.layout_jobdescription;
      RelativeLayout layoutJobdescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobdescription == null) {
        break missingId;
      }

      id = R.id.layout_recruitname;
      RelativeLayout layoutRecruitname = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecruitname == null) {
        break missingId;
      }

      id = R.id.position_context_count;
      TextView positionContextCount = ViewBindings.findChildViewById(rootView, id);
      if (positionContextCount == null) {
        break missingId;
      }

      id = R.id.position_total_count;
      TextView positionTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (positionTotalCount == null) {
        break missingId;
      }

      id = R.id.rb_agree;
      RadioButton rbAgree = ViewBindings.findChildViewById(rootView, id);
      if (rbAgree == null) {
        break missingId;
      }

      id = R.id.rb_unagree;
      RadioButton rbUnagree = ViewBindings.findChildViewById(rootView, id);
      if (rbUnagree == null) {
        break missingId;
      }

      id = R.id.recommendJobCategoryGroup;
      Group recommendJobCategoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendJobCategoryGroup == null) {
        break missingId;
      }

      // No lookup here: findChildViewById never matches the root itself, so the root is reused.
      // This cast runs before the four line lookups below, so a root that is not a
      // ConstraintLayout fails here, even if later ids are also missing.
      ConstraintLayout recruitconditionLayout = (ConstraintLayout) rootView;

      id = R.id.recruitcondition_line10;
      View recruitconditionLine10 = ViewBindings.findChildViewById(rootView, id);
      if (recruitconditionLine10 == null) {
        break missingId;
      }

      id = R.id.recruitcondition_line11;
      View recruitconditionLine11 = ViewBindings.findChildViewById(rootView, id);
      if (recruitconditionLine11 == null) {
        break missingId;
      }

      id = R.id.recruitcondition_line7;
      View recruitconditionLine7 = ViewBindings.findChildViewById(rootView, id);
      if (recruitconditionLine7 == null) {
        break missingId;
      }

      id = R.id.recruitcondition_line9;
      View recruitconditionLine9 = ViewBindings.findChildViewById(rootView, id);
      if (recruitconditionLine9 == null) {
        break missingId;
      }

      id = R.id.resume_title_bar;
      RelativeLayout resumeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (resumeTitleBar == null) {
        break missingId;
      }

      id = R.id.rvRelatedKeyword;
      RecyclerView rvRelatedKeyword = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedKeyword == null) {
        break missingId;
      }

      id = R.id.salaryView;
      CustomResumeEditText salaryView = ViewBindings.findChildViewById(rootView, id);
      if (salaryView == null) {
        break missingId;
      }

      // If both save and title were absent, the block would break out here and report the save id,
      // because title is checked later.
      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_jobdescription;
      CustomResumeEditText titleJobdescription = ViewBindings.findChildViewById(rootView, id);
      if (titleJobdescription == null) {
        break missingId;
      }

      id = R.id.title_wish_of_dispatch;
      TextView titleWishOfDispatch = ViewBindings.findChildViewById(rootView, id);
      if (titleWishOfDispatch == null) {
        break missingId;
      }

      id = R.id.tv_canworkday;
      TextView tvCanworkday = ViewBindings.findChildViewById(rootView, id);
      if (tvCanworkday == null) {
        break missingId;
      }

      id = R.id.tvChosewrite;
      TextView tvChosewrite = ViewBindings.findChildViewById(rootView, id);
      if (tvChosewrite == null) {
        break missingId;
      }

      id = R.id.tv_industrykind;
      TextView tvIndustrykind = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustrykind == null) {
        break missingId;
      }

      id = R.id.tvJobApplyKeywordCount;
      TextView tvJobApplyKeywordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJobApplyKeywordCount == null) {
        break missingId;
      }

      id = R.id.tvJobCategoryCount;
      TextView tvJobCategoryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJobCategoryCount == null) {
        break missingId;
      }

      id = R.id.tvNeedwrite;
      TextView tvNeedwrite = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedwrite == null) {
        break missingId;
      }

      id = R.id.tvRecommendJobCategory;
      TextView tvRecommendJobCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendJobCategory == null) {
        break missingId;
      }

      id = R.id.tvUnfilledPrompt;
      TextView tvUnfilledPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfilledPrompt == null) {
        break missingId;
      }

      id = R.id.tv_vacation;
      TextView tvVacation = ViewBindings.findChildViewById(rootView, id);
      if (tvVacation == null) {
        break missingId;
      }

      id = R.id.tv_worktime;
      TextView tvWorktime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorktime == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for the rootView
      // parameter, and recruitconditionLayout already holds the same cast, so both fields point at
      // one object.
      return new ResumeRecruitconditionViewBinding((ConstraintLayout) rootView, bottomLayout,
          bottomShadow, cgRecommendJobCategory, conditionRequired7, cvRelatedKeyword,
          etJobApplyKeyword, inputCanworkday, inputIndustrykind, inputVacation, inputWorktime,
          itemCanworkday, itemIndustrykind, itemVacation, itemWorktime, jobAreaView, jobCategoryView,
          jobCount, jobTypeView, layoutJobdescription, layoutRecruitname, positionContextCount,
          positionTotalCount, rbAgree, rbUnagree, recommendJobCategoryGroup, recruitconditionLayout,
          recruitconditionLine10, recruitconditionLine11, recruitconditionLine7,
          recruitconditionLine9, resumeTitleBar, rvRelatedKeyword, salaryView, save, saveButton,
          title, titleBack, titleJobdescription, titleWishOfDispatch, tvCanworkday, tvChosewrite,
          tvIndustrykind, tvJobApplyKeywordCount, tvJobCategoryCount, tvNeedwrite,
          tvRecommendJobCategory, tvUnfilledPrompt, tvVacation, tvWorktime);
    }
    // Only the first missing id in lookup order is reported, even if several are absent. The
    // message carries the full resource name from getResourceName, in package:type/entry form, for
    // example dorvovia.app1111:id/save rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never yields a partly filled binding; callers see
    // a NullPointerException rather than a resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
