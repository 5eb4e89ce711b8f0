/*
 * Inflates or wraps the view_application_box_hint layout, whose binding holds only its
 * LinearLayout root and no child views. The inflate overloads end in bind, which checks for null
 * and casts the root.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_application_box_hint.
 */
public final class ViewApplicationBoxHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private; bind is the only caller, and it has already rejected a null root.
   */
  private ViewApplicationBoxHintBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplicationBoxHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplicationBoxHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_application_box_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplicationBoxHintBinding bind(@NonNull View rootView) {
    // This is an explicit check, since there are no child lookups that could fail first. A null
    // root throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a LinearLayout; any other class throws ClassCastException here.
    return new ViewApplicationBoxHintBinding((LinearLayout) rootView);
  }
}
