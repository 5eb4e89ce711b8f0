/*
 * Binds the main guide layout, which holds a page indicator, a ConstraintLayout Guideline and two
 * nested sections. Each section is found as a plain View and passed to the bind method of its own
 * binding class. This binding therefore owns two child bindings, and the nested views are reached
 * through them. bind checks four IDs in order, building each nested binding as soon as its view is
 * found. It throws on the first missing ID and casts the root to LinearLayout.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Holds the views of R.layout.fragment_main_guide.
 */
public final class FragmentMainGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator3 circleIndicator;

  /**
   * A nested binding: its views are reached as jobConditionSelectView.someField, and
   * jobConditionSelectView.getRoot() gives the section's root view.
   */
  @NonNull
  public final FragmentMainGuideJobConditionSelectViewBinding jobConditionSelectView;

  /**
   * A Guideline is a ConstraintLayout helper that other views are positioned against, so it only
   * needs to be reachable here if its position is changed in code.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final FragmentMainGuideWorkTypeSelectViewBinding workTypeSelectView;

  /**
   * Receives the two section bindings already built by bind, rather than their raw root views.
   */
  private FragmentMainGuideBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator3 circleIndicator, @NonNull FragmentMainGuideJobConditionSelectViewBinding jobConditionSelectView, @NonNull Guideline topGuideline, @NonNull FragmentMainGuideWorkTypeSelectViewBinding workTypeSelectView) {
    this.rootView = rootView;
    this.circleIndicator = circleIndicator;
    this.jobConditionSelectView = jobConditionSelectView;
    this.topGuideline = topGuideline;
    this.workTypeSelectView = workTypeSelectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the returned root must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_main_guide, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainGuideBinding bind(@NonNull View rootView) {
    int id;
    // Four IDs are checked in order; on a break, id holds the first one that was not found.
    missingId: {
      id = R.id.circle_indicator;
      CircleIndicator3 circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      id = R.id.job_condition_select_view;
      // Looked up as a plain View because it is only handed to the nested binding's bind method,
      // not stored itself.
      View jobConditionSelectView = ViewBindings.findChildViewById(rootView, id);
      if (jobConditionSelectView == null) {
        break missingId;
      }
      // FragmentMainGuideJobConditionSelectViewBinding.bind checks 21 inner IDs and casts this
      // view to LinearLayout. Any failure there leaves this method at once, so top_guideline and
      // work_type_select_view are not checked.
      FragmentMainGuideJobConditionSelectViewBinding binding_jobConditionSelectView = FragmentMainGuideJobConditionSelectViewBinding.bind(jobConditionSelectView);

      id = R.id.top_guideline;
      // Typed as Guideline; the generic lookup throws ClassCastException if a view of another
      // class has this ID.
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.work_type_select_view;
      View workTypeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (workTypeSelectView == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so an exception thrown inside this nested bind passes
      // straight to the caller.
      FragmentMainGuideWorkTypeSelectViewBinding binding_workTypeSelectView = FragmentMainGuideWorkTypeSelectViewBinding.bind(workTypeSelectView);

      // The root is cast to LinearLayout; a different root class throws ClassCastException.
      return new FragmentMainGuideBinding((LinearLayout) rootView, circleIndicator, binding_jobConditionSelectView, topGuideline, binding_workTypeSelectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if circle_indicator is missing, the message names circle_indicator and no nested
    // binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
