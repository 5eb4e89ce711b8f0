/*
 * Binds the change-password layout, which has three password-entry blocks plus error texts, a rule
 * text, content text, a button and a back image. Each block is found as a plain View and wrapped
 * with IncludePasswordBinding.bind, so callers reach its inner views through a nested binding.
 * bind checks ten IDs in a fixed order, building each nested binding as soon as its view is found.
 * It either returns a complete instance or throws naming the first ID it could not find.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_change_password.
 */
public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * checkPassword, newPassword and oldPassword share the IncludePasswordBinding type and differ
   * only by the ID they were found under. Swapping them in a caller would not be caught at compile
   * time.
   */
  @NonNull
  public final IncludePasswordBinding checkPassword;

  /**
   * Typed as AppCompatImageView, so the view under R.id.imgBack has to be that class or a subclass
   * of it.
   */
  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final IncludePasswordBinding newPassword;

  @NonNull
  public final IncludePasswordBinding oldPassword;

  @NonNull
  public final TextView tvChangePasswordBtn;

  /**
   * The error, rule and content labels are plain TextViews; each is matched to its field by ID
   * alone.
   */
  @NonNull
  public final TextView tvChangePasswordContent;

  @NonNull
  public final TextView tvCheckPasswordError;

  @NonNull
  public final TextView tvNewPasswordError;

  @NonNull
  public final TextView tvNewPasswordRule;

  @NonNull
  public final TextView tvOldPasswordError;

  /**
   * Takes nested bindings for the three password blocks rather than their raw Views, so the root
   * views of those blocks are reachable only through each binding's getRoot().
   */
  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull IncludePasswordBinding checkPassword, @NonNull AppCompatImageView imgBack, @NonNull IncludePasswordBinding newPassword, @NonNull IncludePasswordBinding oldPassword, @NonNull TextView tvChangePasswordBtn, @NonNull TextView tvChangePasswordContent, @NonNull TextView tvCheckPasswordError, @NonNull TextView tvNewPasswordError, @NonNull TextView tvNewPasswordRule, @NonNull TextView tvOldPasswordError) {
    this.rootView = rootView;
    this.checkPassword = checkPassword;
    this.imgBack = imgBack;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.tvChangePasswordBtn = tvChangePasswordBtn;
    this.tvChangePasswordContent = tvChangePasswordContent;
    this.tvCheckPasswordError = tvCheckPasswordError;
    this.tvNewPasswordError = tvNewPasswordError;
    this.tvNewPasswordRule = tvNewPasswordRule;
    this.tvOldPasswordError = tvOldPasswordError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the returned root is detached, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the attachToParent request is carried out separately below.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Ten IDs are checked in this order. A break leaves id holding the one that was missing.
    missingId: {
      id = R.id.check_password;
      // Looked up as a plain View because it is only passed on to IncludePasswordBinding.bind, not
      // stored itself.
      View checkPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkPassword == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any failure inside IncludePasswordBinding.bind leaves
      // this method at once, and the remaining IDs are not checked.
      IncludePasswordBinding binding_checkPassword = IncludePasswordBinding.bind(checkPassword);

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.new_password;
      View newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }
      IncludePasswordBinding binding_newPassword = IncludePasswordBinding.bind(newPassword);

      // old_password is checked after new_password even though its field is declared later, so a
      // layout missing both is reported as missing new_password.
      id = R.id.old_password;
      View oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }
      IncludePasswordBinding binding_oldPassword = IncludePasswordBinding.bind(oldPassword);

      id = R.id.tv_change_password_btn;
      TextView tvChangePasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordBtn == null) {
        break missingId;
      }

      id = R.id.tv_change_password_content;
      TextView tvChangePasswordContent = ViewBindings.findChildViewById(rootView, id);
      if (tvChangePasswordContent == null) {
        break missingId;
      }

      id = R.id.tv_check_password_error;
      TextView tvCheckPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_new_password_error;
      TextView tvNewPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordError == null) {
        break missingId;
      }

      id = R.id.tv_new_password_rule;
      TextView tvNewPasswordRule = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPasswordRule == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, every field the constructor needs is present.
      id = R.id.tv_old_password_error;
      TextView tvOldPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPasswordError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; if the layout's root is any other class, this throws
      // ClassCastException.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, binding_checkPassword, imgBack, binding_newPassword, binding_oldPassword, tvChangePasswordBtn, tvChangePasswordContent, tvCheckPasswordError, tvNewPasswordError, tvNewPasswordRule, tvOldPasswordError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_change_password_btn is absent but the seven IDs before it are present, the
    // message names tv_change_password_btn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
