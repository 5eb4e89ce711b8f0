/*
 * Binds a job-type list row, an image and a text, under a RelativeLayout root. inflate creates the
 * row and passes it to bind, which resolves both children by ID or throws with the resource name
 * of the first one missing.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class ItemSelectJobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView jobTypeIc;

  @NonNull
  public final TextView jobTypeName;

  private ItemSelectJobBinding(@NonNull RelativeLayout rootView, @NonNull ImageView jobTypeIc,
      @NonNull TextView jobTypeName) {
    this.rootView = rootView;
    this.jobTypeIc = jobTypeIc;
    this.jobTypeName = jobTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row itself, which bind needs. When
    // attachToParent is true the row is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_select_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectJobBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The image is checked before the text, so if both are absent the error names jobTypeIc.
    missingId: {
      id = R.id.jobTypeIc;
      ImageView jobTypeIc = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeIc == null) {
        break missingId;
      }

      id = R.id.jobTypeName;
      TextView jobTypeName = ViewBindings.findChildViewById(rootView, id);
      if (jobTypeName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ItemSelectJobBinding((RelativeLayout) rootView, jobTypeIc, jobTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
