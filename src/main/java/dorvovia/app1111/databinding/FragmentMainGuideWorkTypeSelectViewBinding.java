/*
 * Binds the views of the work-type selection layout: a LinearLayout root, a TextView btnNext, two
 * MaterialCardView cards and four TextView labels. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child by ID and builds an instance only when every lookup succeeds. The returned
 * object keeps direct references, so callers reach the views without further findViewById calls.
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
import com.google.android.material.card.MaterialCardView;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_main_guide_work_type_select_view.
 */
public final class FragmentMainGuideWorkTypeSelectViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final MaterialCardView fullTimeGuideLayout;

  @NonNull
  public final MaterialCardView partTimeGuideLayout;

  @NonNull
  public final TextView tvFullTimeTitle;

  @NonNull
  public final TextView tvPartTimeTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views already found
   * under the root.
   */
  private FragmentMainGuideWorkTypeSelectViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext, @NonNull MaterialCardView fullTimeGuideLayout, @NonNull MaterialCardView partTimeGuideLayout, @NonNull TextView tvFullTimeTitle, @NonNull TextView tvPartTimeTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.fullTimeGuideLayout = fullTimeGuideLayout;
    this.partTimeGuideLayout = partTimeGuideLayout;
    this.tvFullTimeTitle = tvFullTimeTitle;
    this.tvPartTimeTitle = tvPartTimeTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainGuideWorkTypeSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainGuideWorkTypeSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params; attaching is
    // done by addView below, and with attachToParent true a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_main_guide_work_type_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainGuideWorkTypeSelectViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this block leaves id
    // naming the first missing view; with several absent, only the earliest in this order is
    // reported.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.full_time_guide_layout;
      MaterialCardView fullTimeGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullTimeGuideLayout == null) {
        break missingId;
      }

      id = R.id.part_time_guide_layout;
      MaterialCardView partTimeGuideLayout = ViewBindings.findChildViewById(rootView, id);
      if (partTimeGuideLayout == null) {
        break missingId;
      }

      id = R.id.tv_full_time_title;
      TextView tvFullTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_part_time_title;
      TextView tvPartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentMainGuideWorkTypeSelectViewBinding((LinearLayout) rootView, btnNext, fullTimeGuideLayout, partTimeGuideLayout, tvFullTimeTitle, tvPartTimeTitle, tvSubtitle, tvTitle);
    }
    // Example: if tv_subtitle is absent while the five views before it are found, id holds
    // R.id.tv_subtitle and the message ends with that ID's resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
