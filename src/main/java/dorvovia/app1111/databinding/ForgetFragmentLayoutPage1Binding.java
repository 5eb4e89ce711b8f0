/*
 * Binds the first page of the forget flow: a CustomEditText, a Button and two TextViews inside a
 * LinearLayout root. ForgetFragmentBinding.bind calls bind on the included layout_page1 view, and
 * the two inflate overloads also allow standalone inflation. Each lookup either finds its view or
 * ends the method with a NullPointerException naming that id.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomEditText;

/**
 * Holds the views of R.layout.forget_fragment_layout_page1.
 */
public final class ForgetFragmentLayoutPage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's CustomEditText, so a plain EditText at forget_edit_id would fail the cast
   * with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final CustomEditText forgetEditId;

  @NonNull
  public final Button forgetNextButton;

  @NonNull
  public final TextView forgetStatusText;

  @NonNull
  public final TextView registerNow;

  private ForgetFragmentLayoutPage1Binding(@NonNull LinearLayout rootView, @NonNull CustomEditText forgetEditId, @NonNull Button forgetNextButton, @NonNull TextView forgetStatusText, @NonNull TextView registerNow) {
    this.rootView = rootView;
    this.forgetEditId = forgetEditId;
    this.forgetNextButton = forgetNextButton;
    this.forgetStatusText = forgetStatusText;
    this.registerNow = registerNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgetFragmentLayoutPage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgetFragmentLayoutPage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own LinearLayout root, not the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.forget_fragment_layout_page1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgetFragmentLayoutPage1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each of the four lookups, so whenever the block is left early, id
      // matches the view that was not found.
      id = R.id.forget_edit_id;
      CustomEditText forgetEditId = ViewBindings.findChildViewById(rootView, id);
      if (forgetEditId == null) {
        break missingId;
      }

      id = R.id.forget_next_button;
      Button forgetNextButton = ViewBindings.findChildViewById(rootView, id);
      if (forgetNextButton == null) {
        break missingId;
      }

      id = R.id.forget_status_text;
      TextView forgetStatusText = ViewBindings.findChildViewById(rootView, id);
      if (forgetStatusText == null) {
        break missingId;
      }

      id = R.id.register_now;
      TextView registerNow = ViewBindings.findChildViewById(rootView, id);
      if (registerNow == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition; when called from ForgetFragmentBinding,
      // this is the root of the included layout_page1 view.
      return new ForgetFragmentLayoutPage1Binding((LinearLayout) rootView, forgetEditId, forgetNextButton, forgetStatusText, registerNow);
    }
    // Reached only through a break. When the page is bound from ForgetFragmentBinding, this
    // exception propagates out of that outer bind unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
