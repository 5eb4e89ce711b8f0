/*
 * Gives typed, non-null access to the views of the search_work layout, whose root is a
 * RelativeLayout, plus a nested binding for the sub-layout found under keyword_layout. Both
 * inflate methods end in bind. bind looks up each required view by id in a fixed order, turns the
 * keyword_layout view into a ViewSearchKeywordBinding partway through, and passes everything to
 * the private constructor. Every field is final and set once, so the binding keeps the views found
 * at bind time. If any id is missing, bind throws a NullPointerException naming the first one not
 * found and returns no binding.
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

import com.google.android.material.chip.ChipGroup;

import dorvovia.app1111.R;

public final class SearchWorkBinding implements ViewBinding {
  /**
   * Root of the layout, reached only through getRoot; unlike the other fields it comes from
   * casting the view given to bind, not from an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like schoolArea, found by id from the root like every other field, so where the button sits in
   * the layout, inside radioGroup or not, does not change how the binding gets it.
   */
  @NonNull
  public final RadioButton area;

  @NonNull
  public final RelativeLayout areaLayout;

  /**
   * A ChipGroup from the Material Components library, so the view with this id in the layout must
   * be that class or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final ChipGroup hotKeyKeywordChip;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View hotKeyLine;

  @NonNull
  public final TextView hotKeyword;

  @NonNull
  public final RelativeLayout hotListLayout;

  @NonNull
  public final ImageView imageArea;

  /**
   * The view with id keyword_layout is not stored itself; only the binding built from it in bind
   * is kept here.
   */
  @NonNull
  public final ViewSearchKeywordBinding keywordLayout;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView moreJob;

  @NonNull
  public final LinearLayout moreJobLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout radioGroupLayout;

  @NonNull
  public final ImageView removeKeyword;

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
  public final RelativeLayout searchAreaSchoolLayout;

  @NonNull
  public final TextView searchBarArea;

  @NonNull
  public final ImageView searchBarImg;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final TextView searchButtonClear;

  @NonNull
  public final LinearLayout searchButtonLayout;

  @NonNull
  public final RelativeLayout searchCondition;

  @NonNull
  public final LinearLayout searchHistory;

  @NonNull
  public final RelativeLayout searchKeyword;

  @NonNull
  public final LinearLayout searchKeywordLayout;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final TextView tvHistory;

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
   * Only bind calls this, after every lookup has returned a view and the nested binding has been
   * built, so no argument is null.
   */
  private SearchWorkBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton area,
      @NonNull RelativeLayout areaLayout, @NonNull ChipGroup hotKeyKeywordChip,
      @NonNull View hotKeyLine, @NonNull TextView hotKeyword, @NonNull RelativeLayout hotListLayout,
      @NonNull ImageView imageArea, @NonNull ViewSearchKeywordBinding keywordLayout,
      @NonNull TextView location, @NonNull TextView moreJob, @NonNull LinearLayout moreJobLayout,
      @NonNull RadioGroup radioGroup, @NonNull RelativeLayout radioGroupLayout,
      @NonNull ImageView removeKeyword, @NonNull RadioButton schoolArea,
      @NonNull RelativeLayout schoolLayout, @NonNull TextView schoolText,
      @NonNull TextView schoolTitle, @NonNull TextView searchArea,
      @NonNull RelativeLayout searchAreaSchoolLayout, @NonNull TextView searchBarArea,
      @NonNull ImageView searchBarImg, @NonNull TextView searchButton,
      @NonNull TextView searchButtonClear, @NonNull LinearLayout searchButtonLayout,
      @NonNull RelativeLayout searchCondition, @NonNull LinearLayout searchHistory,
      @NonNull RelativeLayout searchKeyword, @NonNull LinearLayout searchKeywordLayout,
      @NonNull TextView searchText, @NonNull TextView tvHistory, @NonNull TextView workTime,
      @NonNull RelativeLayout workTimeLayout, @NonNull TextView workTimeText,
      @NonNull TextView workTreatment, @NonNull RelativeLayout workTreatmentLayout,
      @NonNull TextView workTreatmentText) {
    this.rootView = rootView;
    this.area = area;
    this.areaLayout = areaLayout;
    this.hotKeyKeywordChip = hotKeyKeywordChip;
    this.hotKeyLine = hotKeyLine;
    this.hotKeyword = hotKeyword;
    this.hotListLayout = hotListLayout;
    this.imageArea = imageArea;
    this.keywordLayout = keywordLayout;
    this.location = location;
    this.moreJob = moreJob;
    this.moreJobLayout = moreJobLayout;
    this.radioGroup = radioGroup;
    this.radioGroupLayout = radioGroupLayout;
    this.removeKeyword = removeKeyword;
    this.schoolArea = schoolArea;
    this.schoolLayout = schoolLayout;
    this.schoolText = schoolText;
    this.schoolTitle = schoolTitle;
    this.searchArea = searchArea;
    this.searchAreaSchoolLayout = searchAreaSchoolLayout;
    this.searchBarArea = searchBarArea;
    this.searchBarImg = searchBarImg;
    this.searchButton = searchButton;
    this.searchButtonClear = searchButtonClear;
    this.searchButtonLayout = searchButtonLayout;
    this.searchCondition = searchCondition;
    this.searchHistory = searchHistory;
    this.searchKeyword = searchKeyword;
    this.searchKeywordLayout = searchKeywordLayout;
    this.searchText = searchText;
    this.tvHistory = tvHistory;
    this.workTime = workTime;
    this.workTimeLayout = workTimeLayout;
    this.workTimeText = workTimeText;
    this.workTreatment = workTreatment;
    this.workTreatmentLayout = workTreatmentLayout;
    this.workTreatmentText = workTreatmentText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes in the XML take no effect until it is added to a parent.
   */
  @NonNull
  public static SearchWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built for the root; attaching is always
    // false here so inflate returns the layout's own root rather than the parent, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.search_work, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it directly;
    // the view is added before bind runs, so a missing id still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of search_work: each id is searched for among its descendants, and
   * it is cast to RelativeLayout when the binding is built.
   */
  @NonNull
  public static SearchWorkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // missing id in this order; a successful run returns inside the block and never reaches the
    // throw.
    missingId: {
      id = R.id.area;
      // The lookup searches the descendants of rootView, skipping rootView itself; a view that has
      // this id but is not a RadioButton fails the assignment with ClassCastException instead of
      // reaching the null check.
      RadioButton area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.area_layout;
      RelativeLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.hot_key_keyword_chip;
      ChipGroup hotKeyKeywordChip = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyKeywordChip == null) {
        break missingId;
      }

      id = R.id.hotKey_line;
      View hotKeyLine = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyLine == null) {
        break missingId;
      }

      id = R.id.hot_keyword;
      TextView hotKeyword = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyword == null) {
        break missingId;
      }

      id = R.id.hot_list_layout;
      RelativeLayout hotListLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotListLayout == null) {
        break missingId;
      }

      id = R.id.image_area;
      ImageView imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.keyword_layout;
      // Read as plain View because its type does not matter here; the null check only proves that
      // the included sub-layout's root exists.
      View keywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordLayout == null) {
        break missingId;
      }
      // Whatever ViewSearchKeywordBinding.bind raises goes straight out of this method, outside
      // the missingId path, so this method does not build that message; the lookups from location
      // onward run only after this call returns.
      ViewSearchKeywordBinding binding_keywordLayout = ViewSearchKeywordBinding.bind(keywordLayout);

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup_layout;
      RelativeLayout radioGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLayout == null) {
        break missingId;
      }

      id = R.id.remove_keyword;
      ImageView removeKeyword = ViewBindings.findChildViewById(rootView, id);
      if (removeKeyword == null) {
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

      id = R.id.search_area_school_layout;
      RelativeLayout searchAreaSchoolLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaSchoolLayout == null) {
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

      id = R.id.search_button_layout;
      LinearLayout searchButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonLayout == null) {
        break missingId;
      }

      id = R.id.search_condition;
      RelativeLayout searchCondition = ViewBindings.findChildViewById(rootView, id);
      if (searchCondition == null) {
        break missingId;
      }

      id = R.id.search_history;
      LinearLayout searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.search_keyword;
      RelativeLayout searchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchKeyword == null) {
        break missingId;
      }

      id = R.id.search_keyword_layout;
      LinearLayout searchKeywordLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchKeywordLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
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

      // The root is cast to RelativeLayout only here, after every id check, so a root of another
      // type passes all the lookups and then fails with ClassCastException.
      return new SearchWorkBinding((RelativeLayout) rootView, area, areaLayout, hotKeyKeywordChip,
          hotKeyLine, hotKeyword, hotListLayout, imageArea, binding_keywordLayout, location,
          moreJob, moreJobLayout, radioGroup, radioGroupLayout, removeKeyword, schoolArea,
          schoolLayout, schoolText, schoolTitle, searchArea, searchAreaSchoolLayout, searchBarArea,
          searchBarImg, searchButton, searchButtonClear, searchButtonLayout, searchCondition,
          searchHistory, searchKeyword, searchKeywordLayout, searchText, tvHistory, workTime,
          workTimeLayout, workTimeText, workTreatment, workTreatmentLayout, workTreatmentText);
    }
    // Example: if area exists but area_layout does not, the block breaks at the second check with
    // id set to R.id.area_layout; getResourceName expands it to its package:type/entry name, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
