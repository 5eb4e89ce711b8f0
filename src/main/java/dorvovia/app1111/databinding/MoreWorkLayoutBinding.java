/*
 * Holds typed references to the views of the more_work_layout resource, so callers can reach each
 * widget without doing their own lookups. A caller gets an instance from inflate, which builds the
 * view tree and can attach it, or from bind, which takes a tree that already exists. bind looks up
 * each child by resource id in a fixed order. It wraps two included sub-layouts in their own
 * binding classes and hands all results to the private constructor, which only stores them. If a
 * required id is absent, bind stops at that lookup and throws a NullPointerException naming the
 * resource, so every view reaching the constructor has passed a null check.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

/**
 * Instances are immutable. Every field is final and set once by the private constructor, so an
 * instance can only be obtained from the static inflate and bind methods. A binding stays tied to
 * the single view tree it was built from and does not see views added or replaced in that tree
 * later.
 */
public final class MoreWorkLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, kept private and exposed only through getRoot. bind casts its argument
   * to ConstraintLayout before storing it here, so a tree whose root is another class fails with
   * ClassCastException and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is a direct reference to one child view, found in bind by the id whose
   * snake_case or camelCase spelling matches the field name. Reading a field does no lookup, so it
   * is cheap to use repeatedly, but it shows whatever state the view has at that moment.
   */
  @NonNull
  public final RelativeLayout activityBar;

  @NonNull
  public final RadioButton area;

  @NonNull
  public final TextView basicOnditions;

  @NonNull
  public final CheckBox checkBoxAlreadySaw;

  @NonNull
  public final CheckBox checkBoxSend;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView companyRestriction;

  @NonNull
  public final TextView department;

  @NonNull
  public final RelativeLayout departmentLayout;

  @NonNull
  public final TextView departmentText;

  @NonNull
  public final TextView education;

  @NonNull
  public final RelativeLayout educationLayout;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView excludeCompanyCountNew;

  /**
   * Declared as LinearLayout, unlike the TextView fields around it. This type, the constructor
   * parameter and the local in bind must all agree with the class the layout uses for this id.
   */
  @NonNull
  public final LinearLayout excludeCompanyLayoutNew;

  @NonNull
  public final TextView excludeCompanyNew;

  @NonNull
  public final TextView excludeIndustryCountNew;

  @NonNull
  public final LinearLayout excludeIndustryLayoutNew;

  /**
   * Although excludeCompanyNew is a TextView, this one is a LinearLayout, so TextView methods such
   * as setText are not available on it without a cast.
   */
  @NonNull
  public final LinearLayout excludeIndustryNew;

  @NonNull
  public final TextView excludeKeyNew;

  @NonNull
  public final RelativeLayout excludeLayout;

  @NonNull
  public final TextView foreignLanguage;

  @NonNull
  public final RelativeLayout foreignLanguageLayout;

  @NonNull
  public final TextView foreignLanguageText;

  @NonNull
  public final TextView holidaySystem;

  @NonNull
  public final RelativeLayout holidaySystemLayout;

  @NonNull
  public final TextView holidaySystemText;

  @NonNull
  public final TextView identityCategory;

  @NonNull
  public final RelativeLayout identityCategoryLayout;

  @NonNull
  public final TextView identityCategoryText;

  @NonNull
  public final ImageView imageArea;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView industryCategory;

  @NonNull
  public final RelativeLayout industryCategoryLayout;

  @NonNull
  public final TextView industryCategoryText;

  /**
   * Not a view but a nested binding for an included layout. bind finds the include's root by id
   * and passes it to JobResumeApplicationBinding.bind, so the included layout's children are
   * reached through this object's fields, not directly from this class.
   */
  @NonNull
  public final JobResumeApplicationBinding layoutIncludeResumePart;

  @NonNull
  public final TextView location;

  /**
   * Also a nested binding, built in bind by passing the view found under near_mrt_layout to
   * ViewNearMrtBinding.bind.
   */
  @NonNull
  public final ViewNearMrtBinding nearMrtLayout;

  @NonNull
  public final TextView partTimePeriod;

  @NonNull
  public final RelativeLayout partTimePeriodLayout;

  @NonNull
  public final TextView partTimePeriodText;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton schoolArea;

  @NonNull
  public final RelativeLayout schoolLayout;

  @NonNull
  public final TextView schoolText;

  @NonNull
  public final TextView schoolTitle;

  @NonNull
  public final TextView searchArea;

  @NonNull
  public final RelativeLayout searchAreaLayout;

  @NonNull
  public final TextView searchBarArea;

  @NonNull
  public final ImageView searchBarImg;

  @NonNull
  public final TextView searchBarWork;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final RelativeLayout searchButtonLayout;

  @NonNull
  public final RelativeLayout searchCondition;

  @NonNull
  public final RelativeLayout searchKeyword;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView searchWork;

  @NonNull
  public final RelativeLayout searchWorkLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvAlreadyExcludeCompany;

  @NonNull
  public final TextView tvAlreadyExcludeIndustry;

  @NonNull
  public final TextView tvCompanyHideCount;

  @NonNull
  public final TextView tvExcludeIndustry;

  @NonNull
  public final TextView tvIndustryHideCount;

  @NonNull
  public final TextView tvPositionOn;

  @NonNull
  public final TextView workExperience;

  @NonNull
  public final RelativeLayout workExperienceLayout;

  @NonNull
  public final TextView workExperienceText;

  @NonNull
  public final TextView workRestriction;

  @NonNull
  public final TextView workTime;

  @NonNull
  public final RelativeLayout workTimeLayout;

  @NonNull
  public final TextView workTimeText;

  @NonNull
  public final TextView workTreatment;

  @NonNull
  public final RelativeLayout workTreatmentLayout;

  @NonNull
  public final TextView workTreatmentText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded; it does no checks of its
   * own. The long positional parameter list must stay in the same order as the argument list in
   * bind. Many neighbouring parameters share a type, such as TextView, so two swapped arguments
   * compile without error and silently bind the wrong views.
   */
  private MoreWorkLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout activityBar, @NonNull RadioButton area,
      @NonNull TextView basicOnditions, @NonNull CheckBox checkBoxAlreadySaw,
      @NonNull CheckBox checkBoxSend, @NonNull TextView clearBtn,
      @NonNull TextView companyRestriction, @NonNull TextView department,
      @NonNull RelativeLayout departmentLayout, @NonNull TextView departmentText,
      @NonNull TextView education, @NonNull RelativeLayout educationLayout,
      @NonNull TextView educationText, @NonNull TextView excludeCompanyCountNew,
      @NonNull LinearLayout excludeCompanyLayoutNew, @NonNull TextView excludeCompanyNew,
      @NonNull TextView excludeIndustryCountNew, @NonNull LinearLayout excludeIndustryLayoutNew,
      @NonNull LinearLayout excludeIndustryNew, @NonNull TextView excludeKeyNew,
      @NonNull RelativeLayout excludeLayout, @NonNull TextView foreignLanguage,
      @NonNull RelativeLayout foreignLanguageLayout, @NonNull TextView foreignLanguageText,
      @NonNull TextView holidaySystem, @NonNull RelativeLayout holidaySystemLayout,
      @NonNull TextView holidaySystemText, @NonNull TextView identityCategory,
      @NonNull RelativeLayout identityCategoryLayout, @NonNull TextView identityCategoryText,
      @NonNull ImageView imageArea, @NonNull ImageView imgCancel,
      @NonNull TextView industryCategory, @NonNull RelativeLayout industryCategoryLayout,
      @NonNull TextView industryCategoryText,
      @NonNull JobResumeApplicationBinding layoutIncludeResumePart, @NonNull TextView location,
      @NonNull ViewNearMrtBinding nearMrtLayout, @NonNull TextView partTimePeriod,
      @NonNull RelativeLayout partTimePeriodLayout, @NonNull TextView partTimePeriodText,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton schoolArea,
      @NonNull RelativeLayout schoolLayout, @NonNull TextView schoolText,
      @NonNull TextView schoolTitle, @NonNull TextView searchArea,
      @NonNull RelativeLayout searchAreaLayout, @NonNull TextView searchBarArea,
      @NonNull ImageView searchBarImg, @NonNull TextView searchBarWork,
      @NonNull TextView searchButton, @NonNull RelativeLayout searchButtonLayout,
      @NonNull RelativeLayout searchCondition, @NonNull RelativeLayout searchKeyword,
      @NonNull TextView searchText, @NonNull TextView searchWork,
      @NonNull RelativeLayout searchWorkLayout, @NonNull TextView titleName,
      @NonNull TextView tvAlreadyExcludeCompany, @NonNull TextView tvAlreadyExcludeIndustry,
      @NonNull TextView tvCompanyHideCount, @NonNull TextView tvExcludeIndustry,
      @NonNull TextView tvIndustryHideCount, @NonNull TextView tvPositionOn,
      @NonNull TextView workExperience, @NonNull RelativeLayout workExperienceLayout,
      @NonNull TextView workExperienceText, @NonNull TextView workRestriction,
      @NonNull TextView workTime, @NonNull RelativeLayout workTimeLayout,
      @NonNull TextView workTimeText, @NonNull TextView workTreatment,
      @NonNull RelativeLayout workTreatmentLayout, @NonNull TextView workTreatmentText) {
    // The assignments carry no logic. Adding a view means adding a field, a parameter, an
    // assignment here and a lookup in bind, all four kept in step.
    this.rootView = rootView;
    this.activityBar = activityBar;
    this.area = area;
    this.basicOnditions = basicOnditions;
    this.checkBoxAlreadySaw = checkBoxAlreadySaw;
    this.checkBoxSend = checkBoxSend;
    this.clearBtn = clearBtn;
    this.companyRestriction = companyRestriction;
    this.department = department;
    this.departmentLayout = departmentLayout;
    this.departmentText = departmentText;
    this.education = education;
    this.educationLayout = educationLayout;
    this.educationText = educationText;
    this.excludeCompanyCountNew = excludeCompanyCountNew;
    this.excludeCompanyLayoutNew = excludeCompanyLayoutNew;
    this.excludeCompanyNew = excludeCompanyNew;
    this.excludeIndustryCountNew = excludeIndustryCountNew;
    this.excludeIndustryLayoutNew = excludeIndustryLayoutNew;
    this.excludeIndustryNew = excludeIndustryNew;
    this.excludeKeyNew = excludeKeyNew;
    this.excludeLayout = excludeLayout;
    this.foreignLanguage = foreignLanguage;
    this.foreignLanguageLayout = foreignLanguageLayout;
    this.foreignLanguageText = foreignLanguageText;
    this.holidaySystem = holidaySystem;
    this.holidaySystemLayout = holidaySystemLayout;
    this.holidaySystemText = holidaySystemText;
    this.identityCategory = identityCategory;
    this.identityCategoryLayout = identityCategoryLayout;
    this.identityCategoryText = identityCategoryText;
    this.imageArea = imageArea;
    this.imgCancel = imgCancel;
    this.industryCategory = industryCategory;
    this.industryCategoryLayout = industryCategoryLayout;
    this.industryCategoryText = industryCategoryText;
    this.layoutIncludeResumePart = layoutIncludeResumePart;
    this.location = location;
    this.nearMrtLayout = nearMrtLayout;
    this.partTimePeriod = partTimePeriod;
    this.partTimePeriodLayout = partTimePeriodLayout;
    this.partTimePeriodText = partTimePeriodText;
    this.radioGroup = radioGroup;
    this.schoolArea = schoolArea;
    this.schoolLayout = schoolLayout;
    this.schoolText = schoolText;
    this.schoolTitle = schoolTitle;
    this.searchArea = searchArea;
    this.searchAreaLayout = searchAreaLayout;
    this.searchBarArea = searchBarArea;
    this.searchBarImg = searchBarImg;
    this.searchBarWork = searchBarWork;
    this.searchButton = searchButton;
    this.searchButtonLayout = searchButtonLayout;
    this.searchCondition = searchCondition;
    this.searchKeyword = searchKeyword;
    this.searchText = searchText;
    this.searchWork = searchWork;
    this.searchWorkLayout = searchWorkLayout;
    this.titleName = titleName;
    this.tvAlreadyExcludeCompany = tvAlreadyExcludeCompany;
    this.tvAlreadyExcludeIndustry = tvAlreadyExcludeIndustry;
    this.tvCompanyHideCount = tvCompanyHideCount;
    this.tvExcludeIndustry = tvExcludeIndustry;
    this.tvIndustryHideCount = tvIndustryHideCount;
    this.tvPositionOn = tvPositionOn;
    this.workExperience = workExperience;
    this.workExperienceLayout = workExperienceLayout;
    this.workExperienceText = workExperienceText;
    this.workRestriction = workRestriction;
    this.workTime = workTime;
    this.workTimeLayout = workTimeLayout;
    this.workTimeText = workTimeText;
    this.workTreatment = workTreatment;
    this.workTreatmentLayout = workTreatmentLayout;
    this.workTreatmentText = workTreatmentText;
  }

  /**
   * Returns the root stored at construction, the same object that was passed to bind or created by
   * inflate. This is the view a caller attaches or sets as content, and it is never fetched again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree that will be placed later. With no parent, LayoutInflater does not
   * turn the root element's layout_ attributes into LayoutParams, and nothing is attached.
   */
  @NonNull
  public static MoreWorkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the one combination of arguments that never touches
    // the parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates more_work_layout and binds it. parent may be null only when attachToParent is false;
   * when attachToParent is true, the addView call below dereferences it.
   */
  @NonNull
  public static MoreWorkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for attachment. With
    // attachment on, LayoutInflater returns the parent instead of the inflated root, and bind
    // would then search and cast the wrong view. Passing parent still lets the inflater build
    // layout parameters suited to that container.
    View root = inflater.inflate(R.layout.more_work_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation looks the same on screen as letting the inflater attach,
      // while root keeps pointing at the inflated layout.
      parent.addView(root);
    }
    // bind may still throw if the inflated layout lacks a required id; a root already added to
    // parent above then stays attached.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that already exists, such as one inflated elsewhere or found
   * inside a larger hierarchy. rootView must be the ConstraintLayout at the top of
   * more_work_layout, since every lookup searches beneath it.
   */
  @NonNull
  public static MoreWorkLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id of
    // the lookup that failed, which is turned into a readable name below.
    int id;
    // Labeled block used as an early exit. Each failed lookup breaks out of it and skips the
    // constructor call, while success returns from inside. Control therefore reaches the code
    // after the block only when a view was missing.
    missingId: {
      // Each step stores the id in id before looking it up. The error message reads id, so
      // assigning it after the lookup would report the previous view's id instead of the missing
      // one.
      id = R.id.activity_bar;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing carries the id. The generic result is
      // cast to the local's declared type, so a view of another class under this id throws
      // ClassCastException rather than breaking out.
      RelativeLayout activityBar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in the order written, so when several ids are missing only the first one in
      // this sequence is reported.
      if (activityBar == null) {
        break missingId;
      }

      id = R.id.area;
      RadioButton area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.basic_onditions;
      TextView basicOnditions = ViewBindings.findChildViewById(rootView, id);
      if (basicOnditions == null) {
        break missingId;
      }

      id = R.id.check_box_already_saw;
      CheckBox checkBoxAlreadySaw = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAlreadySaw == null) {
        break missingId;
      }

      id = R.id.check_box_send;
      CheckBox checkBoxSend = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSend == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.company_restriction;
      TextView companyRestriction = ViewBindings.findChildViewById(rootView, id);
      if (companyRestriction == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.department_layout;
      RelativeLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.department_text;
      TextView departmentText = ViewBindings.findChildViewById(rootView, id);
      if (departmentText == null) {
        break missingId;
      }

      id = R.id.education;
      TextView education = ViewBindings.findChildViewById(rootView, id);
      if (education == null) {
        break missingId;
      }

      id = R.id.education_layout;
      RelativeLayout educationLayout = ViewBindings.findChildViewById(rootView, id);
      if (educationLayout == null) {
        break missingId;
      }

      id = R.id.education_text;
      TextView educationText = ViewBindings.findChildViewById(rootView, id);
      if (educationText == null) {
        break missingId;
      }

      id = R.id.exclude_company_count_new;
      TextView excludeCompanyCountNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompanyCountNew == null) {
        break missingId;
      }

      id = R.id.exclude_company_layout_new;
      LinearLayout excludeCompanyLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompanyLayoutNew == null) {
        break missingId;
      }

      id = R.id.exclude_company_new;
      TextView excludeCompanyNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompanyNew == null) {
        break missingId;
      }

      id = R.id.exclude_industry_count_new;
      TextView excludeIndustryCountNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryCountNew == null) {
        break missingId;
      }

      id = R.id.exclude_industry_layout_new;
      LinearLayout excludeIndustryLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryLayoutNew == null) {
        break missingId;
      }

      id = R.id.exclude_industry_new;
      LinearLayout excludeIndustryNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryNew == null) {
        break missingId;
      }

      id = R.id.exclude_key_new;
      TextView excludeKeyNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeKeyNew == null) {
        break missingId;
      }

      id = R.id.exclude_layout;
      RelativeLayout excludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (excludeLayout == null) {
        break missingId;
      }

      id = R.id.foreign_language;
      TextView foreignLanguage = ViewBindings.findChildViewById(rootView, id);
      if (foreignLanguage == null) {
        break missingId;
      }

      id = R.id.foreign_language_layout;
      RelativeLayout foreignLanguageLayout = ViewBindings.findChildViewById(rootView, id);
      if (foreignLanguageLayout == null) {
        break missingId;
      }

      id = R.id.foreign_language_text;
      TextView foreignLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (foreignLanguageText == null) {
        break missingId;
      }

      id = R.id.holiday_system;
      TextView holidaySystem = ViewBindings.findChildViewById(rootView, id);
      if (holidaySystem == null) {
        break missingId;
      }

      id = R.id.holiday_system_layout;
      RelativeLayout holidaySystemLayout = ViewBindings.findChildViewById(rootView, id);
      if (holidaySystemLayout == null) {
        break missingId;
      }

      id = R.id.holiday_system_text;
      TextView holidaySystemText = ViewBindings.findChildViewById(rootView, id);
      if (holidaySystemText == null) {
        break missingId;
      }

      id = R.id.identity_category;
      TextView identityCategory = ViewBindings.findChildViewById(rootView, id);
      if (identityCategory == null) {
        break missingId;
      }

      id = R.id.identity_category_layout;
      RelativeLayout identityCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (identityCategoryLayout == null) {
        break missingId;
      }

      id = R.id.identity_category_text;
      TextView identityCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (identityCategoryText == null) {
        break missingId;
      }

      id = R.id.image_area;
      ImageView imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.industry_category;
      TextView industryCategory = ViewBindings.findChildViewById(rootView, id);
      if (industryCategory == null) {
        break missingId;
      }

      id = R.id.industry_category_layout;
      RelativeLayout industryCategoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryCategoryLayout == null) {
        break missingId;
      }

      id = R.id.industry_category_text;
      TextView industryCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (industryCategoryText == null) {
        break missingId;
      }

      // The include is looked up as a plain View; only its presence is checked here before its
      // binding class takes over.
      id = R.id.layout_include_resume_part;
      View layoutIncludeResumePart = ViewBindings.findChildViewById(rootView, id);
      if (layoutIncludeResumePart == null) {
        break missingId;
      }
      // JobResumeApplicationBinding.bind resolves the included layout's own children from this
      // view. What happens when one of those children is absent is decided in that class, not by
      // the missingId path here.
      JobResumeApplicationBinding binding_layoutIncludeResumePart = JobResumeApplicationBinding.bind(layoutIncludeResumePart);

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.near_mrt_layout;
      View nearMrtLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearMrtLayout == null) {
        break missingId;
      }
      // Same delegation for the near_mrt_layout include. If either nested bind call throws, the
      // lookups after it never run, even if later ids would also have been missing.
      ViewNearMrtBinding binding_nearMrtLayout = ViewNearMrtBinding.bind(nearMrtLayout);

      id = R.id.part_time_period;
      TextView partTimePeriod = ViewBindings.findChildViewById(rootView, id);
      if (partTimePeriod == null) {
        break missingId;
      }

      id = R.id.part_time_period_layout;
      RelativeLayout partTimePeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (partTimePeriodLayout == null) {
        break missingId;
      }

      id = R.id.part_time_period_text;
      TextView partTimePeriodText = ViewBindings.findChildViewById(rootView, id);
      if (partTimePeriodText == null) {
        break missingId;
      }

      // This id is spelled in camelCase, like the tv ids further down, while most others use
      // snake_case. The R.id constant must match the layout's spelling exactly, so renaming the id
      // in the layout without changing this reference leaves the build without the constant.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.school_area;
      RadioButton schoolArea = ViewBindings.findChildViewById(rootView, id);
      if (schoolArea == null) {
        break missingId;
      }

      id = R.id.school_layout;
      RelativeLayout schoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (schoolLayout == null) {
        break missingId;
      }

      id = R.id.school_text;
      TextView schoolText = ViewBindings.findChildViewById(rootView, id);
      if (schoolText == null) {
        break missingId;
      }

      id = R.id.school_title;
      TextView schoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (schoolTitle == null) {
        break missingId;
      }

      id = R.id.search_area;
      TextView searchArea = ViewBindings.findChildViewById(rootView, id);
      if (searchArea == null) {
        break missingId;
      }

      id = R.id.search_area_layout;
      RelativeLayout searchAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_area;
      TextView searchBarArea = ViewBindings.findChildViewById(rootView, id);
      if (searchBarArea == null) {
        break missingId;
      }

      id = R.id.search_bar_img;
      ImageView searchBarImg = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImg == null) {
        break missingId;
      }

      id = R.id.search_bar_work;
      TextView searchBarWork = ViewBindings.findChildViewById(rootView, id);
      if (searchBarWork == null) {
        break missingId;
      }

      id = R.id.search_button;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_button_layout;
      RelativeLayout searchButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonLayout == null) {
        break missingId;
      }

      id = R.id.search_condition;
      RelativeLayout searchCondition = ViewBindings.findChildViewById(rootView, id);
      if (searchCondition == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      RelativeLayout searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_work;
      TextView searchWork = ViewBindings.findChildViewById(rootView, id);
      if (searchWork == null) {
        break missingId;
      }

      id = R.id.search_work_layout;
      RelativeLayout searchWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchWorkLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The tv ids keep their camelCase spelling unchanged as field names, unlike the snake_case
      // ids, which are converted.
      id = R.id.tvAlreadyExcludeCompany;
      TextView tvAlreadyExcludeCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyExcludeCompany == null) {
        break missingId;
      }

      id = R.id.tvAlreadyExcludeIndustry;
      TextView tvAlreadyExcludeIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyExcludeIndustry == null) {
        break missingId;
      }

      id = R.id.tvCompanyHideCount;
      TextView tvCompanyHideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyHideCount == null) {
        break missingId;
      }

      id = R.id.tvExcludeIndustry;
      TextView tvExcludeIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvExcludeIndustry == null) {
        break missingId;
      }

      id = R.id.tvIndustryHideCount;
      TextView tvIndustryHideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustryHideCount == null) {
        break missingId;
      }

      id = R.id.tvPositionOn;
      TextView tvPositionOn = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionOn == null) {
        break missingId;
      }

      id = R.id.work_experience;
      TextView workExperience = ViewBindings.findChildViewById(rootView, id);
      if (workExperience == null) {
        break missingId;
      }

      id = R.id.work_experience_layout;
      RelativeLayout workExperienceLayout = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceLayout == null) {
        break missingId;
      }

      id = R.id.work_experience_text;
      TextView workExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (workExperienceText == null) {
        break missingId;
      }

      id = R.id.work_restriction;
      TextView workRestriction = ViewBindings.findChildViewById(rootView, id);
      if (workRestriction == null) {
        break missingId;
      }

      id = R.id.work_time;
      TextView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      id = R.id.work_time_layout;
      RelativeLayout workTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (workTimeLayout == null) {
        break missingId;
      }

      id = R.id.work_time_text;
      TextView workTimeText = ViewBindings.findChildViewById(rootView, id);
      if (workTimeText == null) {
        break missingId;
      }

      id = R.id.work_treatment;
      TextView workTreatment = ViewBindings.findChildViewById(rootView, id);
      if (workTreatment == null) {
        break missingId;
      }

      id = R.id.work_treatment_layout;
      RelativeLayout workTreatmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (workTreatmentLayout == null) {
        break missingId;
      }

      // Last lookup. After it every local is known to be non-null, which is why the constructor
      // call below can pass them straight through.
      id = R.id.work_treatment_text;
      TextView workTreatmentText = ViewBindings.findChildViewById(rootView, id);
      if (workTreatmentText == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast to ConstraintLayout is the only
      // type check on the root itself. The arguments follow the constructor's parameter order, and
      // the two included layouts are passed as their binding objects rather than as the Views
      // found above.
      return new MoreWorkLayoutBinding((ConstraintLayout) rootView, activityBar, area,
          basicOnditions, checkBoxAlreadySaw, checkBoxSend, clearBtn, companyRestriction,
          department, departmentLayout, departmentText, education, educationLayout, educationText,
          excludeCompanyCountNew, excludeCompanyLayoutNew, excludeCompanyNew, excludeIndustryCountNew,
          excludeIndustryLayoutNew, excludeIndustryNew, excludeKeyNew, excludeLayout, foreignLanguage,
          foreignLanguageLayout, foreignLanguageText, holidaySystem, holidaySystemLayout,
          holidaySystemText, identityCategory, identityCategoryLayout, identityCategoryText,
          imageArea, imgCancel, industryCategory, industryCategoryLayout, industryCategoryText,
          binding_layoutIncludeResumePart, location, binding_nearMrtLayout, partTimePeriod,
          partTimePeriodLayout, partTimePeriodText, radioGroup, schoolArea, schoolLayout,
          schoolText, schoolTitle, searchArea, searchAreaLayout, searchBarArea, searchBarImg,
          searchBarWork, searchButton, searchButtonLayout, searchCondition, searchKeyword,
          searchText, searchWork, searchWorkLayout, titleName, tvAlreadyExcludeCompany,
          tvAlreadyExcludeIndustry, tvCompanyHideCount, tvExcludeIndustry, tvIndustryHideCount,
          tvPositionOn, workExperience, workExperienceLayout, workExperienceText, workRestriction,
          workTime, workTimeLayout, workTimeText, workTreatment, workTreatmentLayout,
          workTreatmentText);
    }
    // Turns the numeric id left by the failed step into its full resource name through the root's
    // Resources, so the message names the layout element instead of a bare integer. For example, a
    // missing clear_btn is reported by a name ending in id/clear_btn.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException marks a layout that lacks a required view. Callers of inflate and bind
    // see it at binding time instead of meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
