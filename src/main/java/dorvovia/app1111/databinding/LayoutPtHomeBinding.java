/*
 * Gives typed, final references to the views of the home-screen layout layout_pt_home, so callers
 * do not have to look them up by id again. Either inflate overload inflates the layout and hands
 * the inflated root to bind. bind looks up every required child by id in a fixed order and wraps
 * the nested search section in its own ViewHomeSearchBinding. Only after all of that succeeds does
 * it call the private constructor. If any child is absent, bind throws before an instance exists,
 * so every public field of a returned binding points at a view that was found.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;

import dorvovia.app1111.R;
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView;

import me.relex.circleindicator.CircleIndicator3;

/**
 * The only state is the set of references captured at bind time, and none of it is looked up again
 * later, so a view swapped into the hierarchy after binding is not reflected in these fields.
 */
public final class LayoutPtHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout because bind cast it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIAssistantAndMessageView aiAssistantView;

  @NonNull
  public final TextView fullTimeButton;

  @NonNull
  public final CircleIndicator3 homeAdIndicator;

  @NonNull
  public final ViewPager2 homeAdViewPager;

  @NonNull
  public final RelativeLayout homeSwitchLayout;

  @NonNull
  public final RecyclerView jobRecyclerview;

  @NonNull
  public final ImageView mapFindJobButton;

  @NonNull
  public final LinearLayout moreButton;

  @NonNull
  public final AppCompatImageView moreIcon;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView partTimeButton;

  @NonNull
  public final LinearLayout pickRegion;

  @NonNull
  public final AppCompatImageView pickRegionArrow;

  @NonNull
  public final TextView pickRegionText;

  @NonNull
  public final LinearLayout pickTime;

  @NonNull
  public final AppCompatImageView pickTimeArrow;

  @NonNull
  public final TextView pickTimeText;

  @NonNull
  public final LinearLayout pickTreatment;

  @NonNull
  public final AppCompatImageView pickTreatmentArrow;

  @NonNull
  public final TextView pickTreatmentText;

  @NonNull
  public final LinearLayout recommendConditionsCollection;

  @NonNull
  public final HorizontalScrollView recommendConditionsScrollView;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchBarImg;

  @NonNull
  public final LinearLayout searchKeywordLayout;

  /**
   * Holds a nested binding for the included search section rather than a View, so its own views
   * are reached through this object's fields and its root through searchLayout.getRoot().
   */
  @NonNull
  public final ViewHomeSearchBinding searchLayout;

  @NonNull
  public final RelativeLayout searchNullLayout;

  @NonNull
  public final TextView searchNullText;

  @NonNull
  public final TextView searchRecordText;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ShimmerFrameLayout shimmerHomeListContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerHomeTabContainer;

  @NonNull
  public final ImageView topBackground;

  private LayoutPtHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIAssistantAndMessageView aiAssistantView, @NonNull TextView fullTimeButton,
      @NonNull CircleIndicator3 homeAdIndicator, @NonNull ViewPager2 homeAdViewPager,
      @NonNull RelativeLayout homeSwitchLayout, @NonNull RecyclerView jobRecyclerview,
      @NonNull ImageView mapFindJobButton, @NonNull LinearLayout moreButton,
      @NonNull AppCompatImageView moreIcon, @NonNull TextView moreText,
      @NonNull LinearLayout optionsLayout, @NonNull TextView partTimeButton,
      @NonNull LinearLayout pickRegion, @NonNull AppCompatImageView pickRegionArrow,
      @NonNull TextView pickRegionText, @NonNull LinearLayout pickTime,
      @NonNull AppCompatImageView pickTimeArrow, @NonNull TextView pickTimeText,
      @NonNull LinearLayout pickTreatment, @NonNull AppCompatImageView pickTreatmentArrow,
      @NonNull TextView pickTreatmentText, @NonNull LinearLayout recommendConditionsCollection,
      @NonNull HorizontalScrollView recommendConditionsScrollView, @NonNull LinearLayout searchBar,
      @NonNull ImageView searchBarImg, @NonNull LinearLayout searchKeywordLayout,
      @NonNull ViewHomeSearchBinding searchLayout, @NonNull RelativeLayout searchNullLayout,
      @NonNull TextView searchNullText, @NonNull TextView searchRecordText,
      @NonNull TextView searchText, @NonNull ShimmerFrameLayout shimmerHomeListContainer,
      @NonNull ShimmerFrameLayout shimmerHomeTabContainer, @NonNull ImageView topBackground) {
    this.rootView = rootView;
    this.aiAssistantView = aiAssistantView;
    this.fullTimeButton = fullTimeButton;
    this.homeAdIndicator = homeAdIndicator;
    this.homeAdViewPager = homeAdViewPager;
    this.homeSwitchLayout = homeSwitchLayout;
    this.jobRecyclerview = jobRecyclerview;
    this.mapFindJobButton = mapFindJobButton;
    this.moreButton = moreButton;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
    this.optionsLayout = optionsLayout;
    this.partTimeButton = partTimeButton;
    this.pickRegion = pickRegion;
    this.pickRegionArrow = pickRegionArrow;
    this.pickRegionText = pickRegionText;
    this.pickTime = pickTime;
    this.pickTimeArrow = pickTimeArrow;
    this.pickTimeText = pickTimeText;
    this.pickTreatment = pickTreatment;
    this.pickTreatmentArrow = pickTreatmentArrow;
    this.pickTreatmentText = pickTreatmentText;
    this.recommendConditionsCollection = recommendConditionsCollection;
    this.recommendConditionsScrollView = recommendConditionsScrollView;
    this.searchBar = searchBar;
    this.searchBarImg = searchBarImg;
    this.searchKeywordLayout = searchKeywordLayout;
    this.searchLayout = searchLayout;
    this.searchNullLayout = searchNullLayout;
    this.searchNullText = searchNullText;
    this.searchRecordText = searchRecordText;
    this.searchText = searchText;
    this.shimmerHomeListContainer = shimmerHomeListContainer;
    this.shimmerHomeTabContainer = shimmerHomeTabContainer;
    this.topBackground = topBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the root element of the XML are not
   * turned into LayoutParams until some parent later adds the view.
   */
  @NonNull
  public static LayoutPtHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPtHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching even when the caller asked to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root
    // itself. Passing parent still lets the root's LayoutParams be generated for that parent type.
    View root = inflater.inflate(R.layout.layout_pt_home, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after the view was added, so if a required child is missing, the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id looked up below, normally the result of
   * inflating layout_pt_home. Any other root type passes the lookups but fails the cast at the
   * end.
   */
  @NonNull
  public static LayoutPtHomeBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    // Each step stores the id in id before searching, so when break leaves the labeled block, id
    // still holds the id that failed. Lookups stop at the first miss and run in the order written.
    // For example, if both more_icon and top_background are absent, the error names more_icon and
    // top_background is never searched.
    missingId: {
      id = R.id.aiAssistantView;
      AIAssistantAndMessageView aiAssistantView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantView == null) {
        break missingId;
      }

      id = R.id.full_time_button;
      TextView fullTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (fullTimeButton == null) {
        break missingId;
      }

      id = R.id.home_ad_indicator;
      CircleIndicator3 homeAdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeAdIndicator == null) {
        break missingId;
      }

      id = R.id.home_ad_view_pager;
      ViewPager2 homeAdViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeAdViewPager == null) {
        break missingId;
      }

      id = R.id.home_switch_layout;
      RelativeLayout homeSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.job_recyclerview;
      RecyclerView jobRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (jobRecyclerview == null) {
        break missingId;
      }

      id = R.id.map_find_job_button;
      ImageView mapFindJobButton = ViewBindings.findChildViewById(rootView, id);
      if (mapFindJobButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      LinearLayout moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_icon;
      AppCompatImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.part_time_button;
      TextView partTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (partTimeButton == null) {
        break missingId;
      }

      id = R.id.pick_region;
      LinearLayout pickRegion = ViewBindings.findChildViewById(rootView, id);
      if (pickRegion == null) {
        break missingId;
      }

      id = R.id.pick_region_arrow;
      AppCompatImageView pickRegionArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickRegionArrow == null) {
        break missingId;
      }

      id = R.id.pick_region_text;
      TextView pickRegionText = ViewBindings.findChildViewById(rootView, id);
      if (pickRegionText == null) {
        break missingId;
      }

      id = R.id.pick_time;
      LinearLayout pickTime = ViewBindings.findChildViewById(rootView, id);
      if (pickTime == null) {
        break missingId;
      }

      id = R.id.pick_time_arrow;
      AppCompatImageView pickTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickTimeArrow == null) {
        break missingId;
      }

      id = R.id.pick_time_text;
      TextView pickTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pickTimeText == null) {
        break missingId;
      }

      id = R.id.pick_treatment;
      LinearLayout pickTreatment = ViewBindings.findChildViewById(rootView, id);
      if (pickTreatment == null) {
        break missingId;
      }

      id = R.id.pick_treatment_arrow;
      AppCompatImageView pickTreatmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (pickTreatmentArrow == null) {
        break missingId;
      }

      id = R.id.pick_treatment_text;
      TextView pickTreatmentText = ViewBindings.findChildViewById(rootView, id);
      if (pickTreatmentText == null) {
        break missingId;
      }

      id = R.id.recommend_conditions_collection;
      LinearLayout recommendConditionsCollection = ViewBindings.findChildViewById(rootView, id);
      if (recommendConditionsCollection == null) {
        break missingId;
      }

      id = R.id.recommend_conditions_scroll_view;
      HorizontalScrollView recommendConditionsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (recommendConditionsScrollView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_bar_img;
      ImageView searchBarImg = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImg == null) {
        break missingId;
      }

      id = R.id.search_keyword_layout;
      LinearLayout searchKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Fetched as a plain View because the search section is an included layout with its own
      // binding class, not a single widget of a known type.
      View searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }
      // The nested bind checks the children of the included layout on its own. If one of those is
      // missing, that call throws with an id from the search layout, and the remaining lookups in
      // this method do not run.
      ViewHomeSearchBinding binding_searchLayout = ViewHomeSearchBinding.bind(searchLayout);

      id = R.id.search_null_layout;
      RelativeLayout searchNullLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNullLayout == null) {
        break missingId;
      }

      id = R.id.search_null_text;
      TextView searchNullText = ViewBindings.findChildViewById(rootView, id);
      if (searchNullText == null) {
        break missingId;
      }

      id = R.id.search_record_text;
      TextView searchRecordText = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordText == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.shimmer_home_list_container;
      ShimmerFrameLayout shimmerHomeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHomeListContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_home_tab_container;
      ShimmerFrameLayout shimmerHomeTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHomeTabContainer == null) {
        break missingId;
      }

      id = R.id.top_background;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // Reached only when all 34 lookups returned non-null. The cast to ConstraintLayout happens
      // here, after the lookups, so a wrong root type surfaces as a ClassCastException only once
      // every child was found.
      return new LayoutPtHomeBinding((ConstraintLayout) rootView, aiAssistantView, fullTimeButton,
          homeAdIndicator, homeAdViewPager, homeSwitchLayout, jobRecyclerview, mapFindJobButton,
          moreButton, moreIcon, moreText, optionsLayout, partTimeButton, pickRegion, pickRegionArrow,
          pickRegionText, pickTime, pickTimeArrow, pickTimeText, pickTreatment, pickTreatmentArrow,
          pickTreatmentText, recommendConditionsCollection, recommendConditionsScrollView, searchBar,
          searchBarImg, searchKeywordLayout, binding_searchLayout, searchNullLayout, searchNullText,
          searchRecordText, searchText, shimmerHomeListContainer, shimmerHomeTabContainer,
          topBackground);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry form, so a
    // missing top_background produces the message Missing required view with ID:
    // dorvovia.app1111:id/top_background.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch exceptions to detect a bad layout
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
