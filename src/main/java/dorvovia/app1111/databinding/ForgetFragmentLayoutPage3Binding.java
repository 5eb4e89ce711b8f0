/*
 * Binds the third forget page: a LinearLayout root holding two CustomEditText fields, one plain
 * EditText, a nested LinearLayout, a bare View and eight TextViews. ForgetFragmentBinding.bind
 * builds it from the layout_page3 include, and the inflate overloads can also build it alone. bind
 * checks all thirteen ids in alphabetical order of their names and returns only when every one
 * resolves to a view of the declared type. A missing id ends the method with a
 * NullPointerException naming it, while a view of the wrong class fails earlier with a
 * ClassCastException.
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
import dorvovia.app1111.view.CustomView.CustomEditText;

/**
 * Holds the views of R.layout.forget_fragment_layout_page3.
 */
public final class ForgetFragmentLayoutPage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final CustomEditText checkPassword;

  @NonNull
  public final TextView checkPasswordMsg;

  @NonNull
  public final TextView contactService;

  @NonNull
  public final TextView login;

  @NonNull
  public final CustomEditText newPassword;

  @NonNull
  public final TextView newPasswordMsg;

  /**
   * Bound as a TextView, so a Button at reget_btn would also pass, since Button extends TextView.
   */
  @NonNull
  public final TextView regetBtn;

  /**
   * Declared as a plain EditText, unlike the two CustomEditText fields, so any EditText subclass
   * at reget_password satisfies the lookup.
   */
  @NonNull
  public final EditText regetPassword;

  /**
   * A LinearLayout nested inside the root. regetPassword and regetPasswordLine are resolved from
   * rootView as well, whether or not they sit inside this layout.
   */
  @NonNull
  public final LinearLayout regetPasswordLayout;

  /**
   * Typed only as View, so a widget of any class with the reget_password_line id passes, and no
   * cast can fail for this field.
   */
  @NonNull
  public final View regetPasswordLine;

  @NonNull
  public final TextView regetTitle;

  @NonNull
  public final TextView tvSendPasswordForYou;

  private ForgetFragmentLayoutPage3Binding(@NonNull LinearLayout rootView, @NonNull TextView changePasswordText, @NonNull CustomEditText checkPassword, @NonNull TextView checkPasswordMsg, @NonNull TextView contactService, @NonNull TextView login, @NonNull CustomEditText newPassword, @NonNull TextView newPasswordMsg, @NonNull TextView regetBtn, @NonNull EditText regetPassword, @NonNull LinearLayout regetPasswordLayout, @NonNull View regetPasswordLine, @NonNull TextView regetTitle, @NonNull TextView tvSendPasswordForYou) {
    this.rootView = rootView;
    this.changePasswordText = changePasswordText;
    this.checkPassword = checkPassword;
    this.checkPasswordMsg = checkPasswordMsg;
    this.contactService = contactService;
    this.login = login;
    this.newPassword = newPassword;
    this.newPasswordMsg = newPasswordMsg;
    this.regetBtn = regetBtn;
    this.regetPassword = regetPassword;
    this.regetPasswordLayout = regetPasswordLayout;
    this.regetPasswordLine = regetPasswordLine;
    this.regetTitle = regetTitle;
    this.tvSendPasswordForYou = tvSendPasswordForYou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetFragmentLayoutPage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetFragmentLayoutPage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the page's LinearLayout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.forget_fragment_layout_page3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetFragmentLayoutPage3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_password_text;
      TextView changePasswordText = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      // check_password, like new_password, must be the app's CustomEditText; a plain EditText
      // there fails the implicit cast with ClassCastException before the null check runs.
      id = R.id.check_password;
      CustomEditText checkPassword = ViewBindings.findChildViewById(rootView, id);
      if (checkPassword == null) {
        break missingId;
      }

      id = R.id.check_password_msg;
      TextView checkPasswordMsg = ViewBindings.findChildViewById(rootView, id);
      if (checkPasswordMsg == null) {
        break missingId;
      }

      id = R.id.contact_service;
      TextView contactService = ViewBindings.findChildViewById(rootView, id);
      if (contactService == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.new_password;
      CustomEditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.new_password_msg;
      TextView newPasswordMsg = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordMsg == null) {
        break missingId;
      }

      id = R.id.reget_btn;
      TextView regetBtn = ViewBindings.findChildViewById(rootView, id);
      if (regetBtn == null) {
        break missingId;
      }

      // The third editable field is fetched into an EditText variable, so its cast is looser than
      // the two CustomEditText lookups above.
      id = R.id.reget_password;
      EditText regetPassword = ViewBindings.findChildViewById(rootView, id);
      if (regetPassword == null) {
        break missingId;
      }

      id = R.id.reget_password_layout;
      LinearLayout regetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (regetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.reget_password_line;
      View regetPasswordLine = ViewBindings.findChildViewById(rootView, id);
      if (regetPasswordLine == null) {
        break missingId;
      }

      id = R.id.reget_title;
      TextView regetTitle = ViewBindings.findChildViewById(rootView, id);
      if (regetTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_password_for_you;
      TextView tvSendPasswordForYou = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPasswordForYou == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all thirteen lookups have
      // succeeded.
      return new ForgetFragmentLayoutPage3Binding((LinearLayout) rootView, changePasswordText, checkPassword, checkPasswordMsg, contactService, login, newPassword, newPasswordMsg, regetBtn, regetPassword, regetPasswordLayout, regetPasswordLine, regetTitle, tvSendPasswordForYou);
    }
    // With thirteen lookups, only the first gap is reported. If reget_title and login are both
    // missing, the message names login, the fifth lookup, and reget_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
