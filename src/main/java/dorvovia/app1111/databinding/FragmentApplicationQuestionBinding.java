/*
 * Binds the question-form layout: a back icon, a position name label, a LinearLayout meant to hold
 * the questions, and a save button. inflate only creates the view tree, and bind does all of the
 * checking. bind looks up the four IDs in a fixed order. It returns an instance only when all four
 * are present and the root can be cast to LinearLayout.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_application_question.
 */
public final class FragmentApplicationQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView positionName;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageView titleBack;

  /**
   * Reached only from bind, so each argument has already been found and is not null.
   */
  private FragmentApplicationQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView positionName, @NonNull LinearLayout questionLayout, @NonNull TextView saveButton, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.positionName = positionName;
    this.questionLayout = questionLayout;
    this.saveButton = saveButton;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent to resolve its layout parameters against,
    // and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of by the inflater, so the same bind step
    // runs whether or not the view is attached.
    View root = inflater.inflate(R.layout.fragment_application_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw below. Reaching the return means all
    // four lookups succeeded.
    missingId: {
      id = R.id.position_name;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      id = R.id.question_layout;
      LinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Throws ClassCastException instead of the missing-view exception if rootView is not a
      // LinearLayout, for example when bind is given the root of a different layout.
      return new FragmentApplicationQuestionBinding((LinearLayout) rootView, positionName, questionLayout, saveButton, titleBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if position_name and question_layout are found but save_button is missing, the
    // exception names save_button, and title_back is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
