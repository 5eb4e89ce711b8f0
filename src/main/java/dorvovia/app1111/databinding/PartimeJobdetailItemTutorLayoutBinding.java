/*
 * Wraps the tutor-item layout, whose root is a LinearLayout, and exposes its one required
 * TextView, tutorCloseButton. Both inflate overloads inflate the layout resource and hand the root
 * to bind. bind looks up the child by id and either builds the holder or throws an exception
 * naming the missing id.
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
 * Holds the views of R.layout.partime_jobdetail_item_tutor_layout.
 */
public final class PartimeJobdetailItemTutorLayoutBinding implements ViewBinding {
  /**
   * This is the same View that was passed to bind, cast to LinearLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tutorCloseButton;

  private PartimeJobdetailItemTutorLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tutorCloseButton) {
    this.rootView = rootView;
    this.tutorCloseButton = tutorCloseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartimeJobdetailItemTutorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartimeJobdetailItemTutorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for parent
    // without adding the view, since the add happens just below. A true attachToParent therefore
    // needs a non-null parent, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.partime_jobdetail_item_tutor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartimeJobdetailItemTutorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tutor_close_button;
      TextView tutorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorCloseButton == null) {
        break missingId;
      }

      return new PartimeJobdetailItemTutorLayoutBinding((LinearLayout) rootView, tutorCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
