/*
 * Binds the views of the result_search_job_list_layout resource to typed, final fields, so callers
 * can reach each widget without calling findViewById themselves. There are two ways in: inflate
 * builds the tree from the layout and passes its root to bind, or a caller passes an already
 * inflated tree to bind directly. bind looks up every required child id in a fixed order, and the
 * first id it does not find stops construction with a NullPointerException that names that id.
 * Once an instance exists, every field holds a non-null view from that one tree, and getRoot
 * returns the ConstraintLayout at its top.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dorvovia.app1111.R;
import dorvovia.app1111.UtilsView.widget.aiAssistant.AIAssistantAndMessageView;
import dorvovia.app1111.view.CustomView.CircleTextView;
import dorvovia.app1111.view.CustomView.StickyView;

/**
 * Every reference is set once in the private constructor, so an instance can only come from bind.
 * It reflects the tree as it was at bind time, so a view later removed from the tree and replaced
 * is still the one held here.
 */
public final class ResultSearchJobListLayoutBinding implements ViewBinding {
  /**
   * The top of the tree, private so it is reached only through getRoot. It is typed
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field matches one id that bind looks up, named as that id in camel case; for
   * example application_box_button becomes applicationBoxButton, and aiAssistantView keeps its
   * name.
   */
  @NonNull
  public final AIAssistantAndMessageView aiAssistantView;

  @NonNull
  public final ExtendedFloatingActionButton applicationBoxButton;

  @NonNull
  public final CircleTextView applicationBoxCount;

  @NonNull
  public final LinearLayout areaOptionLayout;

  @NonNull
  public final Chip chipCommendButton;

  @NonNull
  public final ChipGroup chipGroupLayout;

  @NonNull
  public final Chip chipUpToDateButton;

  @NonNull
  public final LinearLayout conditionLayout;

  /**
   * bind assigns whatever view carries custom_sticky_recyclerView to this StickyView type. A view
   * of another class under that id fails with ClassCastException rather than with the missing-view
   * error.
   */
  @NonNull
  public final StickyView customStickyRecyclerView;

  @NonNull
  public final LinearLayout gotoMatchButton;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final AppCompatImageView imageAreaOption;

  @NonNull
  public final AppCompatImageView imageWorkType;

  @NonNull
  public final LinearLayout imgItemSortingNew;

  @NonNull
  public final ImageView imgSortingNew;

  @NonNull
  public final ConstraintLayout layoutJobSearch;

  @NonNull
  public final ConstraintLayout layoutVoiceSearch;

  @NonNull
  public final AppCompatImageView moreButton;

  /**
   * Found by the same descendant search as the other fields. Views nested inside this container
   * are still found, because the lookup walks each child's whole subtree.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout resetFilterLayout;

  @NonNull
  public final ImageView searchBarImg;

  @NonNull
  public final LinearLayout searchJobList;

  @NonNull
  public final ConstraintLayout searchKeyword;

  @NonNull
  public final TextView searchKeywordText;

  @NonNull
  public final Button searchNullButton;

  @NonNull
  public final LinearLayout searchNullLayout;

  @NonNull
  public final TextView searchNullText;

  @NonNull
  public final LinearLayout subscriptSuccessLayout;

  @NonNull
  public final TextView textAdvancedSearch;

  @NonNull
  public final TextView textAreaOption;

  @NonNull
  public final TextView textGoSee;

  @NonNull
  public final TextView textSubscriptSuccess;

  @NonNull
  public final TextView textWorkType;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvItemSorting;

  @NonNull
  public final LinearLayout workTypeLayout;

  /**
   * Private, so the only caller is bind, which has already null-checked every argument. Parameters
   * are matched by position: imageAreaOption and imageWorkType are both AppCompatImageView, so
   * swapping them in bind's call would still compile and silently bind the wrong views.
   */
  private ResultSearchJobListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIAssistantAndMessageView aiAssistantView,
      @NonNull ExtendedFloatingActionButton applicationBoxButton,
      @NonNull CircleTextView applicationBoxCount, @NonNull LinearLayout areaOptionLayout,
      @NonNull Chip chipCommendButton, @NonNull ChipGroup chipGroupLayout,
      @NonNull Chip chipUpToDateButton, @NonNull LinearLayout conditionLayout,
      @NonNull StickyView customStickyRecyclerView, @NonNull LinearLayout gotoMatchButton,
      @NonNull ImageView icBack, @NonNull AppCompatImageView imageAreaOption,
      @NonNull AppCompatImageView imageWorkType, @NonNull LinearLayout imgItemSortingNew,
      @NonNull ImageView imgSortingNew, @NonNull ConstraintLayout layoutJobSearch,
      @NonNull ConstraintLayout layoutVoiceSearch, @NonNull AppCompatImageView moreButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout resetFilterLayout,
      @NonNull ImageView searchBarImg, @NonNull LinearLayout searchJobList,
      @NonNull ConstraintLayout searchKeyword, @NonNull TextView searchKeywordText,
      @NonNull Button searchNullButton, @NonNull LinearLayout searchNullLayout,
      @NonNull TextView searchNullText, @NonNull LinearLayout subscriptSuccessLayout,
      @NonNull TextView textAdvancedSearch, @NonNull TextView textAreaOption,
      @NonNull TextView textGoSee, @NonNull TextView textSubscriptSuccess,
      @NonNull TextView textWorkType, @NonNull FrameLayout titleLayout,
      @NonNull TextView titleName, @NonNull TextView tvItemSorting,
      @NonNull LinearLayout workTypeLayout) {
    // Plain assignments only; no view is read or changed while the instance is built.
    this.rootView = rootView;
    this.aiAssistantView = aiAssistantView;
    this.applicationBoxButton = applicationBoxButton;
    this.applicationBoxCount = applicationBoxCount;
    this.areaOptionLayout = areaOptionLayout;
    this.chipCommendButton = chipCommendButton;
    this.chipGroupLayout = chipGroupLayout;
    this.chipUpToDateButton = chipUpToDateButton;
    this.conditionLayout = conditionLayout;
    this.customStickyRecyclerView = customStickyRecyclerView;
    this.gotoMatchButton = gotoMatchButton;
    this.icBack = icBack;
    this.imageAreaOption = imageAreaOption;
    this.imageWorkType = imageWorkType;
    this.imgItemSortingNew = imgItemSortingNew;
    this.imgSortingNew = imgSortingNew;
    this.layoutJobSearch = layoutJobSearch;
    this.layoutVoiceSearch = layoutVoiceSearch;
    this.moreButton = moreButton;
    this.refreshLayout = refreshLayout;
    this.resetFilterLayout = resetFilterLayout;
    this.searchBarImg = searchBarImg;
    this.searchJobList = searchJobList;
    this.searchKeyword = searchKeyword;
    this.searchKeywordText = searchKeywordText;
    this.searchNullButton = searchNullButton;
    this.searchNullLayout = searchNullLayout;
    this.searchNullText = searchNullText;
    this.subscriptSuccessLayout = subscriptSuccessLayout;
    this.textAdvancedSearch = textAdvancedSearch;
    this.textAreaOption = textAreaOption;
    this.textGoSee = textGoSee;
    this.textSubscriptSuccess = textSubscriptSuccess;
    this.textWorkType = textWorkType;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.tvItemSorting = tvItemSorting;
    this.workTypeLayout = workTypeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received, the top of the tree, which is what has to be
    // attached or set as content for any of the fields to be shown.
    return rootView;
  }

  @NonNull
  public static ResultSearchJobListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root from the layout's width and
    // height attributes, so whoever attaches the root later has to supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultSearchJobListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller wants attaching, so that inflate
    // returns the layout's own root rather than the parent. Passing parent still lets it build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.result_search_job_list_layout, parent, false);
    // Attaching is done by hand after inflating; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind checks the new tree at once, a layout that lacks any expected id fails right at
    // inflate time rather than later, when the field is used.
    return bind(root);
  }

  @NonNull
  public static ResultSearchJobListLayoutBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    // The labeled block lets any of the 37 failed lookups skip the constructor with one break
    // instead of nesting the checks.
    missingId: {
      // id is set before each lookup so that, if this lookup returns null, the error after the
      // block reports exactly this id and not an earlier one.
      id = R.id.aiAssistantView;
      // findChildViewById searches the root's descendants but not the root itself. Its result is
      // cast to the declared local type, so a view of another class under this id throws
      // ClassCastException instead of taking the break.
      AIAssistantAndMessageView aiAssistantView = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantView == null) {
        break missingId;
      }

      id = R.id.application_box_button;
      ExtendedFloatingActionButton applicationBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxButton == null) {
        break missingId;
      }

      id = R.id.application_box_count;
      CircleTextView applicationBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxCount == null) {
        break missingId;
      }

      id = R.id.area_option_layout;
      LinearLayout areaOptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaOptionLayout == null) {
        break missingId;
      }

      id = R.id.chip_commend_button;
      Chip chipCommendButton = ViewBindings.findChildViewById(rootView, id);
      if (chipCommendButton == null) {
        break missingId;
      }

      id = R.id.chip_group_layout;
      ChipGroup chipGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupLayout == null) {
        break missingId;
      }

      id = R.id.chip_up_to_date_button;
      Chip chipUpToDateButton = ViewBindings.findChildViewById(rootView, id);
      if (chipUpToDateButton == null) {
        break missingId;
      }

      id = R.id.condition_layout;
      LinearLayout conditionLayout = ViewBindings.findChildViewById(rootView, id);
      if (conditionLayout == null) {
        break missingId;
      }

      id = R.id.custom_sticky_recyclerView;
      StickyView customStickyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customStickyRecyclerView == null) {
        break missingId;
      }

      id = R.id.goto_match_button;
      LinearLayout gotoMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoMatchButton == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.image_area_option;
      AppCompatImageView imageAreaOption = ViewBindings.findChildViewById(rootView, id);
      if (imageAreaOption == null) {
        break missingId;
      }

      id = R.id.image_work_type;
      AppCompatImageView imageWorkType = ViewBindings.findChildViewById(rootView, id);
      if (imageWorkType == null) {
        break missingId;
      }

      id = R.id.img_item_sorting_new;
      LinearLayout imgItemSortingNew = ViewBindings.findChildViewById(rootView, id);
      if (imgItemSortingNew == null) {
        break missingId;
      }

      id = R.id.img_sorting_new;
      ImageView imgSortingNew = ViewBindings.findChildViewById(rootView, id);
      if (imgSortingNew == null) {
        break missingId;
      }

      id = R.id.layout_job_search;
      ConstraintLayout layoutJobSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobSearch == null) {
        break missingId;
      }

      id = R.id.layout_voice_search;
      ConstraintLayout layoutVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoiceSearch == null) {
        break missingId;
      }

      id = R.id.more_button;
      AppCompatImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reset_filter_layout;
      LinearLayout resetFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetFilterLayout == null) {
        break missingId;
      }

      id = R.id.search_bar_img;
      ImageView searchBarImg = ViewBindings.findChildViewById(rootView, id);
      if (searchBarImg == null) {
        break missingId;
      }

      id = R.id.search_job_list;
      LinearLayout searchJobList = ViewBindings.findChildViewById(rootView, id);
      if (searchJobList == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      ConstraintLayout searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_keyword_text;
      TextView searchKeywordText = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordText == null) {
        break missingId;
      }

      id = R.id.search_null_button;
      Button searchNullButton = ViewBindings.findChildViewById(rootView, id);
      if (searchNullButton == null) {
        break missingId;
      }

      id = R.id.search_null_layout;
      LinearLayout searchNullLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchNullLayout == null) {
        break missingId;
      }

      id = R.id.search_null_text;
      TextView searchNullText = ViewBindings.findChildViewById(rootView, id);
      if (searchNullText == null) {
        break missingId;
      }

      id = R.id.subscript_success_layout;
      LinearLayout subscriptSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (subscriptSuccessLayout == null) {
        break missingId;
      }

      id = R.id.text_advanced_search;
      TextView textAdvancedSearch = ViewBindings.findChildViewById(rootView, id);
      if (textAdvancedSearch == null) {
        break missingId;
      }

      id = R.id.text_area_option;
      TextView textAreaOption = ViewBindings.findChildViewById(rootView, id);
      if (textAreaOption == null) {
        break missingId;
      }

      id = R.id.text_go_see;
      TextView textGoSee = ViewBindings.findChildViewById(rootView, id);
      if (textGoSee == null) {
        break missingId;
      }

      id = R.id.text_subscript_success;
      TextView textSubscriptSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptSuccess == null) {
        break missingId;
      }

      id = R.id.text_work_type;
      TextView textWorkType = ViewBindings.findChildViewById(rootView, id);
      if (textWorkType == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_item_sorting;
      TextView tvItemSorting = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSorting == null) {
        break missingId;
      }

      // Last lookup, so reaching the return below means all 37 ids resolved to views.
      id = R.id.work_type_layout;
      LinearLayout workTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (workTypeLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup. A root of another type
      // therefore throws ClassCastException only once all ids have been found, and a missing id is
      // reported first.
      return new ResultSearchJobListLayoutBinding((ConstraintLayout) rootView, aiAssistantView,
          applicationBoxButton, applicationBoxCount, areaOptionLayout, chipCommendButton,
          chipGroupLayout, chipUpToDateButton, conditionLayout, customStickyRecyclerView,
          gotoMatchButton, icBack, imageAreaOption, imageWorkType, imgItemSortingNew, imgSortingNew,
          layoutJobSearch, layoutVoiceSearch, moreButton, refreshLayout, resetFilterLayout,
          searchBarImg, searchJobList, searchKeyword, searchKeywordText, searchNullButton,
          searchNullLayout, searchNullText, subscriptSuccessLayout, textAdvancedSearch,
          textAreaOption, textGoSee, textSubscriptSuccess, textWorkType, titleLayout, titleName,
          tvItemSorting, workTypeLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name for
    // the message, for example "dorvovia.app1111:id/ic_back" when the back icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind keeps its @NonNull contract and no caller ever
    // gets a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
