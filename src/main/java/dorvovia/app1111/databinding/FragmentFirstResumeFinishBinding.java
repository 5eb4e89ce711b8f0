/*
 * Binds the first-resume completion layout, which holds two text views used as actions. inflate
 * builds the tree, and bind finds both children in order. bind returns an instance only when both
 * are present and the root is a LinearLayout, otherwise it throws.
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
 * Holds the views of R.layout.fragment_first_resume_finish.
 */
public final class FragmentFirstResumeFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goToHome;

  @NonNull
  public final TextView openAndCheckJob;

  /**
   * Only bind calls this, after confirming that both views exist.
   */
  private FragmentFirstResumeFinishBinding(@NonNull LinearLayout rootView, @NonNull TextView goToHome, @NonNull TextView openAndCheckJob) {
    this.rootView = rootView;
    this.goToHome = goToHome;
    this.openAndCheckJob = openAndCheckJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstResumeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent used for its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstResumeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when requested, it is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_first_resume_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstResumeFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // go_to_home is checked first, so if both views are missing, only go_to_home is reported.
      id = R.id.go_to_home;
      TextView goToHome = ViewBindings.findChildViewById(rootView, id);
      if (goToHome == null) {
        break missingId;
      }

      id = R.id.open_and_check_job;
      TextView openAndCheckJob = ViewBindings.findChildViewById(rootView, id);
      if (openAndCheckJob == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root class throws ClassCastException instead
      // of returning.
      return new FragmentFirstResumeFinishBinding((LinearLayout) rootView, goToHome, openAndCheckJob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName runs only on this failure path and turns the stored numeric ID into a
    // readable name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
