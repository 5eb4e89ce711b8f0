/*
 * Binds the views of the view_resume_edit_experience layout to typed fields so callers can reach
 * them without their own lookups. Either inflate overload creates the view tree and hands it to
 * bind, or a caller passes an existing tree to bind directly. bind looks up each required child by
 * resource id in a fixed order, wraps the bottom_layout child in its own binding, and passes every
 * found view to the private constructor. The resulting object holds only final references and
 * keeps no other state, so one instance stays tied to one view tree. If any required child is
 * missing, bind throws instead of returning a partly filled binding.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.newResume.ResumeTitleBar;

public final class ViewResumeEditExperienceBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot; bind casts the passed
   * view to ConstraintLayout, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a plain view but a nested binding built from the bottom_layout child, so its own fields
   * give access to that sub-layout's views.
   */
  @NonNull
  public final ViewResumeEditBottomLayoutBinding bottomLayout;

  @NonNull
  public final TextView contextCount;

  /**
   * Held as plain View, like the other experienceLine fields, so the lookup in bind accepts any
   * view class under this id.
   */
  @NonNull
  public final View experienceLine10;

  @NonNull
  public final View experienceLine5;

  @NonNull
  public final View experienceLine6;

  @NonNull
  public final View experienceLine8;

  @NonNull
  public final View experienceLine9;

  /**
   * One of three SwitchCompat fields; the binding only holds the reference, so listeners and
   * checked state are left to the caller.
   */
  @NonNull
  public final SwitchCompat hideSalary;

  @NonNull
  public final TextView hideSalaryText;

  /**
   * One of six fields typed as the app's CustomResumeEditText; bind checks only that a view with
   * this id exists and has that type.
   */
  @NonNull
  public final CustomResumeEditText industryKindView;

  @NonNull
  public final TextView inputCompanyscale;

  @NonNull
  public final TextView inputJobenddate;

  @NonNull
  public final TextView inputJobstartdate;

  @NonNull
  public final TextView inputManagerpeople;

  @NonNull
  public final TextView inputSalarypay;

  @NonNull
  public final CustomResumeEditText jobNameView;

  @NonNull
  public final CustomResumeEditText jobTypeView;

  @NonNull
  public final RelativeLayout layoutCompanyname;

  @NonNull
  public final RelativeLayout layoutCompanyscale;

  @NonNull
  public final RelativeLayout layoutEnddate;

  @NonNull
  public final RelativeLayout layoutManagerpeople;

  @NonNull
  public final RelativeLayout layoutSalarypay;

  @NonNull
  public final RelativeLayout layoutStartdate;

  @NonNull
  public final LinearLayout layoutWorkingtime;

  /**
   * Held without an adapter or layout manager being set by the binding; anything needed to show
   * items is attached elsewhere.
   */
  @NonNull
  public final RecyclerView positionTypeList;

  @NonNull
  public final TextView previousJobCategoryTitle;

  @NonNull
  public final SwitchCompat switchInworking;

  @NonNull
  public final SwitchCompat switchShowCompanyName;

  @NonNull
  public final CustomResumeEditText titleCompanyname;

  @NonNull
  public final TextView titleCompanyscale;

  @NonNull
  public final CustomResumeEditText titleJobdes;

  @NonNull
  public final TextView titleJobenddate;

  @NonNull
  public final TextView titleJobstartdate;

  @NonNull
  public final TextView titleManagerpeople;

  @NonNull
  public final TextView titleSalarypay;

  /**
   * Typed as the app's ResumeTitleBar; like every field here it is non-null once bind returns,
   * since bind throws before building the object otherwise.
   */
  @NonNull
  public final ResumeTitleBar titlebarExperience;

  @NonNull
  public final TextView totalCount;

  @NonNull
  public final TextView tvChosewrite;

  @NonNull
  public final TextView tvDisplayCompanyName;

  @NonNull
  public final TextView tvInworking;

  @NonNull
  public final TextView tvNeedwrite;

  /**
   * One of two error text views; the binding does not change their text or visibility, it only
   * exposes them.
   */
  @NonNull
  public final TextView workingPeriodEndErrorText;

  @NonNull
  public final TextView workingPeriodStartErrorText;

  @NonNull
  public final CustomResumeEditText workplaceView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * it stores each reference as given and does no lookups itself.
   */
  private ViewResumeEditExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewResumeEditBottomLayoutBinding bottomLayout, @NonNull TextView contextCount,
      @NonNull View experienceLine10, @NonNull View experienceLine5, @NonNull View experienceLine6,
      @NonNull View experienceLine8, @NonNull View experienceLine9,
      @NonNull SwitchCompat hideSalary, @NonNull TextView hideSalaryText,
      @NonNull CustomResumeEditText industryKindView, @NonNull TextView inputCompanyscale,
      @NonNull TextView inputJobenddate, @NonNull TextView inputJobstartdate,
      @NonNull TextView inputManagerpeople, @NonNull TextView inputSalarypay,
      @NonNull CustomResumeEditText jobNameView, @NonNull CustomResumeEditText jobTypeView,
      @NonNull RelativeLayout layoutCompanyname, @NonNull RelativeLayout layoutCompanyscale,
      @NonNull RelativeLayout layoutEnddate, @NonNull RelativeLayout layoutManagerpeople,
      @NonNull RelativeLayout layoutSalarypay, @NonNull RelativeLayout layoutStartdate,
      @NonNull LinearLayout layoutWorkingtime, @NonNull RecyclerView positionTypeList,
      @NonNull TextView previousJobCategoryTitle, @NonNull SwitchCompat switchInworking,
      @NonNull SwitchCompat switchShowCompanyName, @NonNull CustomResumeEditText titleCompanyname,
      @NonNull TextView titleCompanyscale, @NonNull CustomResumeEditText titleJobdes,
      @NonNull TextView titleJobenddate, @NonNull TextView titleJobstartdate,
      @NonNull TextView titleManagerpeople, @NonNull TextView titleSalarypay,
      @NonNull ResumeTitleBar titlebarExperience, @NonNull TextView totalCount,
      @NonNull TextView tvChosewrite, @NonNull TextView tvDisplayCompanyName,
      @NonNull TextView tvInworking, @NonNull TextView tvNeedwrite,
      @NonNull TextView workingPeriodEndErrorText, @NonNull TextView workingPeriodStartErrorText,
      @NonNull CustomResumeEditText workplaceView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contextCount = contextCount;
    this.experienceLine10 = experienceLine10;
    this.experienceLine5 = experienceLine5;
    this.experienceLine6 = experienceLine6;
    this.experienceLine8 = experienceLine8;
    this.experienceLine9 = experienceLine9;
    this.hideSalary = hideSalary;
    this.hideSalaryText = hideSalaryText;
    this.industryKindView = industryKindView;
    this.inputCompanyscale = inputCompanyscale;
    this.inputJobenddate = inputJobenddate;
    this.inputJobstartdate = inputJobstartdate;
    this.inputManagerpeople = inputManagerpeople;
    this.inputSalarypay = inputSalarypay;
    this.jobNameView = jobNameView;
    this.jobTypeView = jobTypeView;
    this.layoutCompanyname = layoutCompanyname;
    this.layoutCompanyscale = layoutCompanyscale;
    this.layoutEnddate = layoutEnddate;
    this.layoutManagerpeople = layoutManagerpeople;
    this.layoutSalarypay = layoutSalarypay;
    this.layoutStartdate = layoutStartdate;
    this.layoutWorkingtime = layoutWorkingtime;
    this.positionTypeList = positionTypeList;
    this.previousJobCategoryTitle = previousJobCategoryTitle;
    this.switchInworking = switchInworking;
    this.switchShowCompanyName = switchShowCompanyName;
    this.titleCompanyname = titleCompanyname;
    this.titleCompanyscale = titleCompanyscale;
    this.titleJobdes = titleJobdes;
    this.titleJobenddate = titleJobenddate;
    this.titleJobstartdate = titleJobstartdate;
    this.titleManagerpeople = titleManagerpeople;
    this.titleSalarypay = titleSalarypay;
    this.titlebarExperience = titlebarExperience;
    this.totalCount = totalCount;
    this.tvChosewrite = tvChosewrite;
    this.tvDisplayCompanyName = tvDisplayCompanyName;
    this.tvInworking = tvInworking;
    this.tvNeedwrite = tvNeedwrite;
    this.workingPeriodEndErrorText = workingPeriodEndErrorText;
    this.workingPeriodStartErrorText = workingPeriodStartErrorText;
    this.workplaceView = workplaceView;
  }

  /**
   * The returned view is the one bind received, and every other field's view lies somewhere inside
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching: the root gets no layout params from a container, so
   * the caller adds it to a parent itself.
   */
  @NonNull
  public static ViewResumeEditExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResumeEditExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, so inflate returns the
    // layout's own root rather than the parent; passing parent still lets the inflater build
    // layout params for the root when parent is non-null.
    View root = inflater.inflate(R.layout.view_resume_edit_experience, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any tree the caller already has, from inflate or elsewhere; rootView must be a
   * ConstraintLayout whose descendants include every id looked up below.
   */
  @NonNull
  public static ViewResumeEditExperienceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and the block is left, it still holds
    // the id that was not found; the message after the block relies on this.
    int id;
    // Labeled block used as an early exit: each failed check breaks out past the return, so
    // falling out of the block always means a view was missing. Checks run in the order written
    // and only the first missing id is reported; if bottom_layout exists but context_count does
    // not, id equals R.id.context_count when the block ends and no later lookup runs.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // returns null rather than throwing when nothing has the id.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so its bind call runs
      // before the remaining lookups.
      ViewResumeEditBottomLayoutBinding bindingBottomLayout = ViewResumeEditBottomLayoutBinding.bind(bottomLayout);

      id = R.id.context_count;
      // The result is assigned straight to a TextView; findChildViewById is generic, so a view of
      // another type under this id throws ClassCastException at this assignment instead of taking
      // the null path.
      TextView contextCount = ViewBindings.findChildViewById(rootView, id);
      if (contextCount == null) {
        break missingId;
      }

      id = R.id.experience_line10;
      // Plain View type, so this lookup and the other experienceLine lookups never fail on the
      // view's class, only on its absence.
      View experienceLine10 = ViewBindings.findChildViewById(rootView, id);
      if (experienceLine10 == null) {
        break missingId;
      }

      id = R.id.experience_line5;
      View experienceLine5 = ViewBindings.findChildViewById(rootView, id);
      if (experienceLine5 == null) {
        break missingId;
      }

      id = R.id.experience_line6;
      View experienceLine6 = ViewBindings.findChildViewById(rootView, id);
      if (experienceLine6 == null) {
        break missingId;
      }

      id = R.id.experience_line8;
      View experienceLine8 = ViewBindings.findChildViewById(rootView, id);
      if (experienceLine8 == null) {
        break missingId;
      }

      id = R.id.experience_line9;
      View experienceLine9 = ViewBindings.findChildViewById(rootView, id);
      if (experienceLine9 == null) {
        break missingId;
      }

      id = R.id.hide_salary;
      SwitchCompat hideSalary = ViewBindings.findChildViewById(rootView, id);
      if (hideSalary == null) {
        break missingId;
      }

      id = R.id.hide_salary_text;
      TextView hideSalaryText = ViewBindings.findChildViewById(rootView, id);
      if (hideSalaryText == null) {
        break missingId;
      }

      id = R.id.industry_kind_view;
      CustomResumeEditText industryKindView = ViewBindings.findChildViewById(rootView, id);
      if (industryKindView == null) {
        break missingId;
      }

      id = R.id.input_companyscale;
      TextView inputCompanyscale = ViewBindings.findChildViewById(rootView, id);
      if (inputCompanyscale == null) {
        break missingId;
      }

      id = R.id.input_jobenddate;
      TextView inputJobenddate = ViewBindings.findChildViewById(rootView, id);
      if (inputJobenddate == null) {
        break missingId;
      }

      id = R.id.input_jobstartdate;
      TextView inputJobstartdate = ViewBindings.findChildViewById(rootView, id);
      if (inputJobstartdate == null) {
        break missingId;
      }

      id = R.id.input_managerpeople;
      TextView inputManagerpeople = ViewBindings.findChildViewById(rootView, id);
      if (inputManagerpeople == null) {
        break missingId;
      }

      id = R.id.input_salarypay;
      TextView inputSalarypay = ViewBindings.findChildViewById(rootView, id);
      if (inputSalarypay == null) {
        break missingId;
      }

      id = R.id.job_name_view;
      CustomResumeEditText jobNameView = ViewBindings.findChildViewById(rootView, id);
      if (jobNameView == null) {
        break missingId;
      }

      id = R.id.job_type_view;
      CustomResumeEditText jobTypeView = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeView == null) {
        break missingId;
      }

      id = R.id.layout_companyname;
      RelativeLayout layoutCompanyname = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyname == null) {
        break missingId;
      }

      id = R.id.layout_companyscale;
      RelativeLayout layoutCompanyscale = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompanyscale == null) {
        break missingId;
      }

      id = R.id.layout_enddate;
      RelativeLayout layoutEnddate = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnddate == null) {
        break missingId;
      }

      id = R.id.layout_managerpeople;
      RelativeLayout layoutManagerpeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutManagerpeople == null) {
        break missingId;
      }

      id = R.id.layout_salarypay;
      RelativeLayout layoutSalarypay = ViewBindings.findChildViewById(rootView, id);
      if (layoutSalarypay == null) {
        break missingId;
      }

      id = R.id.layout_startdate;
      RelativeLayout layoutStartdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartdate == null) {
        break missingId;
      }

      id = R.id.layout_workingtime;
      LinearLayout layoutWorkingtime = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkingtime == null) {
        break missingId;
      }

      id = R.id.position_type_list;
      // Assigned as RecyclerView, so a different widget under position_type_list fails with a
      // ClassCastException here rather than at first use.
      RecyclerView positionTypeList = ViewBindings.findChildViewById(rootView, id);
      if (positionTypeList == null) {
        break missingId;
      }

      id = R.id.previousJobCategoryTitle;
      TextView previousJobCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (previousJobCategoryTitle == null) {
        break missingId;
      }

      id = R.id.switch_inworking;
      SwitchCompat switchInworking = ViewBindings.findChildViewById(rootView, id);
      if (switchInworking == null) {
        break missingId;
      }

      id = R.id.switch_show_company_name;
      SwitchCompat switchShowCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (switchShowCompanyName == null) {
        break missingId;
      }

      id = R.id.title_companyname;
      CustomResumeEditText titleCompanyname = ViewBindings.findChildViewById(rootView, id);
      if (titleCompanyname == null) {
        break missingId;
      }

      id = R.id.title_companyscale;
      TextView titleCompanyscale = ViewBindings.findChildViewById(rootView, id);
      if (titleCompanyscale == null) {
        break missingId;
      }

      id = R.id.title_jobdes;
      CustomResumeEditText titleJobdes = ViewBindings.findChildViewById(rootView, id);
      if (titleJobdes == null) {
        break missingId;
      }

      id = R.id.title_jobenddate;
      TextView titleJobenddate = ViewBindings.findChildViewById(rootView, id);
      if (titleJobenddate == null) {
        break missingId;
      }

      id = R.id.title_jobstartdate;
      TextView titleJobstartdate = ViewBindings.findChildViewById(rootView, id);
      if (titleJobstartdate == null) {
        break missingId;
      }

      id = R.id.title_managerpeople;
      TextView titleManagerpeople = ViewBindings.findChildViewById(rootView, id);
      if (titleManagerpeople == null) {
        break missingId;
      }

      id = R.id.title_salarypay;
      TextView titleSalarypay = ViewBindings.findChildViewById(rootView, id);
      if (titleSalarypay == null) {
        break missingId;
      }

      id = R.id.titlebar_experience;
      // The same type check applies to the custom title bar class: the view under
      // titlebar_experience must be a ResumeTitleBar or a subclass.
      ResumeTitleBar titlebarExperience = ViewBindings.findChildViewById(rootView, id);
      if (titlebarExperience == null) {
        break missingId;
      }

      id = R.id.total_count;
      TextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.tvChosewrite;
      TextView tvChosewrite = ViewBindings.findChildViewById(rootView, id);
      if (tvChosewrite == null) {
        break missingId;
      }

      id = R.id.tvDisplayCompanyName;
      TextView tvDisplayCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvDisplayCompanyName == null) {
        break missingId;
      }

      id = R.id.tvInworking;
      TextView tvInworking = ViewBindings.findChildViewById(rootView, id);
      if (tvInworking == null) {
        break missingId;
      }

      id = R.id.tvNeedwrite;
      TextView tvNeedwrite = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedwrite == null) {
        break missingId;
      }

      id = R.id.working_period_end_error_text;
      TextView workingPeriodEndErrorText = ViewBindings.findChildViewById(rootView, id);
      if (workingPeriodEndErrorText == null) {
        break missingId;
      }

      id = R.id.working_period_start_error_text;
      TextView workingPeriodStartErrorText = ViewBindings.findChildViewById(rootView, id);
      if (workingPeriodStartErrorText == null) {
        break missingId;
      }

      id = R.id.workplace_view;
      CustomResumeEditText workplaceView = ViewBindings.findChildViewById(rootView, id);
      if (workplaceView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout, and the arguments must follow the constructor's parameter
      // order, since many adjacent parameters share a type and a swap would still compile.
      return new ViewResumeEditExperienceBinding((ConstraintLayout) rootView, bindingBottomLayout,
          contextCount, experienceLine10, experienceLine5, experienceLine6, experienceLine8,
          experienceLine9, hideSalary, hideSalaryText, industryKindView, inputCompanyscale,
          inputJobenddate, inputJobstartdate, inputManagerpeople, inputSalarypay, jobNameView,
          jobTypeView, layoutCompanyname, layoutCompanyscale, layoutEnddate, layoutManagerpeople,
          layoutSalarypay, layoutStartdate, layoutWorkingtime, positionTypeList,
          previousJobCategoryTitle, switchInworking, switchShowCompanyName, titleCompanyname,
          titleCompanyscale, titleJobdes, titleJobenddate, titleJobstartdate, titleManagerpeople,
          titleSalarypay, titlebarExperience, totalCount, tvChosewrite, tvDisplayCompanyName,
          tvInworking, tvNeedwrite, workingPeriodEndErrorText, workingPeriodStartErrorText,
          workplaceView);
    }
    // getResourceName turns the saved id into its full name in the form package:id/entry, so in
    // the example above the text ends in id/context_count. This local shares the label's name,
    // which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never receives a binding with a
    // missing field; the exception carries the readable resource name rather than the raw integer
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
