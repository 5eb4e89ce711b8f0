/*
 * Inflates or wraps the search_job layout and exposes its named child views as final fields, and
 * one of them is the binding of an included layout rather than a plain view. inflate always routes
 * through bind, and bind is the only caller of the private constructor. bind looks up ids one
 * after another in a fixed order, and the first one it cannot find aborts the whole binding with
 * an exception that names that id. The keyword_layout view is found like the others, but it is
 * then passed to ViewSearchKeywordBinding.bind, and the resulting object, not the view, is stored.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.search_job.
 */
public final class SearchJobBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the inflated root to LinearLayout before
   * storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup hotKeyKeywordChip;

  @NonNull
  public final TextView hotKeyword;

  @NonNull
  public final ImageView imageArea;

  /**
   * Holds a nested binding object, so callers reach the included layout's own views through this
   * field instead of through a View.
   */
  @NonNull
  public final ViewSearchKeywordBinding keywordLayout;

  @NonNull
  public final TextView moreJob;

  @NonNull
  public final LinearLayout moreJobLayout;

  @NonNull
  public final ImageView removeKeyword;

  @NonNull
  public final TextView searchArea;

  @NonNull
  public final RelativeLayout searchAreaLayout;

  @NonNull
  public final TextView searchBarArea;

  @NonNull
  public final ImageView searchBarImg;

  @NonNull
  public final TextView searchBarType;

  @NonNull
  public final TextView searchBarWork;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView searchButtonClear;

  @NonNull
  public final LinearLayout searchHistory;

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
  public final TextView tvHistory;

  /**
   * Takes 24 references in the same order bind collects them. Because it is private, every
   * instance comes from bind with all references non-null.
   */
  private SearchJobBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup hotKeyKeywordChip, @NonNull TextView hotKeyword, @NonNull ImageView imageArea, @NonNull ViewSearchKeywordBinding keywordLayout, @NonNull TextView moreJob, @NonNull LinearLayout moreJobLayout, @NonNull ImageView removeKeyword, @NonNull TextView searchArea, @NonNull RelativeLayout searchAreaLayout, @NonNull TextView searchBarArea, @NonNull ImageView searchBarImg, @NonNull TextView searchBarType, @NonNull TextView searchBarWork, @NonNull TextView searchButton, @NonNull TextView searchButtonClear, @NonNull LinearLayout searchHistory, @NonNull RelativeLayout searchKeyword, @NonNull TextView searchText, @NonNull TextView searchType, @NonNull RelativeLayout searchTypeLayout, @NonNull TextView searchWork, @NonNull RelativeLayout searchWorkLayout, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.hotKeyKeywordChip = hotKeyKeywordChip;
    this.hotKeyword = hotKeyword;
    this.imageArea = imageArea;
    this.keywordLayout = keywordLayout;
    this.moreJob = moreJob;
    this.moreJobLayout = moreJobLayout;
    this.removeKeyword = removeKeyword;
    this.searchArea = searchArea;
    this.searchAreaLayout = searchAreaLayout;
    this.searchBarArea = searchBarArea;
    this.searchBarImg = searchBarImg;
    this.searchBarType = searchBarType;
    this.searchBarWork = searchBarWork;
    this.searchButton = searchButton;
    this.searchButtonClear = searchButtonClear;
    this.searchHistory = searchHistory;
    this.searchKeyword = searchKeyword;
    this.searchText = searchText;
    this.searchType = searchType;
    this.searchTypeLayout = searchTypeLayout;
    this.searchWork = searchWork;
    this.searchWorkLayout = searchWorkLayout;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent: the root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the inflater returns the layout's own root, which bind needs. A
    // non-null parent still shapes the root's layout params. With attachToParent true, parent must
    // be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.search_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchJobBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break happens it names the id that came back null.
    // That id is then used to build the exception message.
    int id;
    // Every break jumps past the return at the end of this block, so either every lookup succeeds
    // or the method throws.
    missingId: {
      id = R.id.hot_key_keyword_chip;
      ChipGroup hotKeyKeywordChip = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyKeywordChip == null) {
        break missingId;
      }

      id = R.id.hot_keyword;
      TextView hotKeyword = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyword == null) {
        break missingId;
      }

      id = R.id.image_area;
      ImageView imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.keyword_layout;
      // Kept as a plain View because it is only handed on to the nested binding's bind and never
      // stored directly.
      View keywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordLayout == null) {
        break missingId;
      }
      // Binding happens right after the null check, so the included layout is resolved before any
      // later lookup. If keyword_layout itself is absent, the break above fires first and this
      // call is never reached.
      ViewSearchKeywordBinding binding_keywordLayout = ViewSearchKeywordBinding.bind(keywordLayout);

      // The id moves on from keyword_layout here. A failure from this point on is therefore
      // reported under the later id, not under the included layout.
      id = R.id.more_job;
      TextView moreJob = ViewBindings.findChildViewById(rootView, id);
      if (moreJob == null) {
        break missingId;
      }

      id = R.id.more_job_layout;
      LinearLayout moreJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreJobLayout == null) {
        break missingId;
      }

      id = R.id.remove_keyword;
      ImageView removeKeyword = ViewBindings.findChildViewById(rootView, id);
      if (removeKeyword == null) {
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

      id = R.id.search_button_clear;
      TextView searchButtonClear = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonClear == null) {
        break missingId;
      }

      id = R.id.search_history;
      LinearLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      // Despite its name, this lookup expects a RelativeLayout; the text view for the query is
      // looked up separately under search_text.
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

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // The arguments follow the constructor's order exactly. Swapping two of the same type, such
      // as two TextViews, would compile but bind the wrong views to the fields. The cast requires
      // the root to be a LinearLayout.
      return new SearchJobBinding((LinearLayout) rootView, hotKeyKeywordChip, hotKeyword, imageArea, binding_keywordLayout, moreJob, moreJobLayout, removeKeyword, searchArea, searchAreaLayout, searchBarArea, searchBarImg, searchBarType, searchBarWork, searchButton, searchButtonClear, searchHistory, searchKeyword, searchText, searchType, searchTypeLayout, searchWork, searchWorkLayout, tvHistory);
    }
    // Resolves the stored id to its "package:type/entry" name. For example, a missing
    // search_button gives a message ending in "id/search_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
