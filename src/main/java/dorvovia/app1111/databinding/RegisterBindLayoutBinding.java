/*
 * Binds a LinearLayout holding a back icon, a title and an included phone-code section. bind looks
 * up the icon and title, then finds the included section's root and hands it to
 * RegisterBindLayoutCheckPhoneCodeLayoutBinding.bind. The returned holder therefore nests a second
 * holder rather than a plain view. Both inflate overloads end in bind.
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
 * Holds the views of R.layout.register_bind_layout.
 */
public final class RegisterBindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final TextView bindActionTitle;

  /**
   * Holds the nested binding rather than a view, and that binding's own fields give access to the
   * section's views.
   */
  @NonNull
  public final RegisterBindLayoutCheckPhoneCodeLayoutBinding checkPhoneCodeLayout;

  private RegisterBindLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPressIcon, @NonNull TextView bindActionTitle, @NonNull RegisterBindLayoutCheckPhoneCodeLayoutBinding checkPhoneCodeLayout) {
    this.rootView = rootView;
    this.backPressIcon = backPressIcon;
    this.bindActionTitle = bindActionTitle;
    this.checkPhoneCodeLayout = checkPhoneCodeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.register_bind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBindLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_press_icon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.bind_action_title;
      TextView bindActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bindActionTitle == null) {
        break missingId;
      }

      id = R.id.check_phone_code_layout;
      // Only the section's root is checked here, and its inner views are checked by the nested
      // bind on the next line.
      View checkPhoneCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneCodeLayout == null) {
        break missingId;
      }
      // If a view inside the section is missing, the nested bind throws its own
      // NullPointerException naming that inner id. That exception leaves this method directly
      // instead of reaching the missingId handling below, because the labelled break is only taken
      // for the three lookups made here.
      RegisterBindLayoutCheckPhoneCodeLayoutBinding binding_checkPhoneCodeLayout = RegisterBindLayoutCheckPhoneCodeLayoutBinding.bind(checkPhoneCodeLayout);

      return new RegisterBindLayoutBinding((LinearLayout) rootView, backPressIcon, bindActionTitle, binding_checkPhoneCodeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
