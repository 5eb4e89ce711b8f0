/*
 * Binds the search-keyword layout to typed fields. inflate builds the tree from
 * R.layout.view_search_keyword, and bind then finds sixteen required children by id in a fixed
 * order. bind is the only place the tree is checked: it either returns a binding with all sixteen
 * references set or throws, naming the first id it could not find. The fields point into one view
 * tree owned by the caller, and the class adds no state or behaviour of its own.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_search_keyword.
 */
public final class ViewSearchKeywordBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set on it; the binding
   * only holds the reference.
   */
  @NonNull
  public final RecyclerView cardViewKeywordSearchingList;

  @NonNull
  public final TextView checkKeywordRecordButton;

  @NonNull
  public final LinearLayout chipGroupLayout;

  @NonNull
  public final LinearLayout clearKeywordLayout;

  @NonNull
  public final TextView confirmSearchButton;

  @NonNull
  public final RelativeLayout hotKeyLayout;

  @NonNull
  public final TextView keywordClearKeyword;

  @NonNull
  public final TextView keywordRecord;

  /**
   * Chips are children of a ChipGroup, so adding or removing chips is done on this view.
   */
  @NonNull
  public final ChipGroup keywordRecordChip;

  /**
   * A ConstraintLayout Group is not a container. It applies its visibility and elevation to the
   * views it references, so hiding it hides those views while they stay where they are in the
   * tree.
   */
  @NonNull
  public final Group keywordRecordLayoutGroup;

  @NonNull
  public final ImageView keywordRemoveKeyword;

  @NonNull
  public final EditText keywordSearchBarEdit;

  @NonNull
  public final RelativeLayout keywordSearching;

  /**
   * A HorizontalScrollView may host only one direct child, which is what scrolls sideways.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final ChipGroup searchTrendsChipGroup;

  @NonNull
  public final TextView searchTrendsList;

  /**
   * The constructor is private, so instances come only from bind, after each argument has passed
   * its null check.
   */
  private ViewSearchKeywordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardViewKeywordSearchingList, @NonNull TextView checkKeywordRecordButton, @NonNull LinearLayout chipGroupLayout, @NonNull LinearLayout clearKeywordLayout, @NonNull TextView confirmSearchButton, @NonNull RelativeLayout hotKeyLayout, @NonNull TextView keywordClearKeyword, @NonNull TextView keywordRecord, @NonNull ChipGroup keywordRecordChip, @NonNull Group keywordRecordLayoutGroup, @NonNull ImageView keywordRemoveKeyword, @NonNull EditText keywordSearchBarEdit, @NonNull RelativeLayout keywordSearching, @NonNull HorizontalScrollView scrollView, @NonNull ChipGroup searchTrendsChipGroup, @NonNull TextView searchTrendsList) {
    this.rootView = rootView;
    this.cardViewKeywordSearchingList = cardViewKeywordSearchingList;
    this.checkKeywordRecordButton = checkKeywordRecordButton;
    this.chipGroupLayout = chipGroupLayout;
    this.clearKeywordLayout = clearKeywordLayout;
    this.confirmSearchButton = confirmSearchButton;
    this.hotKeyLayout = hotKeyLayout;
    this.keywordClearKeyword = keywordClearKeyword;
    this.keywordRecord = keywordRecord;
    this.keywordRecordChip = keywordRecordChip;
    this.keywordRecordLayoutGroup = keywordRecordLayoutGroup;
    this.keywordRemoveKeyword = keywordRemoveKeyword;
    this.keywordSearchBarEdit = keywordSearchBarEdit;
    this.keywordSearching = keywordSearching;
    this.scrollView = scrollView;
    this.searchTrendsChipGroup = searchTrendsChipGroup;
    this.searchTrendsList = searchTrendsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not built against any parent type.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but never attached by the inflater. Attaching is done
    // below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchKeywordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id left at the id that failed, skipping the
    // return and landing on the throw below.
    missingId: {
      id = R.id.card_view_keyword_searching_list;
      // findChildViewById searches below the root but not the root itself, and returns null when
      // the id is absent. That null is the only way a lookup here can fail.
      RecyclerView cardViewKeywordSearchingList = ViewBindings.findChildViewById(rootView, id);
      if (cardViewKeywordSearchingList == null) {
        break missingId;
      }

      id = R.id.check_keyword_record_button;
      TextView checkKeywordRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (checkKeywordRecordButton == null) {
        break missingId;
      }

      id = R.id.chip_group_layout;
      LinearLayout chipGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupLayout == null) {
        break missingId;
      }

      id = R.id.clear_keyword_layout;
      LinearLayout clearKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearKeywordLayout == null) {
        break missingId;
      }

      id = R.id.confirm_search_button;
      TextView confirmSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmSearchButton == null) {
        break missingId;
      }

      id = R.id.hot_key_layout;
      RelativeLayout hotKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyLayout == null) {
        break missingId;
      }

      id = R.id.keyword_clear_keyword;
      TextView keywordClearKeyword = ViewBindings.findChildViewById(rootView, id);
      if (keywordClearKeyword == null) {
        break missingId;
      }

      id = R.id.keyword_record;
      TextView keywordRecord = ViewBindings.findChildViewById(rootView, id);
      if (keywordRecord == null) {
        break missingId;
      }

      id = R.id.keyword_record_chip;
      ChipGroup keywordRecordChip = ViewBindings.findChildViewById(rootView, id);
      if (keywordRecordChip == null) {
        break missingId;
      }

      id = R.id.keyword_record_layout_group;
      // A Group is found like any view because it sits in the tree, even though it draws nothing.
      Group keywordRecordLayoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (keywordRecordLayoutGroup == null) {
        break missingId;
      }

      id = R.id.keyword_remove_keyword;
      ImageView keywordRemoveKeyword = ViewBindings.findChildViewById(rootView, id);
      if (keywordRemoveKeyword == null) {
        break missingId;
      }

      id = R.id.keyword_search_bar_edit;
      EditText keywordSearchBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearchBarEdit == null) {
        break missingId;
      }

      id = R.id.keyword_searching;
      RelativeLayout keywordSearching = ViewBindings.findChildViewById(rootView, id);
      if (keywordSearching == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_trends_chip_group;
      ChipGroup searchTrendsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendsChipGroup == null) {
        break missingId;
      }

      id = R.id.search_trends_list;
      TextView searchTrendsList = ViewBindings.findChildViewById(rootView, id);
      if (searchTrendsList == null) {
        break missingId;
      }

      // This line is reached only when all sixteen lookups succeeded. Argument order must match
      // the constructor's parameter order, because several share a type (five TextViews, two
      // ChipGroups, two LinearLayouts, two RelativeLayouts), so a swap would still compile.
      return new ViewSearchKeywordBinding((LinearLayout) rootView, cardViewKeywordSearchingList, checkKeywordRecordButton, chipGroupLayout, clearKeywordLayout, confirmSearchButton, hotKeyLayout, keywordClearKeyword, keywordRecord, keywordRecordChip, keywordRecordLayoutGroup, keywordRemoveKeyword, keywordSearchBarEdit, keywordSearching, scrollView, searchTrendsChipGroup, searchTrendsList);
    }
    // Example: if keyword_record is absent, the seven ids before it were found, id still holds
    // R.id.keyword_record, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
