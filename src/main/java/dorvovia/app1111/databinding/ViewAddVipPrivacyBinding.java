/*
 * Wraps the view tree for the view_add_vip_privacy layout and holds direct references to its
 * required child views. Either inflate method builds the tree and passes it to bind. bind looks up
 * each child by id, casts the root to LinearLayout, and throws if any required child is absent, so
 * a returned instance always has every field set. getRoot and mainLayout both refer to the root
 * view itself.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class ViewAddVipPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPressIcon;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up a child.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView2;

  private ViewAddVipPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPressIcon,
      @NonNull LinearLayout mainLayout, @NonNull ScrollView scrollView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.backPressIcon = backPressIcon;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddVipPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddVipPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use it for layout params
    // without adding the view. Adding it in the next step keeps the layout's own root as the view
    // bind receives. If attachToParent is true and the parent is null, addView throws.
    View root = inflater.inflate(R.layout.view_add_vip_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddVipPrivacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.back_press_icon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new ViewAddVipPrivacyBinding((LinearLayout) rootView, backPressIcon, mainLayout,
          scrollView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
