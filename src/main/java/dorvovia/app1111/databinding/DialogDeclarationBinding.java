/*
 * Connects R.layout.dialog_declaration to five of its views: a LinearLayout, two ImageViews and
 * two TextViews. Both inflate methods inflate the layout without attaching, optionally add the
 * root to parent, and then call bind. bind looks up the five ids in a fixed order, building the
 * binding only when each one is found and otherwise throwing a NullPointerException that names the
 * first missing id.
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
 * Holds the views of R.layout.dialog_declaration.
 */
public final class DialogDeclarationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout declarationActionLayout;

  @NonNull
  public final ImageView declarationClose;

  @NonNull
  public final TextView declarationContent;

  @NonNull
  public final ImageView declarationImage;

  @NonNull
  public final TextView declarationTitle;

  private DialogDeclarationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout declarationActionLayout, @NonNull ImageView declarationClose, @NonNull TextView declarationContent, @NonNull ImageView declarationImage, @NonNull TextView declarationTitle) {
    this.rootView = rootView;
    this.declarationActionLayout = declarationActionLayout;
    this.declarationClose = declarationClose;
    this.declarationContent = declarationContent;
    this.declarationImage = declarationImage;
    this.declarationTitle = declarationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeclarationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeclarationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned root, rather than parent, goes to
    // bind. parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_declaration, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeclarationBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before its lookup, so a break leaves id naming the failed lookup, and
    // the later steps are skipped.
    missingId: {
      id = R.id.declaration_action_layout;
      // The lookup result is cast to the variable's type, so a view of another class under this id
      // throws ClassCastException instead of giving null.
      LinearLayout declarationActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (declarationActionLayout == null) {
        break missingId;
      }

      id = R.id.declaration_close;
      ImageView declarationClose = ViewBindings.findChildViewById(rootView, id);
      if (declarationClose == null) {
        break missingId;
      }

      id = R.id.declaration_content;
      TextView declarationContent = ViewBindings.findChildViewById(rootView, id);
      if (declarationContent == null) {
        break missingId;
      }

      id = R.id.declaration_image;
      ImageView declarationImage = ViewBindings.findChildViewById(rootView, id);
      if (declarationImage == null) {
        break missingId;
      }

      id = R.id.declaration_title;
      TextView declarationTitle = ViewBindings.findChildViewById(rootView, id);
      if (declarationTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found. The root must be a LinearLayout for the cast
      // to succeed.
      return new DialogDeclarationBinding((LinearLayout) rootView, declarationActionLayout, declarationClose, declarationContent, declarationImage, declarationTitle);
    }
    // Only a break reaches this line, so id identifies the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
