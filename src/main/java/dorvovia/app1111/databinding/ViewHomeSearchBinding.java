/*
 * Binds the view_home_search screen: a ConstraintLayout root with two chip groups, a RecyclerView,
 * toolbar text buttons, a divider, a Group helper and an included search bar. inflate builds the
 * tree and calls bind. bind resolves twelve children in a fixed order, stops at the first missing
 * one and throws with its resource name. The search bar is the only child not stored as a raw
 * view; its view is wrapped in its own ViewPartTimeHomeSearchBarBinding, so callers reach its
 * inner views through searchBar.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import dorvovia.app1111.R;

public final class ViewHomeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView checkSearchKeywordRecordButton;

  /**
   * This field is typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ChipGroup keywordRecordChipGroup;

  @NonNull
  public final TextView keywordRecordHeader;

  /**
   * This is a ConstraintLayout Group helper. It is found by id like any other child, and setting
   * its visibility applies to the views it references inside the ConstraintLayout.
   */
  @NonNull
  public final Group keywordViewGroup;

  @NonNull
  public final RecyclerView relatedKeywordRecyclerView;

  /**
   * Nested binding for the included search bar, built inside bind from the view whose id is
   * search_bar.
   */
  @NonNull
  public final ViewPartTimeHomeSearchBarBinding searchBar;

  @NonNull
  public final LinearLayout searchKeywordRecordToolbar;

  @NonNull
  public final ChipGroup searchTrendsListChipGroup;

  @NonNull
  public final TextView searchTrendsListHeader;

  /**
   * Receives views that bind has already resolved. Because the constructor is private, bind and
   * inflate are the only ways to get an instance.
   */
  private ViewHomeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView cancelButton,
      @NonNull TextView checkSearchKeywordRecordButton, @NonNull View divider,
      @NonNull ChipGroup keywordRecordChipGroup, @NonNull TextView keywordRecordHeader,
      @NonNull Group keywordViewGroup, @NonNull RecyclerView relatedKeywordRecyclerView,
      @NonNull ViewPartTimeHomeSearchBarBinding searchBar,
      @NonNull LinearLayout searchKeywordRecordToolbar,
      @NonNull ChipGroup searchTrendsListChipGroup, @NonNull TextView searchTrendsListHeader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.checkSearchKeywordRecordButton = checkSearchKeywordRecordButton;
    this.divider = divider;
    this.keywordRecordChipGroup = keywordRecordChipGroup;
    this.keywordRecordHeader = keywordRecordHeader;
    this.keywordViewGroup = keywordViewGroup;
    this.relatedKeywordRecyclerView = relatedKeywordRecyclerView;
    this.searchBar = searchBar;
    this.searchKeywordRecordToolbar = searchKeywordRecordToolbar;
    this.searchTrendsListChipGroup = searchTrendsListChipGroup;
    this.searchTrendsListHeader = searchTrendsListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view as
    // the layout root, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that, on a break, id still holds the one that
      // failed. For example, if only cancel_button is absent, bottom_layout passes and the
      // exception names cancel_button.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.check_search_keyword_record_button;
      TextView checkSearchKeywordRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (checkSearchKeywordRecordButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.keyword_record_chip_group;
      ChipGroup keywordRecordChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (keywordRecordChipGroup == null) {
        break missingId;
      }

      id = R.id.keyword_record_header;
      TextView keywordRecordHeader = ViewBindings.findChildViewById(rootView, id);
      if (keywordRecordHeader == null) {
        break missingId;
      }

      id = R.id.keyword_view_group;
      Group keywordViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (keywordViewGroup == null) {
        break missingId;
      }

      id = R.id.related_keyword_recycler_view;
      RecyclerView relatedKeywordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (relatedKeywordRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // The search bar is found as a plain View because its typed wrapper comes from the nested
      // binding below, not from a widget cast.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested binding is built before the last three lookups. If one of those lookups then
      // fails, this nested binding is discarded along with the rest.
      ViewPartTimeHomeSearchBarBinding binding_searchBar = ViewPartTimeHomeSearchBarBinding.bind(searchBar);

      id = R.id.search_keyword_record_toolbar;
      LinearLayout searchKeywordRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordRecordToolbar == null) {
        break missingId;
      }

      id = R.id.search_trends_list_chip_group;
      ChipGroup searchTrendsListChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendsListChipGroup == null) {
        break missingId;
      }

      id = R.id.search_trends_list_header;
      TextView searchTrendsListHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendsListHeader == null) {
        break missingId;
      }

      return new ViewHomeSearchBinding((ConstraintLayout) rootView, bottomLayout, cancelButton,
          checkSearchKeywordRecordButton, divider, keywordRecordChipGroup, keywordRecordHeader,
          keywordViewGroup, relatedKeywordRecyclerView, binding_searchBar,
          searchKeywordRecordToolbar, searchTrendsListChipGroup, searchTrendsListHeader);
    }
    // getResourceName returns the qualified package:type/entry form of the id, so the message
    // points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
