/*
 * Binds view_resume_edit_bottom_layout, a LinearLayout root with a single saveButton TextView;
 * bind fails with a NullPointerException naming save_button when that child is absent. The
 * education editor's binding also calls this bind on the view it finds under bottom_layout, so a
 * bottom layout without save_button breaks that binding too.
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
 * Holds the views of R.layout.view_resume_edit_bottom_layout.
 */
public final class ViewResumeEditBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child held; it is looked up under the id save_button, which is a different id from
   * the save id used by the autobiography layout.
   */
  @NonNull
  public final TextView saveButton;

  private ViewResumeEditBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView saveButton) {
    this.rootView = rootView;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResumeEditBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResumeEditBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_resume_edit_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResumeEditBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; when this bind is called on a view found under another
      // layout's bottom_layout id, that view's type decides whether this cast succeeds.
      return new ViewResumeEditBottomLayoutBinding((LinearLayout) rootView, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
