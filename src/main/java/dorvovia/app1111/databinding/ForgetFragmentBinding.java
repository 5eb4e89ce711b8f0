/*
 * Binds the forget_fragment layout, a LinearLayout root that holds a CustomStepLayout, an
 * ImageView, four TextViews and three included pages. Each included page is found by its include
 * id and then handed to that page's own binding class. The page fields are therefore nested
 * bindings rather than raw views, and their children are checked in the same pass. bind walks
 * every id in field order and stops at the first failure with a NullPointerException naming the
 * missing id; otherwise it returns the complete binding. Either inflate overload reaches bind with
 * the freshly inflated root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomStepLayout;

/**
 * Holds the views of R.layout.forget_fragment.
 */
public final class ForgetFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomStepLayout customStepLayout;

  @NonNull
  public final ImageView forgetBack;

  /**
   * A nested binding, so page 1 views are reached as layoutPage1.forgetEditId and so on, not
   * through this class.
   */
  @NonNull
  public final ForgetFragmentLayoutPage1Binding layoutPage1;

  @NonNull
  public final ForgetFragmentLayoutPage2Binding layoutPage2;

  @NonNull
  public final ForgetFragmentLayoutPage3Binding layoutPage3;

  @NonNull
  public final TextView step1;

  @NonNull
  public final TextView step2;

  @NonNull
  public final TextView step3;

  @NonNull
  public final TextView tvTitle;

  private ForgetFragmentBinding(@NonNull LinearLayout rootView, @NonNull CustomStepLayout customStepLayout, @NonNull ImageView forgetBack, @NonNull ForgetFragmentLayoutPage1Binding layoutPage1, @NonNull ForgetFragmentLayoutPage2Binding layoutPage2, @NonNull ForgetFragmentLayoutPage3Binding layoutPage3, @NonNull TextView step1, @NonNull TextView step2, @NonNull TextView step3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.customStepLayout = customStepLayout;
    this.forgetBack = forgetBack;
    this.layoutPage1 = layoutPage1;
    this.layoutPage2 = layoutPage2;
    this.layoutPage3 = layoutPage3;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts; attachToParent
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.forget_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_step_layout;
      CustomStepLayout customStepLayout = ViewBindings.findChildViewById(rootView, id);
      if (customStepLayout == null) {
        break missingId;
      }

      id = R.id.forget_back;
      ImageView forgetBack = ViewBindings.findChildViewById(rootView, id);
      if (forgetBack == null) {
        break missingId;
      }

      id = R.id.layout_page1;
      // The include is fetched as a plain View because its concrete type is checked later, inside
      // ForgetFragmentLayoutPage1Binding.bind, which casts it to LinearLayout.
      View layoutPage1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage1 == null) {
        break missingId;
      }
      // This nested bind can throw for a child missing inside page 1, and does so before step1,
      // step2, step3 or tvTitle are checked. Its exception names the page's child id, not
      // layout_page1.
      ForgetFragmentLayoutPage1Binding binding_layoutPage1 = ForgetFragmentLayoutPage1Binding.bind(layoutPage1);

      id = R.id.layout_page2;
      View layoutPage2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage2 == null) {
        break missingId;
      }
      ForgetFragmentLayoutPage2Binding binding_layoutPage2 = ForgetFragmentLayoutPage2Binding.bind(layoutPage2);

      id = R.id.layout_page3;
      View layoutPage3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPage3 == null) {
        break missingId;
      }
      // Page 3 is bound last of the three, so a gap inside page 3 is reported only when pages 1
      // and 2 and every earlier id bound cleanly.
      ForgetFragmentLayoutPage3Binding binding_layoutPage3 = ForgetFragmentLayoutPage3Binding.bind(layoutPage3);

      id = R.id.step1;
      TextView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      TextView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      TextView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so a missing tvTitle is reported only after all three page
      // bindings have been built and then dropped by the throw.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; by this point every top-level child and every
      // nested page has already resolved.
      return new ForgetFragmentBinding((LinearLayout) rootView, customStepLayout, forgetBack, binding_layoutPage1, binding_layoutPage2, binding_layoutPage3, step1, step2, step3, tvTitle);
    }
    // The message uses the resource name of id, which now holds whichever top-level id failed.
    // Failures inside the pages never reach this line, because they throw from the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
