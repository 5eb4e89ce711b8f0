/*
 * A binding for R.layout.bottom_remind_layout that holds only the root view, because no child view
 * is bound. bind does no id lookups: it checks for null and casts the root to LinearLayout, so a
 * root of any other class fails with ClassCastException.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.bottom_remind_layout.
 */
public final class BottomRemindLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BottomRemindLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomRemindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomRemindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the new view. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.bottom_remind_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomRemindLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so a null passed from Java is caught here with a message
    // naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BottomRemindLayoutBinding((LinearLayout) rootView);
  }
}
