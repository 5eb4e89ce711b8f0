/*
 * Binds fragment_ai_autobiography_list, whose LinearLayout root contains a Material TabLayout, an
 * ImageView and four TextViews. Both inflate overloads inflate unattached and pass the result to
 * bind, which resolves the six ids in order. A complete set yields the binding; the first missing
 * id produces a NullPointerException carrying that id's resource name.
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
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_ai_autobiography_list.
 */
public final class FragmentAiAutobiographyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * add_button is bound as a TextView rather than a Button, so any TextView subclass, Button
   * included, passes the lookup.
   */
  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView applyButton;

  @NonNull
  public final ImageView backButton;

  /**
   * Only the TabLayout reference is held; no tabs or selection listeners are created here.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView templateContent;

  @NonNull
  public final TextView title;

  private FragmentAiAutobiographyListBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton, @NonNull TextView applyButton, @NonNull ImageView backButton, @NonNull TabLayout tabLayout, @NonNull TextView templateContent, @NonNull TextView title) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.templateContent = templateContent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiAutobiographyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAutobiographyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the inflated root and not the parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ai_autobiography_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiAutobiographyListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      TextView applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // R.id.tabLayout and R.id.title also appear in fragment_application_box, but each bind
      // searches only below its own rootView, so the ids do not clash.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.template_content;
      TextView templateContent = ViewBindings.findChildViewById(rootView, id);
      if (templateContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // have been found.
      return new FragmentAiAutobiographyListBinding((LinearLayout) rootView, addButton, applyButton, backButton, tabLayout, templateContent, title);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
