/*
 * Binds an outer layout that combines one included job layout with a RecyclerView, a back
 * ImageView and several TextViews under a LinearLayout root. bind looks up the nine children by id
 * in declaration order. For apply_main_job_layout it finds the included root as a plain View,
 * immediately binds it with FragmentSimilarApplyApplyMainJobLayoutBinding.bind, and stores that
 * nested binding rather than the view. Any missing child ends the search with a
 * NullPointerException naming its id, and the inflate overloads only add the inflate step before
 * bind.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_similar_apply.
 */
public final class FragmentSimilarApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appBarTitle;

  /**
   * Nested binding for the included layout. Its own fields give access to the six inner views, and
   * its getRoot returns the included LinearLayout.
   */
  @NonNull
  public final FragmentSimilarApplyApplyMainJobLayoutBinding applyMainJobLayout;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final TextView mainItemTitleText;

  @NonNull
  public final TextView nextStepText;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final RecyclerView similarJobRecyclerView;

  @NonNull
  public final TextView similarTitleText;

  @NonNull
  public final TextView totalText;

  private FragmentSimilarApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView appBarTitle, @NonNull FragmentSimilarApplyApplyMainJobLayoutBinding applyMainJobLayout, @NonNull ImageView imageBack, @NonNull TextView mainItemTitleText, @NonNull TextView nextStepText, @NonNull TextView selectAllText, @NonNull RecyclerView similarJobRecyclerView, @NonNull TextView similarTitleText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.appBarTitle = appBarTitle;
    this.applyMainJobLayout = applyMainJobLayout;
    this.imageBack = imageBack;
    this.mainItemTitleText = mainItemTitleText;
    this.nextStepText = nextStepText;
    this.selectAllText = selectAllText;
    this.similarJobRecyclerView = similarJobRecyclerView;
    this.similarTitleText = similarTitleText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimilarApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimilarApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the outer layout is inflated here; the included layout arrives as part of the same tree
    // and is bound, not inflated again.
    View root = inflater.inflate(R.layout.fragment_similar_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimilarApplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_title;
      TextView appBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.apply_main_job_layout;
      // Looked up as a plain View, since its concrete type is checked only by the nested bind's
      // LinearLayout cast.
      View applyMainJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyMainJobLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. A missing inner view therefore
      // throws from there, naming an inner id, even if image_back or later outer ids are also
      // absent.
      FragmentSimilarApplyApplyMainJobLayoutBinding binding_applyMainJobLayout = FragmentSimilarApplyApplyMainJobLayoutBinding.bind(applyMainJobLayout);

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.main_item_title_text;
      TextView mainItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (mainItemTitleText == null) {
        break missingId;
      }

      id = R.id.next_step_text;
      TextView nextStepText = ViewBindings.findChildViewById(rootView, id);
      if (nextStepText == null) {
        break missingId;
      }

      id = R.id.select_all_text;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.similar_job_recycler_view;
      RecyclerView similarJobRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (similarJobRecyclerView == null) {
        break missingId;
      }

      id = R.id.similar_title_text;
      TextView similarTitleText = ViewBindings.findChildViewById(rootView, id);
      if (similarTitleText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // All nine lookups have succeeded at this point. The outer root is cast to LinearLayout only
      // now, after the nested binding already exists.
      return new FragmentSimilarApplyBinding((LinearLayout) rootView, appBarTitle, binding_applyMainJobLayout, imageBack, mainItemTitleText, nextStepText, selectAllText, similarJobRecyclerView, similarTitleText, totalText);
    }
    // Only breaks in the block above lead here; exceptions thrown by the nested bind bypass this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
