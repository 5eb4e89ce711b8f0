/*
 * Wraps an inflated view_application_true_false_question layout, whose root is a LinearLayout, and
 * exposes its question TextView and radioGroup LinearLayout as final fields. Both inflate
 * overloads end in bind. bind looks up both children by id and builds the object only when both
 * lookups succeed. Otherwise it throws a NullPointerException that names the id it could not find.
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
 * Holds the views of R.layout.view_application_true_false_question.
 */
public final class ViewApplicationTrueFalseQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView question;

  @NonNull
  public final LinearLayout radioGroup;

  private ViewApplicationTrueFalseQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView question, @NonNull LinearLayout radioGroup) {
    this.rootView = rootView;
    this.question = question;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplicationTrueFalseQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewApplicationTrueFalseQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can size the root with the
    // parent's layout params but does not attach it; the addView below attaches it, and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.view_application_true_false_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewApplicationTrueFalseQuestionBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
    // Breaking out of this labeled block skips the constructor and goes to the throw below, with
    // id still holding the lookup that failed.
    missingId: {
      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      LinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new ViewApplicationTrueFalseQuestionBinding((LinearLayout) rootView, question, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
