/*
 * Gives typed, non-null access to the views of an inflated R.layout.jobdetail_item_content_layout.
 * Callers either inflate the layout through one of the inflate methods or pass an existing root
 * view to bind. Both paths end in bind, which looks up every required child by id and wraps the
 * included welfare warnings layout in its own binding. It then hands all the references to the
 * private constructor. If any id is missing, bind throws with that id's resource name, so every
 * returned instance has all its fields filled. The object keeps no state beyond these final
 * references and never changes them after construction.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.JobDetail.JobDetailContentView;

/**
 * Holds the views of R.layout.jobdetail_item_content_layout.
 */
public final class JobdetailItemContentLayoutBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns. bind casts the view it is given to
   * LinearLayout, so a root of any other type fails in bind with ClassCastException before an
   * instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalContent;

  @NonNull
  public final LinearLayout additionalLayout;

  @NonNull
  public final TextView additionalTitle;

  @NonNull
  public final TextView benefitHeader;

  /**
   * For the JobDetailContentView fields, bind requests that exact type from the lookup. If the
   * layout declares a different element under the same id, the assignment in bind throws
   * ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final JobDetailContentView car;

  @NonNull
  public final JobDetailContentView carLicense;

  @NonNull
  public final JobDetailContentView certificates;

  @NonNull
  public final TextView character;

  @NonNull
  public final JobDetailContentView companyDuty;

  /**
   * Only the view reference is bound here. Nothing in this class sets an adapter or layout manager
   * on this RecyclerView, so the code that uses the binding must do that before items can appear.
   */
  @NonNull
  public final RecyclerView companyImageRecyclerview;

  @NonNull
  public final LinearLayout companyIntroductionLayout;

  @NonNull
  public final TextView companyIntroductionMoreButton;

  @NonNull
  public final TextView companyIntroductionTitle;

  @NonNull
  public final LinearLayout competeLayout;

  @NonNull
  public final TextView competitionAnalyzeHeader;

  @NonNull
  public final JobDetailContentView computerSkills;

  @NonNull
  public final JobDetailContentView contactAddress;

  @NonNull
  public final TextView contactEmailContent;

  @NonNull
  public final LinearLayout contactEmailLayout;

  @NonNull
  public final TextView contactEmailTitle;

  @NonNull
  public final JobDetailContentView contactFax;

  @NonNull
  public final JobDetailContentView contactMailingAddress;

  @NonNull
  public final JobDetailContentView contactPeople;

  @NonNull
  public final TextView contactPhoneContent;

  @NonNull
  public final LinearLayout contactPhoneLayout;

  @NonNull
  public final TextView contactPhoneTitle;

  @NonNull
  public final TextView contactTelContent;

  @NonNull
  public final LinearLayout contactTelLayout;

  @NonNull
  public final TextView contactTelTitle;

  @NonNull
  public final LinearLayout dialectContent;

  @NonNull
  public final LinearLayout dialectLayout;

  @NonNull
  public final TextView dialectTitle;

  @NonNull
  public final LinearLayout employeeBenefitsContent;

  @NonNull
  public final TextView employeeBenefitsTitle;

  @NonNull
  public final JobDetailContentView grade;

  @NonNull
  public final JobDetailContentView holidaySystem;

  @NonNull
  public final LinearLayout interviewNoticeLayout;

  @NonNull
  public final TextView interviewNoticeTitle;

  @NonNull
  public final JobDetailContentView keyInChinese;

  @NonNull
  public final JobDetailContentView keyInEnglish;

  @NonNull
  public final LinearLayout languageContent;

  @NonNull
  public final TextView languageDescription;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView lookSalaryText;

  @NonNull
  public final JobDetailContentView majors;

  @NonNull
  public final JobDetailContentView management;

  @NonNull
  public final JobDetailContentView onBusiness;

  @NonNull
  public final TextView onlyWorkCountText;

  @NonNull
  public final JobDetailContentView otherWays;

  @NonNull
  public final LinearLayout policyBenefitsContent;

  @NonNull
  public final TextView policyBenefitsTitle;

  @NonNull
  public final TextView prospectContent;

  @NonNull
  public final LinearLayout prospectLayout;

  @NonNull
  public final TextView prospectTitle;

  @NonNull
  public final TextView resumeExperienceText;

  @NonNull
  public final TextView salaryTipText;

  @NonNull
  public final LinearLayout specialLayout;

  @NonNull
  public final TextView specialTipLinkText;

  @NonNull
  public final TextView specialTipText;

  @NonNull
  public final JobDetailContentView startWork;

  @NonNull
  public final TextView talksContent;

  @NonNull
  public final LinearLayout talksLayout;

  @NonNull
  public final TextView talksTitle;

  @NonNull
  public final TextView tvResumeDelivery;

  /**
   * Unlike the other fields, this holds a nested binding over the included layout rather than a
   * view. Reach the included views through that binding's own members.
   */
  @NonNull
  public final IncludeWelfareWarningsBinding welfareWarnings;

  @NonNull
  public final JobDetailContentView workAbility;

  @NonNull
  public final JobDetailContentView workAddress;

  @NonNull
  public final TextView workApplyTypeHeader;

  @NonNull
  public final TextView workContentHeader;

  @NonNull
  public final JobDetailContentView workExperience;

  @NonNull
  public final JobDetailContentView workFromHome;

  @NonNull
  public final TextView workInformationHeader;

  @NonNull
  public final TextView workRestrictionHeader;

  @NonNull
  public final JobDetailContentView workTime;

  @NonNull
  public final JobDetailContentView workTreatment;

  @NonNull
  public final LinearLayout workTreatmentButtonLayout;

  @NonNull
  public final JobDetailContentView workType;

  /**
   * Private, so bind is the only way to get an instance. The parameters follow the same order as
   * the fields, and many neighbours share a type. Swapping two TextView or JobDetailContentView
   * arguments here or at the call in bind would still compile but would silently wire a field to
   * the wrong view.
   */
  private JobdetailItemContentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView additionalContent, @NonNull LinearLayout additionalLayout, @NonNull TextView additionalTitle, @NonNull TextView benefitHeader, @NonNull JobDetailContentView car, @NonNull JobDetailContentView carLicense, @NonNull JobDetailContentView certificates, @NonNull TextView character, @NonNull JobDetailContentView companyDuty, @NonNull RecyclerView companyImageRecyclerview, @NonNull LinearLayout companyIntroductionLayout, @NonNull TextView companyIntroductionMoreButton, @NonNull TextView companyIntroductionTitle, @NonNull LinearLayout competeLayout, @NonNull TextView competitionAnalyzeHeader, @NonNull JobDetailContentView computerSkills, @NonNull JobDetailContentView contactAddress, @NonNull TextView contactEmailContent, @NonNull LinearLayout contactEmailLayout, @NonNull TextView contactEmailTitle, @NonNull JobDetailContentView contactFax, @NonNull JobDetailContentView contactMailingAddress, @NonNull JobDetailContentView contactPeople, @NonNull TextView contactPhoneContent, @NonNull LinearLayout contactPhoneLayout, @NonNull TextView contactPhoneTitle, @NonNull TextView contactTelContent, @NonNull LinearLayout contactTelLayout, @NonNull TextView contactTelTitle, @NonNull LinearLayout dialectContent, @NonNull LinearLayout dialectLayout, @NonNull TextView dialectTitle, @NonNull LinearLayout employeeBenefitsContent, @NonNull TextView employeeBenefitsTitle, @NonNull JobDetailContentView grade, @NonNull JobDetailContentView holidaySystem, @NonNull LinearLayout interviewNoticeLayout, @NonNull TextView interviewNoticeTitle, @NonNull JobDetailContentView keyInChinese, @NonNull JobDetailContentView keyInEnglish, @NonNull LinearLayout languageContent, @NonNull TextView languageDescription, @NonNull LinearLayout languageLayout, @NonNull TextView languageTitle, @NonNull TextView lookSalaryText, @NonNull JobDetailContentView majors, @NonNull JobDetailContentView management, @NonNull JobDetailContentView onBusiness, @NonNull TextView onlyWorkCountText, @NonNull JobDetailContentView otherWays, @NonNull LinearLayout policyBenefitsContent, @NonNull TextView policyBenefitsTitle, @NonNull TextView prospectContent, @NonNull LinearLayout prospectLayout, @NonNull TextView prospectTitle, @NonNull TextView resumeExperienceText, @NonNull TextView salaryTipText, @NonNull LinearLayout specialLayout, @NonNull TextView specialTipLinkText, @NonNull TextView specialTipText, @NonNull JobDetailContentView startWork, @NonNull TextView talksContent, @NonNull LinearLayout talksLayout, @NonNull TextView talksTitle, @NonNull TextView tvResumeDelivery, @NonNull IncludeWelfareWarningsBinding welfareWarnings, @NonNull JobDetailContentView workAbility, @NonNull JobDetailContentView workAddress, @NonNull TextView workApplyTypeHeader, @NonNull TextView workContentHeader, @NonNull JobDetailContentView workExperience, @NonNull JobDetailContentView workFromHome, @NonNull TextView workInformationHeader, @NonNull TextView workRestrictionHeader, @NonNull JobDetailContentView workTime, @NonNull JobDetailContentView workTreatment, @NonNull LinearLayout workTreatmentButtonLayout, @NonNull JobDetailContentView workType) {
    // Plain field copies with no checks. Null safety was already enforced in bind, and the order
    // of these assignments has no effect.
    this.rootView = rootView;
    this.additionalContent = additionalContent;
    this.additionalLayout = additionalLayout;
    this.additionalTitle = additionalTitle;
    this.benefitHeader = benefitHeader;
    this.car = car;
    this.carLicense = carLicense;
    this.certificates = certificates;
    this.character = character;
    this.companyDuty = companyDuty;
    this.companyImageRecyclerview = companyImageRecyclerview;
    this.companyIntroductionLayout = companyIntroductionLayout;
    this.companyIntroductionMoreButton = companyIntroductionMoreButton;
    this.companyIntroductionTitle = companyIntroductionTitle;
    this.competeLayout = competeLayout;
    this.competitionAnalyzeHeader = competitionAnalyzeHeader;
    this.computerSkills = computerSkills;
    this.contactAddress = contactAddress;
    this.contactEmailContent = contactEmailContent;
    this.contactEmailLayout = contactEmailLayout;
    this.contactEmailTitle = contactEmailTitle;
    this.contactFax = contactFax;
    this.contactMailingAddress = contactMailingAddress;
    this.contactPeople = contactPeople;
    this.contactPhoneContent = contactPhoneContent;
    this.contactPhoneLayout = contactPhoneLayout;
    this.contactPhoneTitle = contactPhoneTitle;
    this.contactTelContent = contactTelContent;
    this.contactTelLayout = contactTelLayout;
    this.contactTelTitle = contactTelTitle;
    this.dialectContent = dialectContent;
    this.dialectLayout = dialectLayout;
    this.dialectTitle = dialectTitle;
    this.employeeBenefitsContent = employeeBenefitsContent;
    this.employeeBenefitsTitle = employeeBenefitsTitle;
    this.grade = grade;
    this.holidaySystem = holidaySystem;
    this.interviewNoticeLayout = interviewNoticeLayout;
    this.interviewNoticeTitle = interviewNoticeTitle;
    this.keyInChinese = keyInChinese;
    this.keyInEnglish = keyInEnglish;
    this.languageContent = languageContent;
    this.languageDescription = languageDescription;
    this.languageLayout = languageLayout;
    this.languageTitle = languageTitle;
    this.lookSalaryText = lookSalaryText;
    this.majors = majors;
    this.management = management;
    this.onBusiness = onBusiness;
    this.onlyWorkCountText = onlyWorkCountText;
    this.otherWays = otherWays;
    this.policyBenefitsContent = policyBenefitsContent;
    this.policyBenefitsTitle = policyBenefitsTitle;
    this.prospectContent = prospectContent;
    this.prospectLayout = prospectLayout;
    this.prospectTitle = prospectTitle;
    this.resumeExperienceText = resumeExperienceText;
    this.salaryTipText = salaryTipText;
    this.specialLayout = specialLayout;
    this.specialTipLinkText = specialTipLinkText;
    this.specialTipText = specialTipText;
    this.startWork = startWork;
    this.talksContent = talksContent;
    this.talksLayout = talksLayout;
    this.talksTitle = talksTitle;
    this.tvResumeDelivery = tvResumeDelivery;
    // Stores the IncludeWelfareWarningsBinding built in bind, not the raw included view, so the
    // included layout's children are resolved only once per binding.
    this.welfareWarnings = welfareWarnings;
    this.workAbility = workAbility;
    this.workAddress = workAddress;
    this.workApplyTypeHeader = workApplyTypeHeader;
    this.workContentHeader = workContentHeader;
    this.workExperience = workExperience;
    this.workFromHome = workFromHome;
    this.workInformationHeader = workInformationHeader;
    this.workRestrictionHeader = workRestrictionHeader;
    this.workTime = workTime;
    this.workTreatment = workTreatment;
    this.workTreatmentButtonLayout = workTreatmentButtonLayout;
    this.workType = workType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for inflating with no parent. Without a parent, the root's layout attributes
   * get no LayoutParams from a container, and the caller must attach the returned root themselves.
   */
  @NonNull
  public static JobdetailItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false takes the branch in the three-argument form that never touches
    // parent, so the null is harmless here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent is optional unless attachToParent is
   * true; in that case the parent must be non-null, because the method calls addView on it
   * directly.
   */
  @NonNull
  public static JobdetailItemContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. When a parent is
    // given, LayoutInflater still uses it to build the root's LayoutParams. The root, not the
    // parent, is returned, which is what bind needs to search from.
    View root = inflater.inflate(R.layout.jobdetail_item_content_layout, parent, false);
    // Attaching is done by hand after inflation, so the root keeps the LayoutParams just generated
    // for this parent. For example, with a non-null parent and attachToParent true, the root is
    // inflated detached and then added as the parent's last child.
    if (attachToParent) {
      // Throws NullPointerException if a caller passes attachToParent true with a null parent. No
      // check guards this call.
      parent.addView(root);
    }
    // Any missing id surfaces from bind after the root may already have been added to parent. A
    // failure here can therefore leave the inflated view attached.
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree. The caller must pass the layout's root
   * LinearLayout, and every id listed below must exist somewhere beneath it. The method either
   * returns a fully populated binding or throws, and it never returns null.
   */
  @NonNull
  public static JobdetailItemContentLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failed lookup when
    // control jumps past the block to build the error message.
    int id;
    // Labelled block used as a structured early exit. Each null check breaks out of it, skipping
    // the final return and reaching the throw. The label shares its name with the String declared
    // after the block; Java keeps labels and variables in separate namespaces, so both coexist.
    missingId: {
      // Each lookup sets id before searching. This keeps id pointing at the view currently being
      // checked, so a failure always reports the right name.
      id = R.id.additional_content;
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // nothing matches. Its generic return type means the cast to TextView happens at this
      // assignment.
      TextView additionalContent = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so only one id is ever reported. Lookups run in
      // alphabetical order of id name. For example, if both car and work_type were missing, the
      // message would name car.
      if (additionalContent == null) {
        break missingId;
      }

      id = R.id.additional_layout;
      LinearLayout additionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (additionalLayout == null) {
        break missingId;
      }

      id = R.id.additional_title;
      TextView additionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (additionalTitle == null) {
        break missingId;
      }

      id = R.id.benefit_header;
      TextView benefitHeader = ViewBindings.findChildViewById(rootView, id);
      if (benefitHeader == null) {
        break missingId;
      }

      // JobDetailContentView lookups behave like the others. Only presence and type are checked,
      // and nothing about the view's content or configuration is inspected here.
      id = R.id.car;
      JobDetailContentView car = ViewBindings.findChildViewById(rootView, id);
      if (car == null) {
        break missingId;
      }

      id = R.id.car_license;
      JobDetailContentView carLicense = ViewBindings.findChildViewById(rootView, id);
      if (carLicense == null) {
        break missingId;
      }

      id = R.id.certificates;
      JobDetailContentView certificates = ViewBindings.findChildViewById(rootView, id);
      if (certificates == null) {
        break missingId;
      }

      id = R.id.character;
      TextView character = ViewBindings.findChildViewById(rootView, id);
      if (character == null) {
        break missingId;
      }

      id = R.id.company_duty;
      JobDetailContentView companyDuty = ViewBindings.findChildViewById(rootView, id);
      if (companyDuty == null) {
        break missingId;
      }

      // The RecyclerView is found like any other child. It gets no special handling despite being
      // a container whose items are added later.
      id = R.id.company_image_recyclerview;
      RecyclerView companyImageRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (companyImageRecyclerview == null) {
        break missingId;
      }

      // Each lookup is independent. bind does not check that a content or title view actually sits
      // inside its matching layout view, only that every id resolves somewhere under rootView.
      id = R.id.company_introduction_layout;
      LinearLayout companyIntroductionLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyIntroductionLayout == null) {
        break missingId;
      }

      id = R.id.company_introduction_more_button;
      TextView companyIntroductionMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (companyIntroductionMoreButton == null) {
        break missingId;
      }

      id = R.id.company_introduction_title;
      TextView companyIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (companyIntroductionTitle == null) {
        break missingId;
      }

      id = R.id.compete_layout;
      LinearLayout competeLayout = ViewBindings.findChildViewById(rootView, id);
      if (competeLayout == null) {
        break missingId;
      }

      id = R.id.competition_analyze_header;
      TextView competitionAnalyzeHeader = ViewBindings.findChildViewById(rootView, id);
      if (competitionAnalyzeHeader == null) {
        break missingId;
      }

      id = R.id.computer_skills;
      JobDetailContentView computerSkills = ViewBindings.findChildViewById(rootView, id);
      if (computerSkills == null) {
        break missingId;
      }

      id = R.id.contact_address;
      JobDetailContentView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

      // The contact email, phone and tel groups each need three separate ids: content, layout and
      // title. Removing any one of them from the layout makes bind throw, even if the others are
      // present.
      id = R.id.contact_email_content;
      TextView contactEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailContent == null) {
        break missingId;
      }

      id = R.id.contact_email_layout;
      LinearLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailLayout == null) {
        break missingId;
      }

      id = R.id.contact_email_title;
      TextView contactEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailTitle == null) {
        break missingId;
      }

      id = R.id.contact_fax;
      JobDetailContentView contactFax = ViewBindings.findChildViewById(rootView, id);
      if (contactFax == null) {
        break missingId;
      }

      id = R.id.contact_mailing_address;
      JobDetailContentView contactMailingAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactMailingAddress == null) {
        break missingId;
      }

      id = R.id.contact_people;
      JobDetailContentView contactPeople = ViewBindings.findChildViewById(rootView, id);
      if (contactPeople == null) {
        break missingId;
      }

      id = R.id.contact_phone_content;
      TextView contactPhoneContent = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneContent == null) {
        break missingId;
      }

      id = R.id.contact_phone_layout;
      LinearLayout contactPhoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneLayout == null) {
        break missingId;
      }

      id = R.id.contact_phone_title;
      TextView contactPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneTitle == null) {
        break missingId;
      }

      id = R.id.contact_tel_content;
      TextView contactTelContent = ViewBindings.findChildViewById(rootView, id);
      if (contactTelContent == null) {
        break missingId;
      }

      id = R.id.contact_tel_layout;
      LinearLayout contactTelLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactTelLayout == null) {
        break missingId;
      }

      id = R.id.contact_tel_title;
      TextView contactTelTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactTelTitle == null) {
        break missingId;
      }

      // dialect_content is looked up as a LinearLayout rather than a TextView. Views are
      // presumably added to it at runtime, so changing its element type in the layout also needs a
      // matching type change here and on the field.
      id = R.id.dialect_content;
      LinearLayout dialectContent = ViewBindings.findChildViewById(rootView, id);
      if (dialectContent == null) {
        break missingId;
      }

      id = R.id.dialect_layout;
      LinearLayout dialectLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialectLayout == null) {
        break missingId;
      }

      id = R.id.dialect_title;
      TextView dialectTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialectTitle == null) {
        break missingId;
      }

      id = R.id.employee_benefits_content;
      LinearLayout employeeBenefitsContent = ViewBindings.findChildViewById(rootView, id);
      if (employeeBenefitsContent == null) {
        break missingId;
      }

      id = R.id.employee_benefits_title;
      TextView employeeBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (employeeBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.grade;
      JobDetailContentView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.holiday_system;
      JobDetailContentView holidaySystem = ViewBindings.findChildViewById(rootView, id);
      if (holidaySystem == null) {
        break missingId;
      }

      // Lookups continue in alphabetical order. Adding a new required view means inserting a
      // lookup here, a field, a constructor parameter and an argument in the final call, all in
      // matching order.
      id = R.id.interview_notice_layout;
      LinearLayout interviewNoticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (interviewNoticeLayout == null) {
        break missingId;
      }

      id = R.id.interview_notice_title;
      TextView interviewNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (interviewNoticeTitle == null) {
        break missingId;
      }

      id = R.id.key_in_chinese;
      JobDetailContentView keyInChinese = ViewBindings.findChildViewById(rootView, id);
      if (keyInChinese == null) {
        break missingId;
      }

      id = R.id.key_in_english;
      JobDetailContentView keyInEnglish = ViewBindings.findChildViewById(rootView, id);
      if (keyInEnglish == null) {
        break missingId;
      }

      // Like dialect_content, language_content is a LinearLayout container, while
      // language_description beside it is a TextView.
      id = R.id.language_content;
      LinearLayout languageContent = ViewBindings.findChildViewById(rootView, id);
      if (languageContent == null) {
        break missingId;
      }

      id = R.id.language_description;
      TextView languageDescription = ViewBindings.findChildViewById(rootView, id);
      if (languageDescription == null) {
        break missingId;
      }

      id = R.id.language_layout;
      LinearLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_title;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.look_salary_text;
      TextView lookSalaryText = ViewBindings.findChildViewById(rootView, id);
      if (lookSalaryText == null) {
        break missingId;
      }

      id = R.id.majors;
      JobDetailContentView majors = ViewBindings.findChildViewById(rootView, id);
      if (majors == null) {
        break missingId;
      }

      id = R.id.management;
      JobDetailContentView management = ViewBindings.findChildViewById(rootView, id);
      if (management == null) {
        break missingId;
      }

      id = R.id.on_business;
      JobDetailContentView onBusiness = ViewBindings.findChildViewById(rootView, id);
      if (onBusiness == null) {
        break missingId;
      }

      // Every lookup so far has succeeded if control reaches here. A failure at any later id still
      // discards all views found earlier, since nothing is stored until the constructor call.
      id = R.id.only_work_count_text;
      TextView onlyWorkCountText = ViewBindings.findChildViewById(rootView, id);
      if (onlyWorkCountText == null) {
        break missingId;
      }

      id = R.id.other_ways;
      JobDetailContentView otherWays = ViewBindings.findChildViewById(rootView, id);
      if (otherWays == null) {
        break missingId;
      }

      id = R.id.policy_benefits_content;
      LinearLayout policyBenefitsContent = ViewBindings.findChildViewById(rootView, id);
      if (policyBenefitsContent == null) {
        break missingId;
      }

      id = R.id.policy_benefits_title;
      TextView policyBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.prospect_content;
      TextView prospectContent = ViewBindings.findChildViewById(rootView, id);
      if (prospectContent == null) {
        break missingId;
      }

      id = R.id.prospect_layout;
      LinearLayout prospectLayout = ViewBindings.findChildViewById(rootView, id);
      if (prospectLayout == null) {
        break missingId;
      }

      id = R.id.prospect_title;
      TextView prospectTitle = ViewBindings.findChildViewById(rootView, id);
      if (prospectTitle == null) {
        break missingId;
      }

      // Remaining TextView lookups follow the same pattern. The id, the local variable and the
      // generic type must all agree with the layout.
      id = R.id.resume_experience_text;
      TextView resumeExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (resumeExperienceText == null) {
        break missingId;
      }

      id = R.id.salary_tip_text;
      TextView salaryTipText = ViewBindings.findChildViewById(rootView, id);
      if (salaryTipText == null) {
        break missingId;
      }

      id = R.id.special_layout;
      LinearLayout specialLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialLayout == null) {
        break missingId;
      }

      id = R.id.special_tip_link_text;
      TextView specialTipLinkText = ViewBindings.findChildViewById(rootView, id);
      if (specialTipLinkText == null) {
        break missingId;
      }

      id = R.id.special_tip_text;
      TextView specialTipText = ViewBindings.findChildViewById(rootView, id);
      if (specialTipText == null) {
        break missingId;
      }

      id = R.id.start_work;
      JobDetailContentView startWork = ViewBindings.findChildViewById(rootView, id);
      if (startWork == null) {
        break missingId;
      }

      id = R.id.talks_content;
      TextView talksContent = ViewBindings.findChildViewById(rootView, id);
      if (talksContent == null) {
        break missingId;
      }

      id = R.id.talks_layout;
      LinearLayout talksLayout = ViewBindings.findChildViewById(rootView, id);
      if (talksLayout == null) {
        break missingId;
      }

      id = R.id.talks_title;
      TextView talksTitle = ViewBindings.findChildViewById(rootView, id);
      if (talksTitle == null) {
        break missingId;
      }

      // Even ids whose local names keep a type prefix, such as tv_resume_delivery, are required.
      // No lookup in this method is optional.
      id = R.id.tv_resume_delivery;
      TextView tvResumeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeDelivery == null) {
        break missingId;
      }

      // Included layouts are found by the id set on the include element, which replaces the id of
      // the included root. This id must therefore stay on the include tag.
      id = R.id.welfare_warnings;
      // Typed as a plain View because it is not stored directly. It is only handed to the nested
      // binding's bind method below.
      View welfareWarnings = ViewBindings.findChildViewById(rootView, id);
      if (welfareWarnings == null) {
        break missingId;
      }
      // Delegates to the included layout's own binding. Any exception thrown from inside that
      // bind, for example for its own required children, propagates out of this method unchanged
      // rather than through the missing-id path here.
      IncludeWelfareWarningsBinding binding_welfareWarnings = IncludeWelfareWarningsBinding.bind(welfareWarnings);

      // The checks resume after the nested bind. A missing id among the work views below is
      // reported only after the welfare warnings binding has already been built.
      id = R.id.work_ability;
      JobDetailContentView workAbility = ViewBindings.findChildViewById(rootView, id);
      if (workAbility == null) {
        break missingId;
      }

      id = R.id.work_address;
      JobDetailContentView workAddress = ViewBindings.findChildViewById(rootView, id);
      if (workAddress == null) {
        break missingId;
      }

      id = R.id.work_apply_type_header;
      TextView workApplyTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (workApplyTypeHeader == null) {
        break missingId;
      }

      id = R.id.work_content_header;
      TextView workContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (workContentHeader == null) {
        break missingId;
      }

      id = R.id.work_experience;
      JobDetailContentView workExperience = ViewBindings.findChildViewById(rootView, id);
      if (workExperience == null) {
        break missingId;
      }

      id = R.id.work_from_home;
      JobDetailContentView workFromHome = ViewBindings.findChildViewById(rootView, id);
      if (workFromHome == null) {
        break missingId;
      }

      // Header TextViews are bound the same way as content views, with no distinction in handling.
      id = R.id.work_information_header;
      TextView workInformationHeader = ViewBindings.findChildViewById(rootView, id);
      if (workInformationHeader == null) {
        break missingId;
      }

      id = R.id.work_restriction_header;
      TextView workRestrictionHeader = ViewBindings.findChildViewById(rootView, id);
      if (workRestrictionHeader == null) {
        break missingId;
      }

      id = R.id.work_time;
      JobDetailContentView workTime = ViewBindings.findChildViewById(rootView, id);
      if (workTime == null) {
        break missingId;
      }

      id = R.id.work_treatment;
      JobDetailContentView workTreatment = ViewBindings.findChildViewById(rootView, id);
      if (workTreatment == null) {
        break missingId;
      }

      // work_treatment_button_layout is a LinearLayout; the JobDetailContentView work_treatment is
      // bound separately just above.
      id = R.id.work_treatment_button_layout;
      LinearLayout workTreatmentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (workTreatmentButtonLayout == null) {
        break missingId;
      }

      // Last required lookup. If this succeeds, every local needed by the constructor is non-null.
      id = R.id.work_type;
      JobDetailContentView workType = ViewBindings.findChildViewById(rootView, id);
      if (workType == null) {
        break missingId;
      }

      // The cast of rootView is the only check that the root is a LinearLayout. Arguments must
      // stay in exactly the constructor's parameter order, with binding_welfareWarnings in place
      // of the raw included view.
      return new JobdetailItemContentLayoutBinding((LinearLayout) rootView, additionalContent, additionalLayout, additionalTitle, benefitHeader, car, carLicense, certificates, character, companyDuty, companyImageRecyclerview, companyIntroductionLayout, companyIntroductionMoreButton, companyIntroductionTitle, competeLayout, competitionAnalyzeHeader, computerSkills, contactAddress, contactEmailContent, contactEmailLayout, contactEmailTitle, contactFax, contactMailingAddress, contactPeople, contactPhoneContent, contactPhoneLayout, contactPhoneTitle, contactTelContent, contactTelLayout, contactTelTitle, dialectContent, dialectLayout, dialectTitle, employeeBenefitsContent, employeeBenefitsTitle, grade, holidaySystem, interviewNoticeLayout, interviewNoticeTitle, keyInChinese, keyInEnglish, languageContent, languageDescription, languageLayout, languageTitle, lookSalaryText, majors, management, onBusiness, onlyWorkCountText, otherWays, policyBenefitsContent, policyBenefitsTitle, prospectContent, prospectLayout, prospectTitle, resumeExperienceText, salaryTipText, specialLayout, specialTipLinkText, specialTipText, startWork, talksContent, talksLayout, talksTitle, tvResumeDelivery, binding_welfareWarnings, workAbility, workAddress, workApplyTypeHeader, workContentHeader, workExperience, workFromHome, workInformationHeader, workRestrictionHeader, workTime, workTreatment, workTreatmentButtonLayout, workType);
    }
    // Reached only through a break, because a successful pass returns from inside the block.
    // getResourceName converts the failed id into a full name of the form package:id/entry, for
    // example ending in id/car.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing id as a NullPointerException whose message carries the resource name.
    // Callers wanting to handle a malformed layout must catch that exception type, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
