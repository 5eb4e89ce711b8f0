/*
 * Binds the view tree of R.layout.login_fragment to 23 public, final fields for the login screen's
 * widgets. inflate creates the tree, optionally adds it to a parent, and calls bind. bind looks up
 * each child ID in a fixed order, wraps the included sub-layout in its own binding class, and only
 * then casts the root to LinearLayout and calls the private constructor. The first ID that cannot
 * be found ends binding with a NullPointerException naming that resource, so a returned binding
 * never holds a null field.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.login.widget.LoginButton;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.login_fragment.
 */
public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final LoginButton btnTrueFb;

  @NonNull
  public final ImageView descriptionImage;

  /**
   * Typed as plain View, so any widget class under this ID passes the lookup; only its presence is
   * checked. The same holds for passwordLineView.
   */
  @NonNull
  public final View idLineView;

  @NonNull
  public final ImageView imgFacebookLogin;

  @NonNull
  public final ImageView imgGoogleLogin;

  @NonNull
  public final ImageView imgLineLogin;

  /**
   * Holds a nested binding rather than a view. bind finds the included layout's root by the
   * include tag's ID and wraps it, so that layout's children are reached through this field.
   */
  @NonNull
  public final IncludeLayoutResumeImportResultBinding layoutResumeImportResult;

  /**
   * Typed TextView, so the XML tag may be TextView or any subclass. A Button tag still passes
   * because Button extends TextView, but an ImageButton would fail the cast in bind.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView loginForgetPsw;

  @NonNull
  public final TextView loginRegisterButton;

  @NonNull
  public final View passwordLineView;

  @NonNull
  public final TextView resumeImportButton;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TextView tvNotMemberYet;

  @NonNull
  public final TextView tvQuickLogin;

  @NonNull
  public final TextView txtMemberRule;

  /**
   * The two EditText fields are where typed text is read from. A plain TextView tag here would
   * fail the cast because TextView is not an EditText.
   */
  @NonNull
  public final EditText userIdEditText;

  /**
   * The RelativeLayout containers are looked up separately from the root, not searched through. A
   * child such as userIdEditText still binds if it is moved out of this container, as long as it
   * stays under the root.
   */
  @NonNull
  public final RelativeLayout userIdLayout;

  @NonNull
  public final TextView userIdTitle;

  @NonNull
  public final EditText userPasswordEditText;

  @NonNull
  public final RelativeLayout userPasswordLayout;

  @NonNull
  public final TextView userPasswordTitle;

  /**
   * Private, so bind is the only way to build an instance. Every argument reaching here has
   * already passed its null check. Argument order must follow the parameter list, because many
   * parameters share the TextView type and a swap would compile silently.
   */
  private LoginFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPressIcon, @NonNull LoginButton btnTrueFb, @NonNull ImageView descriptionImage, @NonNull View idLineView, @NonNull ImageView imgFacebookLogin, @NonNull ImageView imgGoogleLogin, @NonNull ImageView imgLineLogin, @NonNull IncludeLayoutResumeImportResultBinding layoutResumeImportResult, @NonNull TextView loginButton, @NonNull TextView loginForgetPsw, @NonNull TextView loginRegisterButton, @NonNull View passwordLineView, @NonNull TextView resumeImportButton, @NonNull ImageView showPassword, @NonNull TextView tvNotMemberYet, @NonNull TextView tvQuickLogin, @NonNull TextView txtMemberRule, @NonNull EditText userIdEditText, @NonNull RelativeLayout userIdLayout, @NonNull TextView userIdTitle, @NonNull EditText userPasswordEditText, @NonNull RelativeLayout userPasswordLayout, @NonNull TextView userPasswordTitle) {
    this.rootView = rootView;
    this.backPressIcon = backPressIcon;
    this.btnTrueFb = btnTrueFb;
    this.descriptionImage = descriptionImage;
    this.idLineView = idLineView;
    this.imgFacebookLogin = imgFacebookLogin;
    this.imgGoogleLogin = imgGoogleLogin;
    this.imgLineLogin = imgLineLogin;
    this.layoutResumeImportResult = layoutResumeImportResult;
    this.loginButton = loginButton;
    this.loginForgetPsw = loginForgetPsw;
    this.loginRegisterButton = loginRegisterButton;
    this.passwordLineView = passwordLineView;
    this.resumeImportButton = resumeImportButton;
    this.showPassword = showPassword;
    this.tvNotMemberYet = tvNotMemberYet;
    this.tvQuickLogin = tvQuickLogin;
    this.txtMemberRule = txtMemberRule;
    this.userIdEditText = userIdEditText;
    this.userIdLayout = userIdLayout;
    this.userIdTitle = userIdTitle;
    this.userPasswordEditText = userPasswordEditText;
    this.userPasswordLayout = userPasswordLayout;
    this.userPasswordTitle = userPasswordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root's layout_* attributes are not applied until
    // the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the code after this block. id is assigned just before every
    // lookup, so it names the view that was missing.
    missingId: {
      id = R.id.back_press_icon;
      // findChildViewById walks rootView's children in index order and calls findViewById on each.
      // If two views share this ID, the one in the earliest child subtree wins.
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.btnTrueFb;
      // Must be the imported LoginButton widget class or a subclass. A plain Button under this ID
      // fails with ClassCastException at this assignment.
      LoginButton btnTrueFb = ViewBindings.findChildViewById(rootView, id);
      if (btnTrueFb == null) {
        break missingId;
      }

      id = R.id.description_image;
      ImageView descriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionImage == null) {
        break missingId;
      }

      id = R.id.id_line_view;
      View idLineView = ViewBindings.findChildViewById(rootView, id);
      if (idLineView == null) {
        break missingId;
      }

      id = R.id.imgFacebookLogin;
      ImageView imgFacebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgFacebookLogin == null) {
        break missingId;
      }

      id = R.id.imgGoogleLogin;
      ImageView imgGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgGoogleLogin == null) {
        break missingId;
      }

      id = R.id.imgLineLogin;
      ImageView imgLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgLineLogin == null) {
        break missingId;
      }

      id = R.id.layout_resume_import_result;
      // The include tag's ID is found on the included layout's root. That view, not its children,
      // is what gets wrapped below.
      View layoutResumeImportResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResumeImportResult == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it throws leaves this
      // method at once, and the later IDs are never checked.
      IncludeLayoutResumeImportResultBinding binding_layoutResumeImportResult = IncludeLayoutResumeImportResultBinding.bind(layoutResumeImportResult);

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_forget_psw;
      TextView loginForgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetPsw == null) {
        break missingId;
      }

      id = R.id.login_register_button;
      TextView loginRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterButton == null) {
        break missingId;
      }

      id = R.id.password_line_view;
      View passwordLineView = ViewBindings.findChildViewById(rootView, id);
      if (passwordLineView == null) {
        break missingId;
      }

      id = R.id.resume_import_button;
      TextView resumeImportButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeImportButton == null) {
        break missingId;
      }

      id = R.id.show_password;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.tv_not_member_yet;
      TextView tvNotMemberYet = ViewBindings.findChildViewById(rootView, id);
      if (tvNotMemberYet == null) {
        break missingId;
      }

      id = R.id.tvQuickLogin;
      TextView tvQuickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickLogin == null) {
        break missingId;
      }

      id = R.id.txt_member_rule;
      TextView txtMemberRule = ViewBindings.findChildViewById(rootView, id);
      if (txtMemberRule == null) {
        break missingId;
      }

      id = R.id.user_id_edit_text;
      EditText userIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (userIdEditText == null) {
        break missingId;
      }

      id = R.id.user_id_layout;
      RelativeLayout userIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdLayout == null) {
        break missingId;
      }

      id = R.id.user_id_title;
      TextView userIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (userIdTitle == null) {
        break missingId;
      }

      id = R.id.user_password_edit_text;
      EditText userPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordEditText == null) {
        break missingId;
      }

      id = R.id.user_password_layout;
      RelativeLayout userPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordLayout == null) {
        break missingId;
      }

      id = R.id.user_password_title;
      TextView userPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (userPasswordTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all 23 lookups. A root of another class
      // passes every child lookup and then fails with ClassCastException.
      return new LoginFragmentBinding((LinearLayout) rootView, backPressIcon, btnTrueFb, descriptionImage, idLineView, imgFacebookLogin, imgGoogleLogin, imgLineLogin, binding_layoutResumeImportResult, loginButton, loginForgetPsw, loginRegisterButton, passwordLineView, resumeImportButton, showPassword, tvNotMemberYet, tvQuickLogin, txtMemberRule, userIdEditText, userIdLayout, userIdTitle, userPasswordEditText, userPasswordLayout, userPasswordTitle);
    }
    // Example: if only tvQuickLogin is absent, the first 15 lookups succeed and the 16th breaks.
    // getResourceName turns the saved id into a name ending in id/tvQuickLogin. The seven later
    // IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
