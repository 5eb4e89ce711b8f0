/*
 * Binds a LinearLayout root holding a CheckBox and a TextView, found under check_box_accept_resume
 * and tv_accept_resume. The inflate overloads build the tree and hand its root to bind. bind looks
 * up the two ids in that order and throws a NullPointerException naming the first missing one.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.job_resume_application.
 */
public final class JobResumeApplicationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the CheckBox reference is held; its checked state is not read or set here, so callers own
   * any listener and initial value.
   */
  @NonNull
  public final CheckBox checkBoxAcceptResume;

  @NonNull
  public final TextView tvAcceptResume;

  private JobResumeApplicationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxAcceptResume, @NonNull TextView tvAcceptResume) {
    this.rootView = rootView;
    this.checkBoxAcceptResume = checkBoxAcceptResume;
    this.tvAcceptResume = tvAcceptResume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobResumeApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobResumeApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, and the parent only provides
    // layout params; attaching is done below.
    View root = inflater.inflate(R.layout.job_resume_application, parent, false);
    // Requires a non-null parent whenever true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobResumeApplicationBinding bind(@NonNull View rootView) {
    // Written before each lookup; if check_box_accept_resume is found but tv_accept_resume is not,
    // it holds tv_accept_resume when the message is built.
    int id;
    missingId: {
      id = R.id.check_box_accept_resume;
      CheckBox checkBoxAcceptResume = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAcceptResume == null) {
        break missingId;
      }

      id = R.id.tv_accept_resume;
      TextView tvAcceptResume = ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptResume == null) {
        break missingId;
      }

      // An unchecked cast, so a root that is not a LinearLayout throws ClassCastException.
      return new JobResumeApplicationBinding((LinearLayout) rootView, checkBoxAcceptResume, tvAcceptResume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
