/*
 * Binds the phone-code confirmation section, a LinearLayout with seven TextViews and one inner
 * LinearLayout named layout_2. It can be inflated on its own, and RegisterBindLayoutBinding also
 * calls this class's bind on its included view to build a nested holder. bind checks the eight
 * children in the order their fields are declared and builds the holder only after every one is
 * found.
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
 * Holds the views of R.layout.register_bind_layout_check_phone_code_layout.
 */
public final class RegisterBindLayoutCheckPhoneCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindDataTitle;

  @NonNull
  public final TextView bindStrWord;

  @NonNull
  public final TextView checkConfirmPhone;

  @NonNull
  public final TextView confirmPhoneEdit;

  @NonNull
  public final TextView confirmPhoneNumber;

  /**
   * The lookup result is assigned to LinearLayout, so the view with id layout_2 must be a
   * LinearLayout or the assignment fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout layout_2;

  @NonNull
  public final TextView resendPhoneCode;

  @NonNull
  public final TextView verificationCodeTitle;

  private RegisterBindLayoutCheckPhoneCodeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bindDataTitle, @NonNull TextView bindStrWord, @NonNull TextView checkConfirmPhone, @NonNull TextView confirmPhoneEdit, @NonNull TextView confirmPhoneNumber, @NonNull LinearLayout layout_2, @NonNull TextView resendPhoneCode, @NonNull TextView verificationCodeTitle) {
    this.rootView = rootView;
    this.bindDataTitle = bindDataTitle;
    this.bindStrWord = bindStrWord;
    this.checkConfirmPhone = checkConfirmPhone;
    this.confirmPhoneEdit = confirmPhoneEdit;
    this.confirmPhoneNumber = confirmPhoneNumber;
    this.layout_2 = layout_2;
    this.resendPhoneCode = resendPhoneCode;
    this.verificationCodeTitle = verificationCodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBindLayoutCheckPhoneCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBindLayoutCheckPhoneCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the root gets parent-based layout params but
    // is not added. Calling with attachToParent true and a null parent reaches addView on null and
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.register_bind_layout_check_phone_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBindLayoutCheckPhoneCodeLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, on a break, it names the view that could not be
    // found rather than an earlier one.
    int id;
    // Each lookup below breaks out on null, so at most eight lookups run. For example, if
    // resend_phone_code is absent, the first six succeed and the seventh breaks, so the message
    // names resend_phone_code even when verification_code_title is also absent.
    missingId: {
      id = R.id.bind_data_title;
      TextView bindDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindDataTitle == null) {
        break missingId;
      }

      id = R.id.bind_str_word;
      TextView bindStrWord = ViewBindings.findChildViewById(rootView, id);
      if (bindStrWord == null) {
        break missingId;
      }

      id = R.id.check_confirm_phone;
      TextView checkConfirmPhone = ViewBindings.findChildViewById(rootView, id);
      if (checkConfirmPhone == null) {
        break missingId;
      }

      id = R.id.confirm_phone_edit;
      TextView confirmPhoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneEdit == null) {
        break missingId;
      }

      id = R.id.confirm_phone_number;
      TextView confirmPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (confirmPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_2;
      LinearLayout layout_2 = ViewBindings.findChildViewById(rootView, id);
      if (layout_2 == null) {
        break missingId;
      }

      id = R.id.resend_phone_code;
      TextView resendPhoneCode = ViewBindings.findChildViewById(rootView, id);
      if (resendPhoneCode == null) {
        break missingId;
      }

      id = R.id.verification_code_title;
      TextView verificationCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeTitle == null) {
        break missingId;
      }

      return new RegisterBindLayoutCheckPhoneCodeLayoutBinding((LinearLayout) rootView, bindDataTitle, bindStrWord, checkConfirmPhone, confirmPhoneEdit, confirmPhoneNumber, layout_2, resendPhoneCode, verificationCodeTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // The exception raised is a NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
