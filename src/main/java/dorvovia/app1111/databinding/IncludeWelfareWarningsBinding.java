/*
 * Wraps a layout that is a single TextView with no children to bind. inflate creates it from the
 * layout resource, and bind casts the root once so that getRoot returns that TextView.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.include_welfare_warnings.
 */
public final class IncludeWelfareWarningsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private IncludeWelfareWarningsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWelfareWarningsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWelfareWarningsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_welfare_warnings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWelfareWarningsBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, so no id
    // lookup or resource name is involved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type throws ClassCastException at this cast.
    return new IncludeWelfareWarningsBinding((TextView) rootView);
  }
}
