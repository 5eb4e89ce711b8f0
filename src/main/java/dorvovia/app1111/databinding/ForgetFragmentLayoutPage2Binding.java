/*
 * Binds the second forget page, whose LinearLayout root contains three ChoseItemView widgets and
 * one TextView. ForgetFragmentBinding.bind builds it from the layout_page2 include, and inflate
 * can also create it alone. bind checks four ids in order and either returns the binding or throws
 * a NullPointerException naming the first missing id.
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
import dorvovia.app1111.view.CustomView.ChoseItemView;

/**
 * Holds the views of R.layout.forget_fragment_layout_page2.
 */
public final class ForgetFragmentLayoutPage2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three ChoseItemView fields share one type, so swapping their ids in the layout would still
   * bind without error; only the id ties each field to its view.
   */
  @NonNull
  public final ChoseItemView choseEmail;

  @NonNull
  public final ChoseItemView choseOther;

  @NonNull
  public final ChoseItemView chosePhone;

  @NonNull
  public final TextView tvGetPswTitle;

  private ForgetFragmentLayoutPage2Binding(@NonNull LinearLayout rootView, @NonNull ChoseItemView choseEmail, @NonNull ChoseItemView choseOther, @NonNull ChoseItemView chosePhone, @NonNull TextView tvGetPswTitle) {
    this.rootView = rootView;
    this.choseEmail = choseEmail;
    this.choseOther = choseOther;
    this.chosePhone = chosePhone;
    this.tvGetPswTitle = tvGetPswTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetFragmentLayoutPage2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetFragmentLayoutPage2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the page's own root; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.forget_fragment_layout_page2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetFragmentLayoutPage2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // chose_email is checked before chose_other and chose_phone, so with both chose_email and
      // chose_phone absent, the exception names chose_email.
      id = R.id.chose_email;
      ChoseItemView choseEmail = ViewBindings.findChildViewById(rootView, id);
      if (choseEmail == null) {
        break missingId;
      }

      id = R.id.chose_other;
      ChoseItemView choseOther = ViewBindings.findChildViewById(rootView, id);
      if (choseOther == null) {
        break missingId;
      }

      id = R.id.chose_phone;
      ChoseItemView chosePhone = ViewBindings.findChildViewById(rootView, id);
      if (chosePhone == null) {
        break missingId;
      }

      id = R.id.tv_get_psw_title;
      TextView tvGetPswTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPswTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four children
      // have resolved.
      return new ForgetFragmentLayoutPage2Binding((LinearLayout) rootView, choseEmail, choseOther, chosePhone, tvGetPswTitle);
    }
    // id still holds the failed lookup, and getResourceName converts it to a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
