/*
 * Binds the simplified resume creation layout: a LinearLayout root with confirm and skip
 * TextViews, three text labels and a nested items section. The inflate overloads inflate the
 * layout and pass the root to bind, which finds each child by ID in a fixed order. The view found
 * under items_layout is wrapped by CreateSimplifiedResumeItemsBinding.bind, so its own children
 * are reached through itemsLayout. Any missing child stops binding with an exception naming it.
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

/**
 * Holds the views of R.layout.fragment_register_create_simplified_resume.
 */
public final class FragmentRegisterCreateSimplifiedResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final CreateSimplifiedResumeItemsBinding itemsLayout;

  @NonNull
  public final TextView registerSuccess;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView title;

  private FragmentRegisterCreateSimplifiedResumeBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull TextView description, @NonNull CreateSimplifiedResumeItemsBinding itemsLayout, @NonNull TextView registerSuccess, @NonNull TextView skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.description = description;
    this.itemsLayout = itemsLayout;
    this.registerSuccess = registerSuccess;
    this.skipButton = skipButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterCreateSimplifiedResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterCreateSimplifiedResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; when attachToParent is true
    // the root is added here, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_register_create_simplified_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterCreateSimplifiedResumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.items_layout;
      // Looked up as a plain View because only the nested binding below needs its concrete type.
      View itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so whatever it does with a malformed
      // items section happens before register_success, skip_button and title are checked.
      CreateSimplifiedResumeItemsBinding binding_itemsLayout = CreateSimplifiedResumeItemsBinding.bind(itemsLayout);

      id = R.id.register_success;
      TextView registerSuccess = ViewBindings.findChildViewById(rootView, id);
      if (registerSuccess == null) {
        break missingId;
      }

      id = R.id.skip_button;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentRegisterCreateSimplifiedResumeBinding((LinearLayout) rootView, confirmButton, description, binding_itemsLayout, registerSuccess, skipButton, title);
    }
    // Reached only by a break; id then holds the ID of the first child not found, for example
    // R.id.skip_button when the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
