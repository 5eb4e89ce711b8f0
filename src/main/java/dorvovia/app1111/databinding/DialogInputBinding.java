/*
 * Connects R.layout.dialog_input to five of its views: an EditText and four TextViews. Each
 * inflate method ends in bind, which looks up the ids in a fixed order and builds the binding only
 * when every view is found; otherwise it throws a NullPointerException naming the first missing
 * id. bind casts the root, so the layout's root must be a LinearLayout.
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
 * Holds the views of R.layout.dialog_input.
 */
public final class DialogInputBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final TextView inputHint;

  @NonNull
  public final TextView inputNegativeButton;

  @NonNull
  public final TextView inputPositiveButton;

  @NonNull
  public final TextView inputTitle;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEditText, @NonNull TextView inputHint, @NonNull TextView inputNegativeButton, @NonNull TextView inputPositiveButton, @NonNull TextView inputTitle) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.inputHint = inputHint;
    this.inputNegativeButton = inputNegativeButton;
    this.inputPositiveButton = inputPositiveButton;
    this.inputTitle = inputTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root, which bind needs, instead of
    // parent. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.input_edit_text;
      // Cast to EditText by the assignment, so a view of another class under this id fails with
      // ClassCastException.
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.input_hint;
      TextView inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.input_negative_button;
      TextView inputNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (inputNegativeButton == null) {
        break missingId;
      }

      id = R.id.input_positive_button;
      TextView inputPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (inputPositiveButton == null) {
        break missingId;
      }

      id = R.id.input_title;
      TextView inputTitle = ViewBindings.findChildViewById(rootView, id);
      if (inputTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist, and the root must be a LinearLayout.
      return new DialogInputBinding((LinearLayout) rootView, inputEditText, inputHint, inputNegativeButton, inputPositiveButton, inputTitle);
    }
    // Resolves the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
