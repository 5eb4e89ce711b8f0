/*
 * Binds the fragment_resume_main_create_simplified_resume layout. Its ConstraintLayout root holds
 * a title bar, a back button, a title and description, a required icon and required title, a
 * bottom container, a confirm text view and an included items section. The included section is
 * wrapped in its own CreateSimplifiedResumeItemsBinding, so its views are reached through
 * itemsLayout rather than directly. inflate creates the tree and passes the root to bind, which
 * resolves children in a fixed order and throws at the first missing one.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class FragmentResumeMainCreateSimplifiedResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView description;

  /**
   * A nested binding, not a view. Its root is the view found under R.id.items_layout.
   */
  @NonNull
  public final CreateSimplifiedResumeItemsBinding itemsLayout;

  @NonNull
  public final ImageView requiredIcon;

  @NonNull
  public final TextView requiredTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleBar;

  private FragmentResumeMainCreateSimplifiedResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout bottomLayout,
      @NonNull TextView confirmButton, @NonNull TextView description,
      @NonNull CreateSimplifiedResumeItemsBinding itemsLayout, @NonNull ImageView requiredIcon,
      @NonNull TextView requiredTitle, @NonNull TextView title, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomLayout = bottomLayout;
    this.confirmButton = confirmButton;
    this.description = description;
    this.itemsLayout = itemsLayout;
    this.requiredIcon = requiredIcon;
    this.requiredTitle = requiredTitle;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeMainCreateSimplifiedResumeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      // Fetched as a plain View, because only the nested binding's bind needs its concrete type.
      id = R.id.items_layout;
      View itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Anything it throws propagates directly,
      // bypassing the missingId handling, and requiredIcon, requiredTitle, title and titleBar are
      // then never checked.
      CreateSimplifiedResumeItemsBinding binditemsLayout = CreateSimplifiedResumeItemsBinding.bind(itemsLayout);

      id = R.id.required_icon;
      ImageView requiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (requiredIcon == null) {
        break missingId;
      }

      id = R.id.required_title;
      TextView requiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentResumeMainCreateSimplifiedResumeBinding((ConstraintLayout) rootView,
          backButton, bottomLayout, confirmButton, description, binditemsLayout, requiredIcon,
          requiredTitle, title, titleBar);
    }
    // Reports the id held at the break. If title is missing, for example, the message carries the
    // full resource name of R.id.title and titleBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentResumeMainCreateSimplifiedResumeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeMainCreateSimplifiedResumeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root for bind. parent is passed
    // only so layout params can be generated from it.
    View root = inflater.inflate(R.layout.fragment_resume_main_create_simplified_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with the root already
    // attached.
    return bind(root);
  }
}
