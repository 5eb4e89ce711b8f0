/*
 * Binds a reusable text-input block under a ConstraintLayout root: an edit field, two AppCompat
 * text views, a plain text view and an underline view, all inside an inner container. inflate
 * creates the block and bind resolves all six children by ID, throwing with the resource name of
 * the first one missing. After construction every field stays tied to that single view tree.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class LayoutCustomEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etInput;

  /**
   * This is an inner ConstraintLayout found as a descendant by its ID, so it is a separate object
   * from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final AppCompatTextView tvCounter;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View underline;

  private LayoutCustomEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etInput, @NonNull ConstraintLayout inputContainer,
      @NonNull AppCompatTextView tvCounter, @NonNull TextView tvError,
      @NonNull AppCompatTextView tvTitle, @NonNull View underline) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.inputContainer = inputContainer;
    this.tvCounter = tvCounter;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the block's root for bind. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_custom_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomEditTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order etInput, inputContainer, tvCounter, tvError, tvTitle,
    // underline. If tvError alone is missing, three lookups succeed and the exception names
    // tvError.
    missingId: {
      id = R.id.etInput;
      AppCompatEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      AppCompatTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvError;
      // The declared type decides the cast applied to the generic result. An element with this ID
      // that is not a TextView throws ClassCastException instead of the missing-view error.
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new LayoutCustomEditTextBinding((ConstraintLayout) rootView, etInput, inputContainer,
          tvCounter, tvError, tvTitle, underline);
    }
    // id was assigned just before the lookup that failed, so the message names that view and none
    // of the ones found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
