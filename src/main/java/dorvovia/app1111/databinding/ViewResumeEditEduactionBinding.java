/*
 * Binds view_resume_edit_eduaction, a LinearLayout root with thirty-seven named children, one of
 * which is an included bottom layout wrapped in its own binding. inflate creates the root
 * detached, attaches it with addView only on request, and hands it to bind. bind looks up each id
 * in a fixed order and also runs ViewResumeEditBottomLayoutBinding.bind on the view found under
 * bottom_layout, so that binding's own save_button check happens partway through this one. The
 * first id that is absent stops the search with a NullPointerException naming it, so a returned
 * binding has every field non-null.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.CustomView.StudyTimeView;

/**
 * Holds the views of R.layout.view_resume_edit_eduaction.
 */
public final class ViewResumeEditEduactionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same LinearLayout that bind received and
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addMinorButtonText;

  @NonNull
  public final LinearLayout applicationAlternativesLayout;

  /**
   * Unlike the other fields, this holds a nested binding rather than a View; the included root is
   * reached through bottomLayout.getRoot() and its button through bottomLayout.saveButton.
   */
  @NonNull
  public final ViewResumeEditBottomLayoutBinding bottomLayout;

  /**
   * btnApplication and btnUnApplication are looked up individually; bind does not check which
   * RadioGroup, if any, contains them.
   */
  @NonNull
  public final RadioButton btnApplication;

  @NonNull
  public final RadioButton btnUnApplication;

  @NonNull
  public final RelativeLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView countryTitle;

  @NonNull
  public final ImageView deleteMinor;

  @NonNull
  public final TextView educationInfoContextCount;

  /**
   * CustomResumeEditText is an app view class; the views under education_level_edittext,
   * name_mainmajor, name_minor, school_name_edittext and title_education_info must each be that
   * class or a subclass for the casts in bind to pass.
   */
  @NonNull
  public final CustomResumeEditText educationLevelEdittext;

  @NonNull
  public final TextView inputDepartmentMajor;

  @NonNull
  public final TextView inputMinor;

  @NonNull
  public final RelativeLayout itemMajor;

  @NonNull
  public final RelativeLayout itemMinor;

  @NonNull
  public final LinearLayout layoutDepartment;

  @NonNull
  public final RelativeLayout layoutMinor;

  @NonNull
  public final CustomResumeEditText nameMainmajor;

  @NonNull
  public final CustomResumeEditText nameMinor;

  @NonNull
  public final TextView optionItemHeader;

  /**
   * The only RadioGroup held; this class neither reads nor sets its checked state, and the
   * RadioButtons fields are not tied to it here.
   */
  @NonNull
  public final RadioGroup optionSystem;

  @NonNull
  public final TextView requiredItemHeader;

  @NonNull
  public final RelativeLayout resumeNeweducation;

  @NonNull
  public final RadioButton schoolDaytime;

  @NonNull
  public final RadioButton schoolInservice;

  @NonNull
  public final CustomResumeEditText schoolNameEdittext;

  @NonNull
  public final RadioButton schoolNighttime;

  /**
   * Held only as a reference; no method of StudyTimeView is called in this class, and the view
   * under study_time_view must be that type.
   */
  @NonNull
  public final StudyTimeView studyTimeView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final CustomResumeEditText titleEducationInfo;

  @NonNull
  public final TextView titleMajor;

  @NonNull
  public final TextView titleMajorCategory;

  @NonNull
  public final TextView titleMajorCategoryOptional;

  @NonNull
  public final TextView titleMinor;

  @NonNull
  public final TextView titleMinorCategory;

  @NonNull
  public final TextView titleMinorCategoryOptional;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ViewResumeEditEduactionBinding(@NonNull LinearLayout rootView, @NonNull TextView addMinorButtonText, @NonNull LinearLayout applicationAlternativesLayout, @NonNull ViewResumeEditBottomLayoutBinding bottomLayout, @NonNull RadioButton btnApplication, @NonNull RadioButton btnUnApplication, @NonNull RelativeLayout countryLayout, @NonNull TextView countryText, @NonNull TextView countryTitle, @NonNull ImageView deleteMinor, @NonNull TextView educationInfoContextCount, @NonNull CustomResumeEditText educationLevelEdittext, @NonNull TextView inputDepartmentMajor, @NonNull TextView inputMinor, @NonNull RelativeLayout itemMajor, @NonNull RelativeLayout itemMinor, @NonNull LinearLayout layoutDepartment, @NonNull RelativeLayout layoutMinor, @NonNull CustomResumeEditText nameMainmajor, @NonNull CustomResumeEditText nameMinor, @NonNull TextView optionItemHeader, @NonNull RadioGroup optionSystem, @NonNull TextView requiredItemHeader, @NonNull RelativeLayout resumeNeweducation, @NonNull RadioButton schoolDaytime, @NonNull RadioButton schoolInservice, @NonNull CustomResumeEditText schoolNameEdittext, @NonNull RadioButton schoolNighttime, @NonNull StudyTimeView studyTimeView, @NonNull TextView title, @NonNull ImageView titleBack, @NonNull CustomResumeEditText titleEducationInfo, @NonNull TextView titleMajor, @NonNull TextView titleMajorCategory, @NonNull TextView titleMajorCategoryOptional, @NonNull TextView titleMinor, @NonNull TextView titleMinorCategory, @NonNull TextView titleMinorCategoryOptional) {
    this.rootView = rootView;
    this.addMinorButtonText = addMinorButtonText;
    this.applicationAlternativesLayout = applicationAlternativesLayout;
    this.bottomLayout = bottomLayout;
    this.btnApplication = btnApplication;
    this.btnUnApplication = btnUnApplication;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryTitle = countryTitle;
    this.deleteMinor = deleteMinor;
    this.educationInfoContextCount = educationInfoContextCount;
    this.educationLevelEdittext = educationLevelEdittext;
    this.inputDepartmentMajor = inputDepartmentMajor;
    this.inputMinor = inputMinor;
    this.itemMajor = itemMajor;
    this.itemMinor = itemMinor;
    this.layoutDepartment = layoutDepartment;
    this.layoutMinor = layoutMinor;
    this.nameMainmajor = nameMainmajor;
    this.nameMinor = nameMinor;
    this.optionItemHeader = optionItemHeader;
    this.optionSystem = optionSystem;
    this.requiredItemHeader = requiredItemHeader;
    this.resumeNeweducation = resumeNeweducation;
    this.schoolDaytime = schoolDaytime;
    this.schoolInservice = schoolInservice;
    this.schoolNameEdittext = schoolNameEdittext;
    this.schoolNighttime = schoolNighttime;
    this.studyTimeView = studyTimeView;
    this.title = title;
    this.titleBack = titleBack;
    this.titleEducationInfo = titleEducationInfo;
    this.titleMajor = titleMajor;
    this.titleMajorCategory = titleMajorCategory;
    this.titleMajorCategoryOptional = titleMajorCategoryOptional;
    this.titleMinor = titleMinor;
    this.titleMinorCategory = titleMinorCategory;
    this.titleMinorCategoryOptional = titleMinorCategoryOptional;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResumeEditEduactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and the
    // caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResumeEditEduactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without attaching; the addView below attaches, and throws when attachToParent is true
    // with a null parent.
    View root = inflater.inflate(R.layout.view_resume_edit_eduaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResumeEditEduactionBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, the throw below names the entry that was
    // absent.
    int id;
    missingId: {
      id = R.id.add_minor_button_text;
      TextView addMinorButtonText = ViewBindings.findChildViewById(rootView, id);
      if (addMinorButtonText == null) {
        break missingId;
      }

      id = R.id.application_alternatives_layout;
      LinearLayout applicationAlternativesLayout = ViewBindings.findChildViewById(rootView, id);
      if (applicationAlternativesLayout == null) {
        break missingId;
      }

      // Kept as a plain View because the nested bind checks its concrete type by casting it to
      // LinearLayout.
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before btn_application is looked up. If save_button is missing inside the included
      // layout, the NullPointerException thrown there escapes directly and names save_button
      // rather than bottom_layout. In that case none of the remaining lookups here run.
      ViewResumeEditBottomLayoutBinding binding_bottomLayout = ViewResumeEditBottomLayoutBinding.bind(bottomLayout);

      // From this point, a failed lookup again breaks to the throw at the end with id set to the
      // failing entry.
      id = R.id.btn_application;
      RadioButton btnApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnApplication == null) {
        break missingId;
      }

      id = R.id.btn_un_application;
      RadioButton btnUnApplication = ViewBindings.findChildViewById(rootView, id);
      if (btnUnApplication == null) {
        break missingId;
      }

      id = R.id.country_layout;
      RelativeLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_title;
      TextView countryTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryTitle == null) {
        break missingId;
      }

      id = R.id.delete_minor;
      ImageView deleteMinor = ViewBindings.findChildViewById(rootView, id);
      if (deleteMinor == null) {
        break missingId;
      }

      id = R.id.education_info_context_count;
      TextView educationInfoContextCount = ViewBindings.findChildViewById(rootView, id);
      if (educationInfoContextCount == null) {
        break missingId;
      }

      // The unchecked generic cast happens at this assignment, so a view of another type under
      // education_level_edittext throws ClassCastException here rather than the missing-id
      // exception.
      id = R.id.education_level_edittext;
      CustomResumeEditText educationLevelEdittext = ViewBindings.findChildViewById(rootView, id);
      if (educationLevelEdittext == null) {
        break missingId;
      }

      id = R.id.input_department_major;
      TextView inputDepartmentMajor = ViewBindings.findChildViewById(rootView, id);
      if (inputDepartmentMajor == null) {
        break missingId;
      }

      id = R.id.input_minor;
      TextView inputMinor = ViewBindings.findChildViewById(rootView, id);
      if (inputMinor == null) {
        break missingId;
      }

      id = R.id.item_major;
      RelativeLayout itemMajor = ViewBindings.findChildViewById(rootView, id);
      if (itemMajor == null) {
        break missingId;
      }

      id = R.id.item_minor;
      RelativeLayout itemMinor = ViewBindings.findChildViewById(rootView, id);
      if (itemMinor == null) {
        break missingId;
      }

      id = R.id.layout_department;
      LinearLayout layoutDepartment = ViewBindings.findChildViewById(rootView, id);
      if (layoutDepartment == null) {
        break missingId;
      }

      id = R.id.layout_minor;
      RelativeLayout layoutMinor = ViewBindings.findChildViewById(rootView, id);
      if (layoutMinor == null) {
        break missingId;
      }

      id = R.id.name_mainmajor;
      CustomResumeEditText nameMainmajor = ViewBindings.findChildViewById(rootView, id);
      if (nameMainmajor == null) {
        break missingId;
      }

      id = R.id.name_minor;
      CustomResumeEditText nameMinor = ViewBindings.findChildViewById(rootView, id);
      if (nameMinor == null) {
        break missingId;
      }

      id = R.id.option_item_header;
      TextView optionItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (optionItemHeader == null) {
        break missingId;
      }

      // The group and the RadioButtons it may contain are resolved by independent lookups, so a
      // layout change that moves the buttons out of the group still passes bind.
      id = R.id.option_system;
      RadioGroup optionSystem = ViewBindings.findChildViewById(rootView, id);
      if (optionSystem == null) {
        break missingId;
      }

      id = R.id.required_item_header;
      TextView requiredItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (requiredItemHeader == null) {
        break missingId;
      }

      id = R.id.resume_neweducation;
      RelativeLayout resumeNeweducation = ViewBindings.findChildViewById(rootView, id);
      if (resumeNeweducation == null) {
        break missingId;
      }

      id = R.id.school_daytime;
      RadioButton schoolDaytime = ViewBindings.findChildViewById(rootView, id);
      if (schoolDaytime == null) {
        break missingId;
      }

      id = R.id.school_inservice;
      RadioButton schoolInservice = ViewBindings.findChildViewById(rootView, id);
      if (schoolInservice == null) {
        break missingId;
      }

      id = R.id.school_name_edittext;
      CustomResumeEditText schoolNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameEdittext == null) {
        break missingId;
      }

      id = R.id.school_nighttime;
      RadioButton schoolNighttime = ViewBindings.findChildViewById(rootView, id);
      if (schoolNighttime == null) {
        break missingId;
      }

      // A view under study_time_view that is not a StudyTimeView fails the cast at this assignment
      // with ClassCastException.
      id = R.id.study_time_view;
      StudyTimeView studyTimeView = ViewBindings.findChildViewById(rootView, id);
      if (studyTimeView == null) {
        break missingId;
      }

      // The ids title and title_back are also used by the autobiography layout; each bind searches
      // only under its own rootView, so the shared names do not clash.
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

      id = R.id.title_education_info;
      CustomResumeEditText titleEducationInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleEducationInfo == null) {
        break missingId;
      }

      id = R.id.title_major;
      TextView titleMajor = ViewBindings.findChildViewById(rootView, id);
      if (titleMajor == null) {
        break missingId;
      }

      id = R.id.title_major_category;
      TextView titleMajorCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleMajorCategory == null) {
        break missingId;
      }

      id = R.id.title_major_category_optional;
      TextView titleMajorCategoryOptional = ViewBindings.findChildViewById(rootView, id);
      if (titleMajorCategoryOptional == null) {
        break missingId;
      }

      id = R.id.title_minor;
      TextView titleMinor = ViewBindings.findChildViewById(rootView, id);
      if (titleMinor == null) {
        break missingId;
      }

      id = R.id.title_minor_category;
      TextView titleMinorCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleMinorCategory == null) {
        break missingId;
      }

      id = R.id.title_minor_category_optional;
      TextView titleMinorCategoryOptional = ViewBindings.findChildViewById(rootView, id);
      if (titleMinorCategoryOptional == null) {
        break missingId;
      }

      // binding_bottomLayout is passed, not the raw bottomLayout View, so the field holds the
      // nested binding. Arguments must follow the constructor's parameter order. Many neighbouring
      // parameters are TextView or RadioButton, so the compiler would not catch two of them being
      // swapped.
      return new ViewResumeEditEduactionBinding((LinearLayout) rootView, addMinorButtonText, applicationAlternativesLayout, binding_bottomLayout, btnApplication, btnUnApplication, countryLayout, countryText, countryTitle, deleteMinor, educationInfoContextCount, educationLevelEdittext, inputDepartmentMajor, inputMinor, itemMajor, itemMinor, layoutDepartment, layoutMinor, nameMainmajor, nameMinor, optionItemHeader, optionSystem, requiredItemHeader, resumeNeweducation, schoolDaytime, schoolInservice, schoolNameEdittext, schoolNighttime, studyTimeView, title, titleBack, titleEducationInfo, titleMajor, titleMajorCategory, titleMajorCategoryOptional, titleMinor, titleMinorCategory, titleMinorCategoryOptional);
    }
    // Resolves the failing numeric id to its full resource name; for example, if only
    // title_minor_category_optional were absent, every earlier lookup would have passed and the
    // message would name that last entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
