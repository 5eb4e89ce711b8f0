/*
 * Gives typed access to the views of the partime_jobdetail_item layout: a LinearLayout root and
 * sixty-one required children. inflate creates the tree and hands its root to bind. bind looks up
 * every child by ID in the order the fields are declared, casting each to its field type. Three of
 * the children are included layouts; bind wraps each of them in its own binding as soon as it is
 * found. The first absent ID ends bind with a NullPointerException naming it; only when every
 * lookup succeeds does the private constructor store all the values in final fields.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;
import dorvovia.app1111.view.JobDetail.JobDetailContentView;

/**
 * Holds the views of R.layout.partime_jobdetail_item.
 */
public final class PartimeJobdetailItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the view it receives to this type, so a layout whose root
   * is another class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of several fields typed as the custom JobDetailContentView. The view under each of those
   * IDs must be of that class, or bind throws ClassCastException instead of the missing-view
   * error.
   */
  @NonNull
  public final JobDetailContentView addition;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final JobDetailContentView contactAddress;

  /**
   * Email, phone and tel each have a layout field plus a title and a content TextView field. All
   * nine are required, so the layout must keep every one of these views even when a row is meant
   * to stay hidden.
   */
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
  public final LinearLayout employeeBenefits;

  @NonNull
  public final TextView employeeBenefitsHeader;

  @NonNull
  public final LinearLayout employeeBenefitsLayout;

  /**
   * Held as a plain View with no narrower type, so any view class under the ID featured passes
   * bind.
   */
  @NonNull
  public final View featured;

  /**
   * Binding for the included bottom bar, made by IncludeBottomBarLayoutBinding.bind from the child
   * with ID footer_view; the raw view is not kept.
   */
  @NonNull
  public final IncludeBottomBarLayoutBinding footerView;

  @NonNull
  public final JobDetailContentView grade;

  @NonNull
  public final LinearLayout headerContentLayout;

  @NonNull
  public final LinearLayout interviewNoticeLayout;

  @NonNull
  public final TextView interviewNoticeTitle;

  @NonNull
  public final TextView jobName;

  /**
   * The Material TabLayout class; a view of another tab class under this ID throws
   * ClassCastException in bind.
   */
  @NonNull
  public final TabLayout jobTabLayout;

  @NonNull
  public final LinearLayout jobTabOuterLayout;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final JobDetailContentView majors;

  /**
   * Typed as the androidx NestedScrollView, so a platform ScrollView under this ID would fail the
   * cast in bind.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView numberOfApplicants;

  /**
   * A platform ProgressBar; any subclass also passes the lookup.
   */
  @NonNull
  public final ProgressBar numberOfApplicantsProgress;

  @NonNull
  public final JobDetailContentView otherWays;

  @NonNull
  public final TextView otherWorkButton;

  @NonNull
  public final TextView replyWithinDays;

  @NonNull
  public final JobDetailContentView requirePeople;

  @NonNull
  public final TextView resumedText;

  @NonNull
  public final TextView similarJobHeader;

  /**
   * This field and the workplace environment list are both RecyclerViews, and bind checks them
   * only for presence and type.
   */
  @NonNull
  public final RecyclerView similarJobRecyclerView;

  @NonNull
  public final JobDetailContentView startWork;

  /**
   * The androidx Toolbar, not the platform android.widget.Toolbar; a platform toolbar under this
   * ID throws ClassCastException in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Binding for the included tutor layout, made by PartimeJobdetailItemTutorLayoutBinding.bind
   * from the child with ID tutor_layout.
   */
  @NonNull
  public final PartimeJobdetailItemTutorLayoutBinding tutorLayout;

  @NonNull
  public final TextView tvResumeDelivery;

  /**
   * Like featured, stored as a plain View, so only the presence of the ID is checked.
   */
  @NonNull
  public final View urgentRecruitment;

  /**
   * Binding for the included welfare warnings layout, made by IncludeWelfareWarningsBinding.bind
   * from the child with ID welfare_warnings.
   */
  @NonNull
  public final IncludeWelfareWarningsBinding welfareWarnings;

  @NonNull
  public final JobDetailContentView workAbility;

  @NonNull
  public final TextView workApplyTypeHeader;

  @NonNull
  public final TextView workContent;

  @NonNull
  public final TextView workContentHeader;

  @NonNull
  public final LinearLayout workContentLayout;

  @NonNull
  public final JobDetailContentView workExperience;

  @NonNull
  public final TextView workInfoHeader;

  @NonNull
  public final JobDetailContentView workLocation;

  @NonNull
  public final TextView workRestrictionHeader;

  @NonNull
  public final JobDetailContentView workTime;

  @NonNull
  public final JobDetailContentView workTreatment;

  @NonNull
  public final TextView workplaceEnvironmentHeader;

  @NonNull
  public final LinearLayout workplaceEnvironmentLayout;

  @NonNull
  public final TextView workplaceEnvironmentMoreButton;

  @NonNull
  public final RecyclerView workplaceEnvironmentRecyclerView;

  /**
   * Private, so instances come only from bind after all sixty-one lookups succeed. The arguments
   * are positional and many share a type, so two swapped arguments of the same class would compile
   * and be stored under the wrong fields; the order must stay the same as the call in bind.
   */
  private PartimeJobdetailItemBinding(@NonNull LinearLayout rootView, @NonNull JobDetailContentView addition, @NonNull AppBarLayout appBarLayout, @NonNull TextView companyName, @NonNull JobDetailContentView contactAddress, @NonNull TextView contactEmailContent, @NonNull LinearLayout contactEmailLayout, @NonNull TextView contactEmailTitle, @NonNull JobDetailContentView contactFax, @NonNull JobDetailContentView contactMailingAddress, @NonNull JobDetailContentView contactPeople, @NonNull TextView contactPhoneContent, @NonNull LinearLayout contactPhoneLayout, @NonNull TextView contactPhoneTitle, @NonNull TextView contactTelContent, @NonNull LinearLayout contactTelLayout, @NonNull TextView contactTelTitle, @NonNull LinearLayout employeeBenefits, @NonNull TextView employeeBenefitsHeader, @NonNull LinearLayout employeeBenefitsLayout, @NonNull View featured, @NonNull IncludeBottomBarLayoutBinding footerView, @NonNull JobDetailContentView grade, @NonNull LinearLayout headerContentLayout, @NonNull LinearLayout interviewNoticeLayout, @NonNull TextView interviewNoticeTitle, @NonNull TextView jobName, @NonNull TabLayout jobTabLayout, @NonNull LinearLayout jobTabOuterLayout, @NonNull TextView lastUpdated, @NonNull JobDetailContentView majors, @NonNull NestedScrollView nestedScrollView, @NonNull TextView numberOfApplicants, @NonNull ProgressBar numberOfApplicantsProgress, @NonNull JobDetailContentView otherWays, @NonNull TextView otherWorkButton, @NonNull TextView replyWithinDays, @NonNull JobDetailContentView requirePeople, @NonNull TextView resumedText, @NonNull TextView similarJobHeader, @NonNull RecyclerView similarJobRecyclerView, @NonNull JobDetailContentView startWork, @NonNull Toolbar toolbar, @NonNull PartimeJobdetailItemTutorLayoutBinding tutorLayout, @NonNull TextView tvResumeDelivery, @NonNull View urgentRecruitment, @NonNull IncludeWelfareWarningsBinding welfareWarnings, @NonNull JobDetailContentView workAbility, @NonNull TextView workApplyTypeHeader, @NonNull TextView workContent, @NonNull TextView workContentHeader, @NonNull LinearLayout workContentLayout, @NonNull JobDetailContentView workExperience, @NonNull TextView workInfoHeader, @NonNull JobDetailContentView workLocation, @NonNull TextView workRestrictionHeader, @NonNull JobDetailContentView workTime, @NonNull JobDetailContentView workTreatment, @NonNull TextView workplaceEnvironmentHeader, @NonNull LinearLayout workplaceEnvironmentLayout, @NonNull TextView workplaceEnvironmentMoreButton, @NonNull RecyclerView workplaceEnvironmentRecyclerView) {
    this.rootView = rootView;
    this.addition = addition;
    this.appBarLayout = appBarLayout;
    this.companyName = companyName;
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
    this.employeeBenefits = employeeBenefits;
    this.employeeBenefitsHeader = employeeBenefitsHeader;
    this.employeeBenefitsLayout = employeeBenefitsLayout;
    this.featured = featured;
    this.footerView = footerView;
    this.grade = grade;
    this.headerContentLayout = headerContentLayout;
    this.interviewNoticeLayout = interviewNoticeLayout;
    this.interviewNoticeTitle = interviewNoticeTitle;
    this.jobName = jobName;
    this.jobTabLayout = jobTabLayout;
    this.jobTabOuterLayout = jobTabOuterLayout;
    this.lastUpdated = lastUpdated;
    this.majors = majors;
    this.nestedScrollView = nestedScrollView;
    this.numberOfApplicants = numberOfApplicants;
    this.numberOfApplicantsProgress = numberOfApplicantsProgress;
    this.otherWays = otherWays;
    this.otherWorkButton = otherWorkButton;
    this.replyWithinDays = replyWithinDays;
    this.requirePeople = requirePeople;
    this.resumedText = resumedText;
    this.similarJobHeader = similarJobHeader;
    this.similarJobRecyclerView = similarJobRecyclerView;
    this.startWork = startWork;
    this.toolbar = toolbar;
    this.tutorLayout = tutorLayout;
    this.tvResumeDelivery = tvResumeDelivery;
    this.urgentRecruitment = urgentRecruitment;
    this.welfareWarnings = welfareWarnings;
    this.workAbility = workAbility;
    this.workApplyTypeHeader = workApplyTypeHeader;
    this.workContent = workContent;
    this.workContentHeader = workContentHeader;
    this.workContentLayout = workContentLayout;
    this.workExperience = workExperience;
    this.workInfoHeader = workInfoHeader;
    this.workLocation = workLocation;
    this.workRestrictionHeader = workRestrictionHeader;
    this.workTime = workTime;
    this.workTreatment = workTreatment;
    this.workplaceEnvironmentHeader = workplaceEnvironmentHeader;
    this.workplaceEnvironmentLayout = workplaceEnvironmentLayout;
    this.workplaceEnvironmentMoreButton = workplaceEnvironmentMoreButton;
    this.workplaceEnvironmentRecyclerView = workplaceEnvironmentRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static PartimeJobdetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartimeJobdetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The view is
    // added by hand below when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.partime_jobdetail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup happens inside bind, so a layout that lacks any required view fails here, right
    // after inflation, rather than at first use.
    return bind(root);
  }

  @NonNull
  public static PartimeJobdetailItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the view
    // that was not found; code after the block reports only that first failure.
    missingId: {
      id = R.id.addition;
      // The lookup searches the views below rootView and the result is cast to the local
      // variable's type on assignment, so a view with the right ID but the wrong class throws
      // ClassCastException before the null check.
      JobDetailContentView addition = ViewBindings.findChildViewById(rootView, id);
      if (addition == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contact_address;
      JobDetailContentView contactAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactAddress == null) {
        break missingId;
      }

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

      id = R.id.employee_benefits;
      LinearLayout employeeBenefits = ViewBindings.findChildViewById(rootView, id);
      if (employeeBenefits == null) {
        break missingId;
      }

      id = R.id.employee_benefits_header;
      TextView employeeBenefitsHeader = ViewBindings.findChildViewById(rootView, id);
      if (employeeBenefitsHeader == null) {
        break missingId;
      }

      id = R.id.employee_benefits_layout;
      LinearLayout employeeBenefitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (employeeBenefitsLayout == null) {
        break missingId;
      }

      id = R.id.featured;
      // Kept as a View, so unlike most lookups here no class check can fail; only a missing ID
      // stops bind.
      View featured = ViewBindings.findChildViewById(rootView, id);
      if (featured == null) {
        break missingId;
      }

      id = R.id.footer_view;
      // The root of the included bottom bar is fetched as a plain View so it can be wrapped below.
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // The nested bind runs immediately, before the remaining outer lookups; any failure inside
      // it surfaces from this line, before grade and the later IDs are checked.
      IncludeBottomBarLayoutBinding binding_footerView = IncludeBottomBarLayoutBinding.bind(footerView);

      id = R.id.grade;
      JobDetailContentView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.header_content_layout;
      LinearLayout headerContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerContentLayout == null) {
        break missingId;
      }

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

      id = R.id.job_name;
      TextView jobName = ViewBindings.findChildViewById(rootView, id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.job_tab_layout;
      // If job_tab_layout is absent, every lookup up to job_name has already succeeded and the
      // error names job_tab_layout.
      TabLayout jobTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobTabLayout == null) {
        break missingId;
      }

      id = R.id.job_tab_outer_layout;
      LinearLayout jobTabOuterLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobTabOuterLayout == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.majors;
      JobDetailContentView majors = ViewBindings.findChildViewById(rootView, id);
      if (majors == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.number_of_applicants;
      TextView numberOfApplicants = ViewBindings.findChildViewById(rootView, id);
      if (numberOfApplicants == null) {
        break missingId;
      }

      id = R.id.number_of_applicants_progress;
      ProgressBar numberOfApplicantsProgress = ViewBindings.findChildViewById(rootView, id);
      if (numberOfApplicantsProgress == null) {
        break missingId;
      }

      id = R.id.other_ways;
      JobDetailContentView otherWays = ViewBindings.findChildViewById(rootView, id);
      if (otherWays == null) {
        break missingId;
      }

      id = R.id.other_work_button;
      TextView otherWorkButton = ViewBindings.findChildViewById(rootView, id);
      if (otherWorkButton == null) {
        break missingId;
      }

      id = R.id.reply_within_days;
      TextView replyWithinDays = ViewBindings.findChildViewById(rootView, id);
      if (replyWithinDays == null) {
        break missingId;
      }

      id = R.id.require_people;
      JobDetailContentView requirePeople = ViewBindings.findChildViewById(rootView, id);
      if (requirePeople == null) {
        break missingId;
      }

      id = R.id.resumed_text;
      TextView resumedText = ViewBindings.findChildViewById(rootView, id);
      if (resumedText == null) {
        break missingId;
      }

      id = R.id.similar_job_header;
      TextView similarJobHeader = ViewBindings.findChildViewById(rootView, id);
      if (similarJobHeader == null) {
        break missingId;
      }

      id = R.id.similar_job_recycler_view;
      RecyclerView similarJobRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarJobRecyclerView == null) {
        break missingId;
      }

      id = R.id.start_work;
      JobDetailContentView startWork = ViewBindings.findChildViewById(rootView, id);
      if (startWork == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast to androidx Toolbar happens on this assignment; a platform toolbar here fails
      // before the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tutor_layout;
      // Root of the included tutor layout, fetched as a plain View for wrapping below.
      View tutorLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorLayout == null) {
        break missingId;
      }
      // Binds the tutor include at once; only the returned binding is kept, and the raw view is
      // reachable only through it.
      PartimeJobdetailItemTutorLayoutBinding binding_tutorLayout = PartimeJobdetailItemTutorLayoutBinding.bind(tutorLayout);

      id = R.id.tv_resume_delivery;
      TextView tvResumeDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvResumeDelivery == null) {
        break missingId;
      }

      id = R.id.urgent_recruitment;
      // A plain View like featured, so only absence can stop bind here.
      View urgentRecruitment = ViewBindings.findChildViewById(rootView, id);
      if (urgentRecruitment == null) {
        break missingId;
      }

      id = R.id.welfare_warnings;
      // Root of the included welfare warnings layout, fetched as a plain View.
      View welfareWarnings = ViewBindings.findChildViewById(rootView, id);
      if (welfareWarnings == null) {
        break missingId;
      }
      // Wraps the warnings include before the work_ability lookup; as with the other two includes,
      // the raw view is not kept.
      IncludeWelfareWarningsBinding binding_welfareWarnings = IncludeWelfareWarningsBinding.bind(welfareWarnings);

      id = R.id.work_ability;
      JobDetailContentView workAbility = ViewBindings.findChildViewById(rootView, id);
      if (workAbility == null) {
        break missingId;
      }

      id = R.id.work_apply_type_header;
      TextView workApplyTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (workApplyTypeHeader == null) {
        break missingId;
      }

      id = R.id.work_content;
      TextView workContent = ViewBindings.findChildViewById(rootView, id);
      if (workContent == null) {
        break missingId;
      }

      id = R.id.work_content_header;
      TextView workContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (workContentHeader == null) {
        break missingId;
      }

      id = R.id.work_content_layout;
      LinearLayout workContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (workContentLayout == null) {
        break missingId;
      }

      id = R.id.work_experience;
      JobDetailContentView workExperience = ViewBindings.findChildViewById(rootView, id);
      if (workExperience == null) {
        break missingId;
      }

      id = R.id.work_info_header;
      TextView workInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (workInfoHeader == null) {
        break missingId;
      }

      id = R.id.work_location;
      JobDetailContentView workLocation = ViewBindings.findChildViewById(rootView, id);
      if (workLocation == null) {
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

      id = R.id.workplace_environment_header;
      TextView workplaceEnvironmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (workplaceEnvironmentHeader == null) {
        break missingId;
      }

      id = R.id.workplace_environment_layout;
      LinearLayout workplaceEnvironmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (workplaceEnvironmentLayout == null) {
        break missingId;
      }

      id = R.id.workplace_environment_more_button;
      TextView workplaceEnvironmentMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (workplaceEnvironmentMoreButton == null) {
        break missingId;
      }

      id = R.id.workplace_environment_recycler_view;
      // The last required lookup; reaching the return below means all sixty-one children were
      // found with matching types.
      RecyclerView workplaceEnvironmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (workplaceEnvironmentRecyclerView == null) {
        break missingId;
      }

      // Passes the three nested bindings in place of the raw included views, in the same positions
      // as the constructor's parameters.
      return new PartimeJobdetailItemBinding((LinearLayout) rootView, addition, appBarLayout, companyName, contactAddress, contactEmailContent, contactEmailLayout, contactEmailTitle, contactFax, contactMailingAddress, contactPeople, contactPhoneContent, contactPhoneLayout, contactPhoneTitle, contactTelContent, contactTelLayout, contactTelTitle, employeeBenefits, employeeBenefitsHeader, employeeBenefitsLayout, featured, binding_footerView, grade, headerContentLayout, interviewNoticeLayout, interviewNoticeTitle, jobName, jobTabLayout, jobTabOuterLayout, lastUpdated, majors, nestedScrollView, numberOfApplicants, numberOfApplicantsProgress, otherWays, otherWorkButton, replyWithinDays, requirePeople, resumedText, similarJobHeader, similarJobRecyclerView, startWork, toolbar, binding_tutorLayout, tvResumeDelivery, urgentRecruitment, binding_welfareWarnings, workAbility, workApplyTypeHeader, workContent, workContentHeader, workContentLayout, workExperience, workInfoHeader, workLocation, workRestrictionHeader, workTime, workTreatment, workplaceEnvironmentHeader, workplaceEnvironmentLayout, workplaceEnvironmentMoreButton, workplaceEnvironmentRecyclerView);
    }
    // Example: with workplace_environment_more_button absent, id here is
    // R.id.workplace_environment_more_button, getResourceName gives
    // <package>:id/workplace_environment_more_button, and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
