/*
 * Inflates or wraps the view_application_question_check_box layout, whose root is itself a
 * CheckBox. The binding holds just that root. The inflate overloads end in bind, which checks for
 * null and casts.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_application_question_check_box.
 */
public final class ViewApplicationQuestionCheckBoxBinding implements ViewBinding {
  /**
   * Typed as CheckBox, so getRoot gives callers the check box directly without a further cast.
   */
  @NonNull
  private final CheckBox rootView;

  private ViewApplicationQuestionCheckBoxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplicationQuestionCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplicationQuestionCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that the CheckBox itself comes back. A non-null parent still provides its
    // layout params, and addView attaches it when requested.
    View root = inflater.inflate(R.layout.view_application_question_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplicationQuestionCheckBoxBinding bind(@NonNull View rootView) {
    // There are no child ids to look up, so a null root is the only failure checked for, reported
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The layout's root must be a CheckBox, or this throws ClassCastException.
    return new ViewApplicationQuestionCheckBoxBinding((CheckBox) rootView);
  }
}
