/*
 * Holds the five named children of a password entry layout whose root is a LinearLayout: an
 * EditText, an ImageButton, a RelativeLayout, a TextView and a plain View. The inflate overloads
 * build the tree and pass its root to bind. bind looks up each id in field order, stops at the
 * first one missing and throws a NullPointerException naming it.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.include_password.
 */
public final class IncludePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editPassword;

  /**
   * Typed as a plain View, so any widget under line_view satisfies bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView secoundTitle;

  @NonNull
  public final RelativeLayout setLayout;

  /**
   * Only the button reference is held; no listener is attached here, so any effect it has on
   * editPassword must be wired by the caller.
   */
  @NonNull
  public final ImageButton showPassword;

  private IncludePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText editPassword, @NonNull View lineView, @NonNull TextView secoundTitle, @NonNull RelativeLayout setLayout, @NonNull ImageButton showPassword) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.lineView = lineView;
    this.secoundTitle = secoundTitle;
    this.setLayout = setLayout;
    this.showPassword = showPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the layout root as the
    // returned view, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.include_password, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePasswordBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.edit_password;
      // edit_password is checked first, so if it is missing, none of the other four ids are
      // searched.
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.secound_title;
      TextView secoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (secoundTitle == null) {
        break missingId;
      }

      id = R.id.set_layout;
      RelativeLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageButton showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new IncludePasswordBinding((LinearLayout) rootView, editPassword, lineView, secoundTitle, setLayout, showPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
