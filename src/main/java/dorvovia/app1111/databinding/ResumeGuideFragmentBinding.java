/*
 * Binds the views of the resume_guide_fragment layout to typed fields so callers can reach them
 * without their own lookups. The static inflate methods build the view tree from the layout and
 * pass its root to bind, which finds 19 required child views by id and hands them with the root to
 * the private constructor. bind can also be called directly on a view tree inflated elsewhere.
 * Every field is final and set once, so a binding always reflects the tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

/**
 * Holds a RelativeLayout root plus 19 descendant views, each non-null once the instance exists,
 * because bind throws rather than building a partial binding.
 */
public final class ResumeGuideFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, unlike the public child fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout fromRegisterBtnGroup;

  @NonNull
  public final TextView gotoExperience;

  @NonNull
  public final TextView gotoWriteResume;

  @NonNull
  public final ImageView imageArea;

  @NonNull
  public final RelativeLayout jobSelectLayout;

  /**
   * Present as a view only; its adapter and layout manager are not set here and must be supplied
   * by the caller.
   */
  @NonNull
  public final RecyclerView quickJobTypeRecyclerView;

  @NonNull
  public final LinearLayout quickTitle;

  @NonNull
  public final LinearLayout registerTitle;

  @NonNull
  public final TextView registerUsername;

  @NonNull
  public final TextView searchArea;

  @NonNull
  public final RelativeLayout searchAreaLayout;

  @NonNull
  public final TextView searchBarArea;

  @NonNull
  public final TextView searchBarType;

  @NonNull
  public final TextView searchBarWork;

  @NonNull
  public final TextView searchType;

  @NonNull
  public final RelativeLayout searchTypeLayout;

  @NonNull
  public final TextView searchWork;

  @NonNull
  public final RelativeLayout searchWorkLayout;

  @NonNull
  public final TextView startUseButton;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ResumeGuideFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout fromRegisterBtnGroup, @NonNull TextView gotoExperience,
      @NonNull TextView gotoWriteResume, @NonNull ImageView imageArea,
      @NonNull RelativeLayout jobSelectLayout, @NonNull RecyclerView quickJobTypeRecyclerView,
      @NonNull LinearLayout quickTitle, @NonNull LinearLayout registerTitle,
      @NonNull TextView registerUsername, @NonNull TextView searchArea,
      @NonNull RelativeLayout searchAreaLayout, @NonNull TextView searchBarArea,
      @NonNull TextView searchBarType, @NonNull TextView searchBarWork, @NonNull TextView searchType,
      @NonNull RelativeLayout searchTypeLayout, @NonNull TextView searchWork,
      @NonNull RelativeLayout searchWorkLayout, @NonNull TextView startUseButton) {
    this.rootView = rootView;
    this.fromRegisterBtnGroup = fromRegisterBtnGroup;
    this.gotoExperience = gotoExperience;
    this.gotoWriteResume = gotoWriteResume;
    this.imageArea = imageArea;
    this.jobSelectLayout = jobSelectLayout;
    this.quickJobTypeRecyclerView = quickJobTypeRecyclerView;
    this.quickTitle = quickTitle;
    this.registerTitle = registerTitle;
    this.registerUsername = registerUsername;
    this.searchArea = searchArea;
    this.searchAreaLayout = searchAreaLayout;
    this.searchBarArea = searchBarArea;
    this.searchBarType = searchBarType;
    this.searchBarWork = searchBarWork;
    this.searchType = searchType;
    this.searchTypeLayout = searchTypeLayout;
    this.searchWork = searchWork;
    this.searchWorkLayout = searchWorkLayout;
    this.startUseButton = startUseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout passed into bind, which a fragment would return as its
    // content view.
    return rootView;
  }

  @NonNull
  public static ResumeGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent from which to generate layout params
    // for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it.
   */
  @NonNull
  public static ResumeGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params suited to that
    // parent but keeps attachment under this method's control. It attaches only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.resume_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so the same missing-view checks apply whether the tree was
    // inflated here or elsewhere.
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first required id not found under rootView. It throws
   * ClassCastException if rootView is not a RelativeLayout.
   */
  @NonNull
  public static ResumeGuideFragmentBinding bind(@NonNull View rootView) {
    // Any failed lookup breaks out with the id of the missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if every view up to search_bar_area is found but search_bar_type is not, id equals
    // R.id.search_bar_type when the break runs.
    missingId: {
      id = R.id.fromRegisterBtnGroup;
      // findChildViewById searches only the descendants of rootView. A matching id on rootView
      // itself is not found.
      LinearLayout fromRegisterBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (fromRegisterBtnGroup == null) {
        break missingId;
      }

      id = R.id.goto_experience;
      TextView gotoExperience = ViewBindings.findChildViewById(rootView, id);
      if (gotoExperience == null) {
        break missingId;
      }

      id = R.id.goto_write_resume;
      TextView gotoWriteResume = ViewBindings.findChildViewById(rootView, id);
      if (gotoWriteResume == null) {
        break missingId;
      }

      id = R.id.image_area;
      ImageView imageArea = ViewBindings.findChildViewById(rootView, id);
      if (imageArea == null) {
        break missingId;
      }

      id = R.id.job_select_layout;
      RelativeLayout jobSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobSelectLayout == null) {
        break missingId;
      }

      id = R.id.quickJobTypeRecyclerView;
      RecyclerView quickJobTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickJobTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.quick_title;
      LinearLayout quickTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickTitle == null) {
        break missingId;
      }

      id = R.id.register_title;
      LinearLayout registerTitle = ViewBindings.findChildViewById(rootView, id);
      if (registerTitle == null) {
        break missingId;
      }

      id = R.id.register_username;
      TextView registerUsername = ViewBindings.findChildViewById(rootView, id);
      if (registerUsername == null) {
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

      id = R.id.startUseButton;
      TextView startUseButton = ViewBindings.findChildViewById(rootView, id);
      if (startUseButton == null) {
        break missingId;
      }

      // This line is reached only after all 19 lookups succeed. The cast is what ties the binding
      // to a RelativeLayout root.
      return new ResumeGuideFragmentBinding((RelativeLayout) rootView, fromRegisterBtnGroup,
          gotoExperience, gotoWriteResume, imageArea, jobSelectLayout, quickJobTypeRecyclerView,
          quickTitle, registerTitle, registerUsername, searchArea, searchAreaLayout,
          searchBarArea, searchBarType, searchBarWork, searchType, searchTypeLayout, searchWork,
          searchWorkLayout, startUseButton);
    }
    // getResourceName returns the full package:type/entry form, such as
    // dorvovia.app1111:id/search_bar_type, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used even though no null was dereferenced, so callers see one
    // exception type for any missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
