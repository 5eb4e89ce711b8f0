/*
 * Inflates or wraps the view_application_multiple_choice_question layout and exposes a
 * LinearLayout of options and a question TextView as final fields. Both inflate overloads end in
 * bind. bind looks up options_layout first and question second; it builds the binding only when
 * both are found, and otherwise it throws with the name of the first missing one.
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
 * Holds the views of R.layout.view_application_multiple_choice_question.
 */
public final class ViewApplicationMultipleChoiceQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView question;

  /**
   * Private; bind calls it only after both lookups return views, so neither field is ever null.
   */
  private ViewApplicationMultipleChoiceQuestionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout optionsLayout, @NonNull TextView question) {
    this.rootView = rootView;
    this.optionsLayout = optionsLayout;
    this.question = question;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplicationMultipleChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplicationMultipleChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater, so bind receives the layout's own root. addView
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_application_multiple_choice_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplicationMultipleChoiceQuestionBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so that the exception after a break names the right view.
    int id;
    missingId: {
      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // Because both lookups are done before this line, the binding is built whole or not at all.
      // The root must be a LinearLayout.
      return new ViewApplicationMultipleChoiceQuestionBinding((LinearLayout) rootView, optionsLayout, question);
    }
    // For example, a layout without the question view yields a message ending in "id/question".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
