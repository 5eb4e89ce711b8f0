/*
 * Inflates or wraps the view_application_short_answer_question layout and exposes three TextViews,
 * edit_text, question and txt_count, as final fields. Both inflate overloads end in bind. bind
 * looks them up in that order and builds the binding only if all three exist; otherwise it throws,
 * naming the first missing id.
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
 * Holds the views of R.layout.view_application_short_answer_question.
 */
public final class ViewApplicationShortAnswerQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView even though the id is edit_text. Callers that need an EditText must cast
   * it.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView txtCount;

  /**
   * Private; bind reaches it only after all three lookups succeed, so every field is non-null.
   */
  private ViewApplicationShortAnswerQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView editText, @NonNull TextView question, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.editText = editText;
    this.question = question;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplicationShortAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplicationShortAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to get the layout's own root back for bind. A non-null parent still provides
    // layout params, and addView needs that parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_application_short_answer_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplicationShortAnswerQuestionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. A break leaves it pointing at the missing view for the
    // message.
    int id;
    missingId: {
      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // This is the last lookup, so a failure here means the first two views were already found.
      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // Built only when all three views were found. The root must be a LinearLayout.
      return new ViewApplicationShortAnswerQuestionBinding((LinearLayout) rootView, editText, question, txtCount);
    }
    // A missing txt_count, for example, produces a message ending in "id/txt_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
