/*
 * Inflates or wraps the view_application_question_radio_button layout, whose root is itself a
 * RadioButton. The binding holds only that root. The inflate overloads end in bind, which rejects
 * null and casts.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_application_question_radio_button.
 */
public final class ViewApplicationQuestionRadioButtonBinding implements ViewBinding {
  /**
   * Typed as RadioButton, so getRoot returns it without callers having to cast.
   */
  @NonNull
  private final RadioButton rootView;

  private ViewApplicationQuestionRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplicationQuestionRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplicationQuestionRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the RadioButton itself is returned. A non-null parent still
    // supplies its layout params, and attachToParent true requires that parent for addView.
    View root = inflater.inflate(R.layout.view_application_question_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplicationQuestionRadioButtonBinding bind(@NonNull View rootView) {
    // There are no child lookups, so the null check is the only validation, and it throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with ClassCastException if the layout's root is not a RadioButton.
    return new ViewApplicationQuestionRadioButtonBinding((RadioButton) rootView);
  }
}
