/*
 * Binds the bonus items section of the resume detail screen: a LinearLayout root with a title
 * TextView and seven ResumeDetailItemView rows. The inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the eight children by ID in a fixed order and builds an instance
 * only when all are present. FragmentResumeDetailBinding.bind calls bind on the view it finds
 * under bonus_item_layout, so an error here surfaces while binding that outer screen.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.ResumeDetailItemView;

/**
 * Holds the views of R.layout.fragment_resume_detail_bonus_item_layout.
 */
public final class FragmentResumeDetailBonusItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the view with this ID must really be a ResumeDetailItemView
   * or the assignment in bind fails with ClassCastException; the same holds for the six other
   * rows.
   */
  @NonNull
  public final ResumeDetailItemView autobiographyView;

  @NonNull
  public final TextView bonusItemTitle;

  @NonNull
  public final ResumeDetailItemView collectionView;

  @NonNull
  public final ResumeDetailItemView computerSkillView;

  @NonNull
  public final ResumeDetailItemView languageExperienceView;

  @NonNull
  public final ResumeDetailItemView recommenderView;

  @NonNull
  public final ResumeDetailItemView schoolExperienceView;

  @NonNull
  public final ResumeDetailItemView selfImprovementView;

  /**
   * Private; only bind constructs it, with all eight children found.
   */
  private FragmentResumeDetailBonusItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ResumeDetailItemView autobiographyView, @NonNull TextView bonusItemTitle, @NonNull ResumeDetailItemView collectionView, @NonNull ResumeDetailItemView computerSkillView, @NonNull ResumeDetailItemView languageExperienceView, @NonNull ResumeDetailItemView recommenderView, @NonNull ResumeDetailItemView schoolExperienceView, @NonNull ResumeDetailItemView selfImprovementView) {
    this.rootView = rootView;
    this.autobiographyView = autobiographyView;
    this.bonusItemTitle = bonusItemTitle;
    this.collectionView = collectionView;
    this.computerSkillView = computerSkillView;
    this.languageExperienceView = languageExperienceView;
    this.recommenderView = recommenderView;
    this.schoolExperienceView = schoolExperienceView;
    this.selfImprovementView = selfImprovementView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeDetailBonusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeDetailBonusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand when attachToParent is true; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_resume_detail_bonus_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeDetailBonusItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the ID being looked up; breaking out leaves it on the first missing child, checked
    // in the order autobiography_view, bonus_item_title, collection_view, computer_skill_view,
    // language_experience_view, recommender_view, school_experience_view, self_improvement_view.
    missingId: {
      id = R.id.autobiography_view;
      ResumeDetailItemView autobiographyView = ViewBindings.findChildViewById(rootView, id);
      if (autobiographyView == null) {
        break missingId;
      }

      id = R.id.bonus_item_title;
      TextView bonusItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusItemTitle == null) {
        break missingId;
      }

      id = R.id.collection_view;
      ResumeDetailItemView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.computer_skill_view;
      ResumeDetailItemView computerSkillView = ViewBindings.findChildViewById(rootView, id);
      if (computerSkillView == null) {
        break missingId;
      }

      id = R.id.language_experience_view;
      ResumeDetailItemView languageExperienceView = ViewBindings.findChildViewById(rootView, id);
      if (languageExperienceView == null) {
        break missingId;
      }

      id = R.id.recommender_view;
      ResumeDetailItemView recommenderView = ViewBindings.findChildViewById(rootView, id);
      if (recommenderView == null) {
        break missingId;
      }

      id = R.id.school_experience_view;
      ResumeDetailItemView schoolExperienceView = ViewBindings.findChildViewById(rootView, id);
      if (schoolExperienceView == null) {
        break missingId;
      }

      id = R.id.self_improvement_view;
      ResumeDetailItemView selfImprovementView = ViewBindings.findChildViewById(rootView, id);
      if (selfImprovementView == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout; a different root type throws
      // ClassCastException here, after all lookups succeed.
      return new FragmentResumeDetailBonusItemLayoutBinding((LinearLayout) rootView, autobiographyView, bonusItemTitle, collectionView, computerSkillView, languageExperienceView, recommenderView, schoolExperienceView, selfImprovementView);
    }
    // Example: with only recommender_view absent, the first five lookups pass, id is
    // R.id.recommender_view, and getResourceName turns that integer ID into the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
