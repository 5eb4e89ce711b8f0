/*
 * Binds view_part_time_home_search_bar, a LinearLayout root holding a clearButton TextView and a
 * searchText EditText. Both inflate overloads end in bind, which resolves clear_button and then
 * search_text. It builds the binding only when both are found; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_part_time_home_search_bar.
 */
public final class ViewPartTimeHomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clearButton;

  /**
   * EditText extends TextView, so a plain TextView under search_text fails the cast at its lookup,
   * while any EditText subclass is accepted.
   */
  @NonNull
  public final EditText searchText;

  private ViewPartTimeHomeSearchBarBinding(@NonNull LinearLayout rootView, @NonNull TextView clearButton, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPartTimeHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartTimeHomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_part_time_home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartTimeHomeSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ViewPartTimeHomeSearchBarBinding((LinearLayout) rootView, clearButton, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
