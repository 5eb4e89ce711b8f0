/*
 * Binds the view tree of R.layout.more_job_layout to 128 public, final, non-null fields, so
 * calling code can reach each widget without its own findViewById calls. inflate creates the tree,
 * optionally attaches it to a parent, and passes the root to bind. bind looks up every child ID in
 * a fixed order, wraps two included sub-layouts in their own binding classes, and only then casts
 * the root and calls the private constructor. Nothing is re-read later: the fields keep the
 * instances found during that single bind call. A missing ID aborts binding with an exception
 * naming it.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.more_job_layout.
 */
public final class MoreJobLayoutBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, after a LinearLayout cast. It is exposed only through
   * getRoot, and no lookup ever matches it, because lookups search its children only.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First in lookup order. If the inflated tree has no children at all, this is the ID named in
   * the exception.
   */
  @NonNull
  public final LinearLayout allSearchTypeLayout;

  /**
   * The field name follows the resource ID basic_onditions exactly as written. Renaming either one
   * alone breaks the lookup or the compile.
   */
  @NonNull
  public final TextView basicOnditions;

  /**
   * Both check boxes are bound as views only. The binding never reads or stores their checked
   * state, so that state lives in the views and changes without this class noticing.
   */
  @NonNull
  public final CheckBox checkBoxAlreadySaw;

  @NonNull
  public final CheckBox checkBoxSend;

  /**
   * Typed TextView. Any TextView subclass in the XML, such as a Button, still satisfies the cast.
   */
  @NonNull
  public final TextView clearBtn;

  /**
   * compSkill, compSkillLayout and compSkillText are found by three separate IDs. Nothing in bind
   * requires the two text views to sit inside the layout; each only has to be somewhere under the
   * root.
   */
  @NonNull
  public final TextView compSkill;

  @NonNull
  public final LinearLayout compSkillLayout;

  @NonNull
  public final TextView compSkillText;

  /**
   * The capital group follows the same three-ID pattern. Its container is a LinearLayout, so the
   * XML container for company_capital_layout must be a LinearLayout or a subclass.
   */
  @NonNull
  public final TextView companyCapital;

  @NonNull
  public final LinearLayout companyCapitalLayout;

  @NonNull
  public final TextView companyCapitalText;

  /**
   * A lone TextView with no matching layout or text field. Removing it from the XML still fails
   * the whole bind, because every field is required.
   */
  @NonNull
  public final TextView companyCondition;

  @NonNull
  public final TextView companyReply;

  /**
   * Container typed LinearLayout, like companyTypeLayout below. Changing either tag to
   * RelativeLayout in the XML makes its lookup throw ClassCastException.
   */
  @NonNull
  public final LinearLayout companyReplyLayout;

  @NonNull
  public final TextView companyReplyText;

  @NonNull
  public final TextView companySystem;

  @NonNull
  public final TextView companyType;

  @NonNull
  public final LinearLayout companyTypeLayout;

  @NonNull
  public final TextView companyTypeText;

  /**
   * The range group pairs a LinearLayout with one text view and no third field, unlike the
   * three-part groups around it.
   */
  @NonNull
  public final LinearLayout containRangeLayout;

  @NonNull
  public final TextView containRangeText;

  /**
   * container1 to container3 are three independent IDs looked up one after another, not an indexed
   * list. Code that wants them in a loop has to gather them itself.
   */
  @NonNull
  public final TextView container1;

  @NonNull
  public final TextView container2;

  @NonNull
  public final TextView container3;

  /**
   * The department, education and foreign language groups use RelativeLayout containers, while
   * compSkill and companyCapital use LinearLayout. Each container's class must match its own
   * field's type.
   */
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

  /**
   * Each exclude field has a counterpart with a New suffix under a different resource ID. Both
   * sets are required, so removing either copy from the XML fails the bind.
   */
  @NonNull
  public final TextView excludeCompany;

  @NonNull
  public final TextView excludeCompanyCount;

  @NonNull
  public final TextView excludeCompanyCountNew;

  @NonNull
  public final LinearLayout excludeCompanyLayout;

  @NonNull
  public final LinearLayout excludeCompanyLayoutNew;

  @NonNull
  public final TextView excludeCompanyNew;

  @NonNull
  public final TextView excludeIndustry;

  @NonNull
  public final TextView excludeIndustryCount;

  @NonNull
  public final TextView excludeIndustryCountNew;

  @NonNull
  public final LinearLayout excludeIndustryLayout;

  @NonNull
  public final LinearLayout excludeIndustryLayoutNew;

  /**
   * Typed LinearLayout, while its company counterpart excludeCompanyNew is a TextView. The XML
   * tags for exclude_industry_new and exclude_company_new must differ accordingly.
   */
  @NonNull
  public final LinearLayout excludeIndustryNew;

  @NonNull
  public final TextView excludeKey;

  @NonNull
  public final TextView excludeKeyNew;

  /**
   * One more LinearLayout, separate from the industry and company exclude layouts, with its own
   * required ID.
   */
  @NonNull
  public final LinearLayout excludeTradeLayout;

  @NonNull
  public final TextView foreignLanguage;

  @NonNull
  public final RelativeLayout foreignLanguageLayout;

  @NonNull
  public final TextView foreignLanguageText;

  /**
   * guideButton and guideLayout are separate lookups. The button is found from the root directly,
   * not by searching inside guideLayout.
   */
  @NonNull
  public final TextView guideButton;

  @NonNull
  public final RelativeLayout guideLayout;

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

  /**
   * Both are typed ImageView. A subclass such as ImageButton passes the cast, but a TextView
   * carrying a drawable would not.
   */
  @NonNull
  public final ImageView imageArea;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final TextView industryCategory;

  @NonNull
  public final RelativeLayout industryCategoryLayout;

  /**
   * The industry match group adds a fourth related field on top of the usual three-part pattern,
   * and the container is a LinearLayout while industryCategoryLayout is a RelativeLayout.
   */
  @NonNull
  public final TextView industryCategoryMatch;

  @NonNull
  public final LinearLayout industryCategoryMatchLayout;

  @NonNull
  public final TextView industryCategoryMatchText;

  @NonNull
  public final TextView industryCategoryText;

  @NonNull
  public final LinearLayout interviewFromHomeLayout;

  @NonNull
  public final TextView interviewFromHomeText;

  @NonNull
  public final TextView interviewTitleText;

  @NonNull
  public final TextView keywordTitleText;

  /**
   * A nested binding built from the included layout's root. Its own bind runs in the middle of
   * this class's lookups, and anything it throws leaves this class's bind before the later IDs are
   * tried.
   */
  @NonNull
  public final JobResumeApplicationBinding layoutIncludeResumeWork;

  /**
   * Typed plain View, so any widget class may carry this ID. Only its presence is checked, and
   * callers needing a more specific type must cast it themselves.
   */
  @NonNull
  public final View mIvRefresh;

  @NonNull
  public final ImageView mThreeDotsImg;

  @NonNull
  public final TextView management;

  @NonNull
  public final LinearLayout managementLayout;

  @NonNull
  public final TextView managementText;

  @NonNull
  public final LinearLayout matchMoreLayout;

  @NonNull
  public final TextView matchTitle;

  @NonNull
  public final TextView matchTitleEdit;

  @NonNull
  public final LinearLayout matchlayout;

  @NonNull
  public final RelativeLayout moreMatchLayout;

  @NonNull
  public final TextView moreText;

  /**
   * The second nested binding. Its root is found by the include tag's ID and passed whole to that
   * class's bind.
   */
  @NonNull
  public final ViewNearMrtBinding nearMrtLayout;

  @NonNull
  public final TextView personalCondition;

  /**
   * Also a plain View. The lookup checks only that some view carries the ID.
   */
  @NonNull
  public final View popupLayout2;

  @NonNull
  public final TextView professionCertify;

  @NonNull
  public final LinearLayout professionCertifyLayout;

  @NonNull
  public final TextView professionCertifyText;

  @NonNull
  public final TextView salaryText;

  @NonNull
  public final TextView searchArea;

  @NonNull
  public final RelativeLayout searchAreaLayout;

  /**
   * The three searchBar text views are looked up independently of their similarly named search
   * fields; each needs its own ID in the XML.
   */
  @NonNull
  public final TextView searchBarArea;

  @NonNull
  public final TextView searchBarType;

  @NonNull
  public final TextView searchBarWork;

  @NonNull
  public final TextView searchButton;

  /**
   * Typed RelativeLayout despite the name, so only container methods are available through it. A
   * TextView tag for search_keyword would fail the cast in bind.
   */
  @NonNull
  public final RelativeLayout searchKeyword;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView searchType;

  @NonNull
  public final RelativeLayout searchTypeLayout;

  @NonNull
  public final TextView searchWork;

  @NonNull
  public final RelativeLayout searchWorkLayout;

  @NonNull
  public final TextView specialCondition;

  @NonNull
  public final TextView specialConditionText;

  @NonNull
  public final TextView titleTip;

  /**
   * These counters are plain TextViews. The binding sets no text on them; any count shown is
   * written by the calling code.
   */
  @NonNull
  public final TextView tvAlreadyHideCompany;

  @NonNull
  public final TextView tvAlreadyHideCount;

  @NonNull
  public final TextView tvCompanyHideCount;

  @NonNull
  public final TextView tvExcludeIndustry;

  @NonNull
  public final TextView tvIndustryHideCount;

  /**
   * The wfh group is a three-part pattern with a LinearLayout container. It is looked up just
   * after the tv counters and before the work groups.
   */
  @NonNull
  public final TextView wfhType;

  @NonNull
  public final LinearLayout wfhTypeLayout;

  @NonNull
  public final TextView wfhTypeText;

  /**
   * The work groups from workExperience down to workTreatment use RelativeLayout containers, while
   * workWelfareLayout is a LinearLayout. The container type is not uniform across the group.
   */
  @NonNull
  public final TextView workExperience;

  @NonNull
  public final RelativeLayout workExperienceLayout;

  @NonNull
  public final TextView workExperienceText;

  @NonNull
  public final TextView workKeyword;

  @NonNull
  public final RelativeLayout workKeywordLayout;

  @NonNull
  public final TextView workKeywordText;

  @NonNull
  public final TextView workNotKeyword;

  @NonNull
  public final RelativeLayout workNotKeywordLayout;

  @NonNull
  public final TextView workNotKeywordText;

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

  @NonNull
  public final TextView workWelfare;

  @NonNull
  public final LinearLayout workWelfareLayout;

  @NonNull
  public final TextView workWelfareText;

  /**
   * Private, with 128 parameters after the root in the same order as the fields. Because dozens of
   * parameters share the TextView type, swapping two arguments in bind still compiles and silently
   * binds the wrong views.
   */
  private MoreJobLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allSearchTypeLayout, @NonNull TextView basicOnditions, @NonNull CheckBox checkBoxAlreadySaw, @NonNull CheckBox checkBoxSend, @NonNull TextView clearBtn, @NonNull TextView compSkill, @NonNull LinearLayout compSkillLayout, @NonNull TextView compSkillText, @NonNull TextView companyCapital, @NonNull LinearLayout companyCapitalLayout, @NonNull TextView companyCapitalText, @NonNull TextView companyCondition, @NonNull TextView companyReply, @NonNull LinearLayout companyReplyLayout, @NonNull TextView companyReplyText, @NonNull TextView companySystem, @NonNull TextView companyType, @NonNull LinearLayout companyTypeLayout, @NonNull TextView companyTypeText, @NonNull LinearLayout containRangeLayout, @NonNull TextView containRangeText, @NonNull TextView container1, @NonNull TextView container2, @NonNull TextView container3, @NonNull TextView department, @NonNull RelativeLayout departmentLayout, @NonNull TextView departmentText, @NonNull TextView education, @NonNull RelativeLayout educationLayout, @NonNull TextView educationText, @NonNull TextView excludeCompany, @NonNull TextView excludeCompanyCount, @NonNull TextView excludeCompanyCountNew, @NonNull LinearLayout excludeCompanyLayout, @NonNull LinearLayout excludeCompanyLayoutNew, @NonNull TextView excludeCompanyNew, @NonNull TextView excludeIndustry, @NonNull TextView excludeIndustryCount, @NonNull TextView excludeIndustryCountNew, @NonNull LinearLayout excludeIndustryLayout, @NonNull LinearLayout excludeIndustryLayoutNew, @NonNull LinearLayout excludeIndustryNew, @NonNull TextView excludeKey, @NonNull TextView excludeKeyNew, @NonNull LinearLayout excludeTradeLayout, @NonNull TextView foreignLanguage, @NonNull RelativeLayout foreignLanguageLayout, @NonNull TextView foreignLanguageText, @NonNull TextView guideButton, @NonNull RelativeLayout guideLayout, @NonNull TextView holidaySystem, @NonNull RelativeLayout holidaySystemLayout, @NonNull TextView holidaySystemText, @NonNull TextView identityCategory, @NonNull RelativeLayout identityCategoryLayout, @NonNull TextView identityCategoryText, @NonNull ImageView imageArea, @NonNull ImageView imgCancel, @NonNull TextView industryCategory, @NonNull RelativeLayout industryCategoryLayout, @NonNull TextView industryCategoryMatch, @NonNull LinearLayout industryCategoryMatchLayout, @NonNull TextView industryCategoryMatchText, @NonNull TextView industryCategoryText, @NonNull LinearLayout interviewFromHomeLayout, @NonNull TextView interviewFromHomeText, @NonNull TextView interviewTitleText, @NonNull TextView keywordTitleText, @NonNull JobResumeApplicationBinding layoutIncludeResumeWork, @NonNull View mIvRefresh, @NonNull ImageView mThreeDotsImg, @NonNull TextView management, @NonNull LinearLayout managementLayout, @NonNull TextView managementText, @NonNull LinearLayout matchMoreLayout, @NonNull TextView matchTitle, @NonNull TextView matchTitleEdit, @NonNull LinearLayout matchlayout, @NonNull RelativeLayout moreMatchLayout, @NonNull TextView moreText, @NonNull ViewNearMrtBinding nearMrtLayout, @NonNull TextView personalCondition, @NonNull View popupLayout2, @NonNull TextView professionCertify, @NonNull LinearLayout professionCertifyLayout, @NonNull TextView professionCertifyText, @NonNull TextView salaryText, @NonNull TextView searchArea, @NonNull RelativeLayout searchAreaLayout, @NonNull TextView searchBarArea, @NonNull TextView searchBarType, @NonNull TextView searchBarWork, @NonNull TextView searchButton, @NonNull RelativeLayout searchKeyword, @NonNull TextView searchText, @NonNull TextView searchType, @NonNull RelativeLayout searchTypeLayout, @NonNull TextView searchWork, @NonNull RelativeLayout searchWorkLayout, @NonNull TextView specialCondition, @NonNull TextView specialConditionText, @NonNull TextView titleTip, @NonNull TextView tvAlreadyHideCompany, @NonNull TextView tvAlreadyHideCount, @NonNull TextView tvCompanyHideCount, @NonNull TextView tvExcludeIndustry, @NonNull TextView tvIndustryHideCount, @NonNull TextView wfhType, @NonNull LinearLayout wfhTypeLayout, @NonNull TextView wfhTypeText, @NonNull TextView workExperience, @NonNull RelativeLayout workExperienceLayout, @NonNull TextView workExperienceText, @NonNull TextView workKeyword, @NonNull RelativeLayout workKeywordLayout, @NonNull TextView workKeywordText, @NonNull TextView workNotKeyword, @NonNull RelativeLayout workNotKeywordLayout, @NonNull TextView workNotKeywordText, @NonNull TextView workTime, @NonNull RelativeLayout workTimeLayout, @NonNull TextView workTimeText, @NonNull TextView workTreatment, @NonNull RelativeLayout workTreatmentLayout, @NonNull TextView workTreatmentText, @NonNull TextView workWelfare, @NonNull LinearLayout workWelfareLayout, @NonNull TextView workWelfareText) {
    this.rootView = rootView;
    this.allSearchTypeLayout = allSearchTypeLayout;
    this.basicOnditions = basicOnditions;
    this.checkBoxAlreadySaw = checkBoxAlreadySaw;
    this.checkBoxSend = checkBoxSend;
    this.clearBtn = clearBtn;
    this.compSkill = compSkill;
    this.compSkillLayout = compSkillLayout;
    this.compSkillText = compSkillText;
    this.companyCapital = companyCapital;
    this.companyCapitalLayout = companyCapitalLayout;
    this.companyCapitalText = companyCapitalText;
    this.companyCondition = companyCondition;
    this.companyReply = companyReply;
    this.companyReplyLayout = companyReplyLayout;
    this.companyReplyText = companyReplyText;
    this.companySystem = companySystem;
    this.companyType = companyType;
    this.companyTypeLayout = companyTypeLayout;
    this.companyTypeText = companyTypeText;
    this.containRangeLayout = containRangeLayout;
    this.containRangeText = containRangeText;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.department = department;
    this.departmentLayout = departmentLayout;
    this.departmentText = departmentText;
    this.education = education;
    this.educationLayout = educationLayout;
    this.educationText = educationText;
    this.excludeCompany = excludeCompany;
    this.excludeCompanyCount = excludeCompanyCount;
    this.excludeCompanyCountNew = excludeCompanyCountNew;
    this.excludeCompanyLayout = excludeCompanyLayout;
    this.excludeCompanyLayoutNew = excludeCompanyLayoutNew;
    this.excludeCompanyNew = excludeCompanyNew;
    this.excludeIndustry = excludeIndustry;
    this.excludeIndustryCount = excludeIndustryCount;
    this.excludeIndustryCountNew = excludeIndustryCountNew;
    this.excludeIndustryLayout = excludeIndustryLayout;
    this.excludeIndustryLayoutNew = excludeIndustryLayoutNew;
    this.excludeIndustryNew = excludeIndustryNew;
    this.excludeKey = excludeKey;
    this.excludeKeyNew = excludeKeyNew;
    this.excludeTradeLayout = excludeTradeLayout;
    this.foreignLanguage = foreignLanguage;
    this.foreignLanguageLayout = foreignLanguageLayout;
    this.foreignLanguageText = foreignLanguageText;
    this.guideButton = guideButton;
    this.guideLayout = guideLayout;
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
    this.industryCategoryMatch = industryCategoryMatch;
    this.industryCategoryMatchLayout = industryCategoryMatchLayout;
    this.industryCategoryMatchText = industryCategoryMatchText;
    this.industryCategoryText = industryCategoryText;
    this.interviewFromHomeLayout = interviewFromHomeLayout;
    this.interviewFromHomeText = interviewFromHomeText;
    this.interviewTitleText = interviewTitleText;
    this.keywordTitleText = keywordTitleText;
    this.layoutIncludeResumeWork = layoutIncludeResumeWork;
    this.mIvRefresh = mIvRefresh;
    this.mThreeDotsImg = mThreeDotsImg;
    this.management = management;
    this.managementLayout = managementLayout;
    this.managementText = managementText;
    this.matchMoreLayout = matchMoreLayout;
    this.matchTitle = matchTitle;
    this.matchTitleEdit = matchTitleEdit;
    this.matchlayout = matchlayout;
    this.moreMatchLayout = moreMatchLayout;
    this.moreText = moreText;
    this.nearMrtLayout = nearMrtLayout;
    this.personalCondition = personalCondition;
    this.popupLayout2 = popupLayout2;
    this.professionCertify = professionCertify;
    this.professionCertifyLayout = professionCertifyLayout;
    this.professionCertifyText = professionCertifyText;
    this.salaryText = salaryText;
    this.searchArea = searchArea;
    this.searchAreaLayout = searchAreaLayout;
    this.searchBarArea = searchBarArea;
    this.searchBarType = searchBarType;
    this.searchBarWork = searchBarWork;
    this.searchButton = searchButton;
    this.searchKeyword = searchKeyword;
    this.searchText = searchText;
    this.searchType = searchType;
    this.searchTypeLayout = searchTypeLayout;
    this.searchWork = searchWork;
    this.searchWorkLayout = searchWorkLayout;
    this.specialCondition = specialCondition;
    this.specialConditionText = specialConditionText;
    this.titleTip = titleTip;
    this.tvAlreadyHideCompany = tvAlreadyHideCompany;
    this.tvAlreadyHideCount = tvAlreadyHideCount;
    this.tvCompanyHideCount = tvCompanyHideCount;
    this.tvExcludeIndustry = tvExcludeIndustry;
    this.tvIndustryHideCount = tvIndustryHideCount;
    this.wfhType = wfhType;
    this.wfhTypeLayout = wfhTypeLayout;
    this.wfhTypeText = wfhTypeText;
    this.workExperience = workExperience;
    this.workExperienceLayout = workExperienceLayout;
    this.workExperienceText = workExperienceText;
    this.workKeyword = workKeyword;
    this.workKeywordLayout = workKeywordLayout;
    this.workKeywordText = workKeywordText;
    this.workNotKeyword = workNotKeyword;
    this.workNotKeywordLayout = workNotKeywordLayout;
    this.workNotKeywordText = workNotKeywordText;
    this.workTime = workTime;
    this.workTimeLayout = workTimeLayout;
    this.workTimeText = workTimeText;
    this.workTreatment = workTreatment;
    this.workTreatmentLayout = workTreatmentLayout;
    this.workTreatmentText = workTreatmentText;
    this.workWelfare = workWelfare;
    this.workWelfareLayout = workWelfareLayout;
    this.workWelfareText = workWelfareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, not a copy. Adding it to a container is up to
    // the caller unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static MoreJobLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater cannot apply the root's layout_* attributes. Those take
    // effect only once the caller supplies layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreJobLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root. bind depends on that
    // to search the right subtree.
    View root = inflater.inflate(R.layout.more_job_layout, parent, false);
    // When true, parent must be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreJobLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it names the view that was
    // missing.
    int id;
    // Each of the 128 lookups breaks out of this block on null. The first missing ID in the order
    // written here is the only one reported.
    missingId: {
      id = R.id.all_search_type_layout;
      // findChildViewById returns null when rootView is not a ViewGroup, so such a root breaks out
      // at this first step. If rootView is null, the later getResources call throws a
      // NullPointerException without the descriptive message.
      LinearLayout allSearchTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (allSearchTypeLayout == null) {
        break missingId;
      }

      id = R.id.basic_onditions;
      TextView basicOnditions = ViewBindings.findChildViewById(rootView, id);
      if (basicOnditions == null) {
        break missingId;
      }

      id = R.id.check_box_already_saw;
      // The generic lookup is cast to CheckBox at this assignment. A view with this ID but another
      // class throws ClassCastException here, not the missing-ID exception.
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

      id = R.id.comp_skill;
      TextView compSkill = ViewBindings.findChildViewById(rootView, id);
      if (compSkill == null) {
        break missingId;
      }

      id = R.id.comp_skill_layout;
      LinearLayout compSkillLayout = ViewBindings.findChildViewById(rootView, id);
      if (compSkillLayout == null) {
        break missingId;
      }

      id = R.id.comp_skill_text;
      TextView compSkillText = ViewBindings.findChildViewById(rootView, id);
      if (compSkillText == null) {
        break missingId;
      }

      id = R.id.company_capital;
      TextView companyCapital = ViewBindings.findChildViewById(rootView, id);
      if (companyCapital == null) {
        break missingId;
      }

      id = R.id.company_capital_layout;
      LinearLayout companyCapitalLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyCapitalLayout == null) {
        break missingId;
      }

      id = R.id.company_capital_text;
      TextView companyCapitalText = ViewBindings.findChildViewById(rootView, id);
      if (companyCapitalText == null) {
        break missingId;
      }

      id = R.id.company_condition;
      TextView companyCondition = ViewBindings.findChildViewById(rootView, id);
      if (companyCondition == null) {
        break missingId;
      }

      id = R.id.company_reply;
      TextView companyReply = ViewBindings.findChildViewById(rootView, id);
      if (companyReply == null) {
        break missingId;
      }

      id = R.id.company_reply_layout;
      LinearLayout companyReplyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyReplyLayout == null) {
        break missingId;
      }

      id = R.id.company_reply_text;
      TextView companyReplyText = ViewBindings.findChildViewById(rootView, id);
      if (companyReplyText == null) {
        break missingId;
      }

      id = R.id.company_system;
      TextView companySystem = ViewBindings.findChildViewById(rootView, id);
      if (companySystem == null) {
        break missingId;
      }

      id = R.id.company_type;
      TextView companyType = ViewBindings.findChildViewById(rootView, id);
      if (companyType == null) {
        break missingId;
      }

      id = R.id.company_type_layout;
      LinearLayout companyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeLayout == null) {
        break missingId;
      }

      id = R.id.company_type_text;
      TextView companyTypeText = ViewBindings.findChildViewById(rootView, id);
      if (companyTypeText == null) {
        break missingId;
      }

      id = R.id.contain_range_layout;
      LinearLayout containRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (containRangeLayout == null) {
        break missingId;
      }

      id = R.id.contain_range_text;
      TextView containRangeText = ViewBindings.findChildViewById(rootView, id);
      if (containRangeText == null) {
        break missingId;
      }

      id = R.id.container1;
      // findChildViewById checks root children in index order and returns the first match. With
      // duplicate container1 IDs, the view in the earliest child subtree is bound.
      TextView container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      TextView container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.container3;
      TextView container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }

      id = R.id.department;
      TextView department = ViewBindings.findChildViewById(rootView, id);
      if (department == null) {
        break missingId;
      }

      id = R.id.department_layout;
      // A LinearLayout under department_layout would fail this RelativeLayout cast, even though
      // both are ViewGroups.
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

      id = R.id.exclude_company;
      TextView excludeCompany = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompany == null) {
        break missingId;
      }

      id = R.id.exclude_company_count;
      TextView excludeCompanyCount = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompanyCount == null) {
        break missingId;
      }

      id = R.id.exclude_company_count_new;
      TextView excludeCompanyCountNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompanyCountNew == null) {
        break missingId;
      }

      id = R.id.exclude_company_layout;
      LinearLayout excludeCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (excludeCompanyLayout == null) {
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

      id = R.id.exclude_industry;
      TextView excludeIndustry = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustry == null) {
        break missingId;
      }

      id = R.id.exclude_industry_count;
      TextView excludeIndustryCount = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryCount == null) {
        break missingId;
      }

      id = R.id.exclude_industry_count_new;
      TextView excludeIndustryCountNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryCountNew == null) {
        break missingId;
      }

      id = R.id.exclude_industry_layout;
      LinearLayout excludeIndustryLayout = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryLayout == null) {
        break missingId;
      }

      id = R.id.exclude_industry_layout_new;
      LinearLayout excludeIndustryLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryLayoutNew == null) {
        break missingId;
      }

      id = R.id.exclude_industry_new;
      // This LinearLayout cast differs from the TextView cast used for exclude_company_new a few
      // steps earlier.
      LinearLayout excludeIndustryNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeIndustryNew == null) {
        break missingId;
      }

      id = R.id.exclude_key;
      TextView excludeKey = ViewBindings.findChildViewById(rootView, id);
      if (excludeKey == null) {
        break missingId;
      }

      id = R.id.exclude_key_new;
      TextView excludeKeyNew = ViewBindings.findChildViewById(rootView, id);
      if (excludeKeyNew == null) {
        break missingId;
      }

      id = R.id.exclude_trade_layout;
      LinearLayout excludeTradeLayout = ViewBindings.findChildViewById(rootView, id);
      if (excludeTradeLayout == null) {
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

      id = R.id.guide_button;
      TextView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      RelativeLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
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

      id = R.id.industry_category_match;
      TextView industryCategoryMatch = ViewBindings.findChildViewById(rootView, id);
      if (industryCategoryMatch == null) {
        break missingId;
      }

      id = R.id.industry_category_match_layout;
      LinearLayout industryCategoryMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (industryCategoryMatchLayout == null) {
        break missingId;
      }

      id = R.id.industry_category_match_text;
      TextView industryCategoryMatchText = ViewBindings.findChildViewById(rootView, id);
      if (industryCategoryMatchText == null) {
        break missingId;
      }

      id = R.id.industry_category_text;
      TextView industryCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (industryCategoryText == null) {
        break missingId;
      }

      id = R.id.interview_from_home_layout;
      LinearLayout interviewFromHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (interviewFromHomeLayout == null) {
        break missingId;
      }

      id = R.id.interview_from_home_text;
      TextView interviewFromHomeText = ViewBindings.findChildViewById(rootView, id);
      if (interviewFromHomeText == null) {
        break missingId;
      }

      id = R.id.interview_title_text;
      TextView interviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (interviewTitleText == null) {
        break missingId;
      }

      id = R.id.keyword_title_text;
      TextView keywordTitleText = ViewBindings.findChildViewById(rootView, id);
      if (keywordTitleText == null) {
        break missingId;
      }

      id = R.id.layout_include_resume_work;
      View layoutIncludeResumeWork = ViewBindings.findChildViewById(rootView, id);
      // The include tag's ID is matched on the included layout's root view. A missing include
      // breaks out like any other lookup.
      if (layoutIncludeResumeWork == null) {
        break missingId;
      }
      // Runs the included layout's own bind before the rest of this method's lookups. Its failures
      // propagate unchanged from here.
      JobResumeApplicationBinding binding_layoutIncludeResumeWork = JobResumeApplicationBinding.bind(layoutIncludeResumeWork);

      id = R.id.m_iv_refresh;
      // No specific widget class is required, so any View with this ID is accepted.
      View mIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mIvRefresh == null) {
        break missingId;
      }

      id = R.id.m_three_dots_img;
      ImageView mThreeDotsImg = ViewBindings.findChildViewById(rootView, id);
      if (mThreeDotsImg == null) {
        break missingId;
      }

      id = R.id.management;
      TextView management = ViewBindings.findChildViewById(rootView, id);
      if (management == null) {
        break missingId;
      }

      id = R.id.management_layout;
      LinearLayout managementLayout = ViewBindings.findChildViewById(rootView, id);
      if (managementLayout == null) {
        break missingId;
      }

      id = R.id.management_text;
      TextView managementText = ViewBindings.findChildViewById(rootView, id);
      if (managementText == null) {
        break missingId;
      }

      id = R.id.match_more_layout;
      LinearLayout matchMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchMoreLayout == null) {
        break missingId;
      }

      id = R.id.match_title;
      TextView matchTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchTitle == null) {
        break missingId;
      }

      id = R.id.match_title_edit;
      TextView matchTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (matchTitleEdit == null) {
        break missingId;
      }

      id = R.id.matchlayout;
      LinearLayout matchlayout = ViewBindings.findChildViewById(rootView, id);
      if (matchlayout == null) {
        break missingId;
      }

      id = R.id.more_match_layout;
      RelativeLayout moreMatchLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreMatchLayout == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.near_mrt_layout;
      View nearMrtLayout = ViewBindings.findChildViewById(rootView, id);
      if (nearMrtLayout == null) {
        break missingId;
      }
      // Wraps the second included root. As with the first, an exception from the nested bind ends
      // binding here, before personal_condition is looked up.
      ViewNearMrtBinding binding_nearMrtLayout = ViewNearMrtBinding.bind(nearMrtLayout);

      id = R.id.personal_condition;
      TextView personalCondition = ViewBindings.findChildViewById(rootView, id);
      if (personalCondition == null) {
        break missingId;
      }

      id = R.id.popup_layout2;
      View popupLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout2 == null) {
        break missingId;
      }

      id = R.id.profession_certify;
      TextView professionCertify = ViewBindings.findChildViewById(rootView, id);
      if (professionCertify == null) {
        break missingId;
      }

      id = R.id.profession_certify_layout;
      LinearLayout professionCertifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (professionCertifyLayout == null) {
        break missingId;
      }

      id = R.id.profession_certify_text;
      TextView professionCertifyText = ViewBindings.findChildViewById(rootView, id);
      if (professionCertifyText == null) {
        break missingId;
      }

      id = R.id.salary_text;
      TextView salaryText = ViewBindings.findChildViewById(rootView, id);
      if (salaryText == null) {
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

      id = R.id.search_bar_type;
      TextView searchBarType = ViewBindings.findChildViewById(rootView, id);
      if (searchBarType == null) {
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

      id = R.id.search_keyword;
      // Bound as a container. A view of another class under search_keyword throws
      // ClassCastException at this assignment.
      RelativeLayout searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.search_type;
      TextView searchType = ViewBindings.findChildViewById(rootView, id);
      if (searchType == null) {
        break missingId;
      }

      id = R.id.search_type_layout;
      RelativeLayout searchTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeLayout == null) {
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

      id = R.id.special_condition;
      TextView specialCondition = ViewBindings.findChildViewById(rootView, id);
      if (specialCondition == null) {
        break missingId;
      }

      id = R.id.special_condition_text;
      TextView specialConditionText = ViewBindings.findChildViewById(rootView, id);
      if (specialConditionText == null) {
        break missingId;
      }

      id = R.id.title_tip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.tv_already_hide_company;
      TextView tvAlreadyHideCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyHideCompany == null) {
        break missingId;
      }

      id = R.id.tv_already_hide_count;
      TextView tvAlreadyHideCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyHideCount == null) {
        break missingId;
      }

      id = R.id.tvCompanyHideCount;
      // The resource IDs mix snake case and camel case, as here after tv_already_hide_count. The R
      // field name must match the XML ID exactly as written.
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

      id = R.id.wfh_type;
      TextView wfhType = ViewBindings.findChildViewById(rootView, id);
      if (wfhType == null) {
        break missingId;
      }

      id = R.id.wfh_type_layout;
      LinearLayout wfhTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (wfhTypeLayout == null) {
        break missingId;
      }

      id = R.id.wfh_type_text;
      TextView wfhTypeText = ViewBindings.findChildViewById(rootView, id);
      if (wfhTypeText == null) {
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

      id = R.id.work_keyword;
      TextView workKeyword = ViewBindings.findChildViewById(rootView, id);
      if (workKeyword == null) {
        break missingId;
      }

      id = R.id.work_keyword_layout;
      RelativeLayout workKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (workKeywordLayout == null) {
        break missingId;
      }

      id = R.id.work_keyword_text;
      TextView workKeywordText = ViewBindings.findChildViewById(rootView, id);
      if (workKeywordText == null) {
        break missingId;
      }

      id = R.id.work_not_keyword;
      TextView workNotKeyword = ViewBindings.findChildViewById(rootView, id);
      if (workNotKeyword == null) {
        break missingId;
      }

      id = R.id.work_not_keyword_layout;
      RelativeLayout workNotKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (workNotKeywordLayout == null) {
        break missingId;
      }

      id = R.id.work_not_keyword_text;
      TextView workNotKeywordText = ViewBindings.findChildViewById(rootView, id);
      if (workNotKeywordText == null) {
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

      id = R.id.work_treatment_text;
      TextView workTreatmentText = ViewBindings.findChildViewById(rootView, id);
      if (workTreatmentText == null) {
        break missingId;
      }

      id = R.id.work_welfare;
      TextView workWelfare = ViewBindings.findChildViewById(rootView, id);
      if (workWelfare == null) {
        break missingId;
      }

      id = R.id.work_welfare_layout;
      LinearLayout workWelfareLayout = ViewBindings.findChildViewById(rootView, id);
      if (workWelfareLayout == null) {
        break missingId;
      }

      id = R.id.work_welfare_text;
      // The 128th and last lookup. Reaching the next statement means every required child was
      // found.
      TextView workWelfareText = ViewBindings.findChildViewById(rootView, id);
      if (workWelfareText == null) {
        break missingId;
      }

      // The LinearLayout root cast happens only after all 128 child lookups. A root of another
      // class passes them and then fails here with ClassCastException.
      return new MoreJobLayoutBinding((LinearLayout) rootView, allSearchTypeLayout, basicOnditions, checkBoxAlreadySaw, checkBoxSend, clearBtn, compSkill, compSkillLayout, compSkillText, companyCapital, companyCapitalLayout, companyCapitalText, companyCondition, companyReply, companyReplyLayout, companyReplyText, companySystem, companyType, companyTypeLayout, companyTypeText, containRangeLayout, containRangeText, container1, container2, container3, department, departmentLayout, departmentText, education, educationLayout, educationText, excludeCompany, excludeCompanyCount, excludeCompanyCountNew, excludeCompanyLayout, excludeCompanyLayoutNew, excludeCompanyNew, excludeIndustry, excludeIndustryCount, excludeIndustryCountNew, excludeIndustryLayout, excludeIndustryLayoutNew, excludeIndustryNew, excludeKey, excludeKeyNew, excludeTradeLayout, foreignLanguage, foreignLanguageLayout, foreignLanguageText, guideButton, guideLayout, holidaySystem, holidaySystemLayout, holidaySystemText, identityCategory, identityCategoryLayout, identityCategoryText, imageArea, imgCancel, industryCategory, industryCategoryLayout, industryCategoryMatch, industryCategoryMatchLayout, industryCategoryMatchText, industryCategoryText, interviewFromHomeLayout, interviewFromHomeText, interviewTitleText, keywordTitleText, binding_layoutIncludeResumeWork, mIvRefresh, mThreeDotsImg, management, managementLayout, managementText, matchMoreLayout, matchTitle, matchTitleEdit, matchlayout, moreMatchLayout, moreText, binding_nearMrtLayout, personalCondition, popupLayout2, professionCertify, professionCertifyLayout, professionCertifyText, salaryText, searchArea, searchAreaLayout, searchBarArea, searchBarType, searchBarWork, searchButton, searchKeyword, searchText, searchType, searchTypeLayout, searchWork, searchWorkLayout, specialCondition, specialConditionText, titleTip, tvAlreadyHideCompany, tvAlreadyHideCount, tvCompanyHideCount, tvExcludeIndustry, tvIndustryHideCount, wfhType, wfhTypeLayout, wfhTypeText, workExperience, workExperienceLayout, workExperienceText, workKeyword, workKeywordLayout, workKeywordText, workNotKeyword, workNotKeywordLayout, workNotKeywordText, workTime, workTimeLayout, workTimeText, workTreatment, workTreatmentLayout, workTreatmentText, workWelfare, workWelfareLayout, workWelfareText);
    }
    // Example: if only work_welfare_text is absent, the 127 earlier lookups succeed, id still
    // holds its ID, and the message ends in id/work_welfare_text. With several IDs missing, only
    // the earliest one in this order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
