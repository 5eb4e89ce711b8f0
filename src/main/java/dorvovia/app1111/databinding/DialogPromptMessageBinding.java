/*
 * Connects R.layout.dialog_prompt_message to four TextViews. The inflate methods inflate the
 * layout detached, add the root to parent if asked, and pass it to bind. bind looks up the four
 * ids in order, building the binding when all are present and otherwise throwing a
 * NullPointerException that names the first id missing.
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
 * Holds the views of R.layout.dialog_prompt_message.
 */
public final class DialogPromptMessageBinding implements ViewBinding {
  /**
   * Kept private, and getRoot returns it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView promptCancelButton;

  @NonNull
  public final TextView promptConfirmButton;

  @NonNull
  public final TextView promptMessage;

  @NonNull
  public final TextView promptTitle;

  private DialogPromptMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView promptCancelButton, @NonNull TextView promptConfirmButton, @NonNull TextView promptMessage, @NonNull TextView promptTitle) {
    this.rootView = rootView;
    this.promptCancelButton = promptCancelButton;
    this.promptConfirmButton = promptConfirmButton;
    this.promptMessage = promptMessage;
    this.promptTitle = promptTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromptMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromptMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the new root, not parent, is returned for bind. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_prompt_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromptMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id naming the missing view, and
    // the rest are skipped.
    missingId: {
      id = R.id.prompt_cancel_button;
      TextView promptCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (promptCancelButton == null) {
        break missingId;
      }

      id = R.id.prompt_confirm_button;
      TextView promptConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (promptConfirmButton == null) {
        break missingId;
      }

      id = R.id.prompt_message;
      TextView promptMessage = ViewBindings.findChildViewById(rootView, id);
      if (promptMessage == null) {
        break missingId;
      }

      id = R.id.prompt_title;
      TextView promptTitle = ViewBindings.findChildViewById(rootView, id);
      if (promptTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found, and the cast requires a LinearLayout root.
      return new DialogPromptMessageBinding((LinearLayout) rootView, promptCancelButton, promptConfirmButton, promptMessage, promptTitle);
    }
    // Reached only by a break. The resource name of id tells which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
