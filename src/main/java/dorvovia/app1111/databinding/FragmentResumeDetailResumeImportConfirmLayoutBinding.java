/*
 * Binds a LinearLayout-rooted layout holding two TextViews. The inflate overloads produce the root
 * and pass it to bind, which requires both children by id and throws a NullPointerException naming
 * the first one it cannot find.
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
 * Holds the views of R.layout.fragment_resume_detail_resume_import_confirm_layout.
 */
public final class FragmentResumeDetailResumeImportConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resumeConfirmButton;

  @NonNull
  public final TextView resumeConfirmMessage;

  private FragmentResumeDetailResumeImportConfirmLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView resumeConfirmButton, @NonNull TextView resumeConfirmMessage) {
    this.rootView = rootView;
    this.resumeConfirmButton = resumeConfirmButton;
    this.resumeConfirmMessage = resumeConfirmMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeDetailResumeImportConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params set on the root in the XML are not applied and the view
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeDetailResumeImportConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resume_detail_resume_import_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeDetailResumeImportConfirmLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order resume_confirm_button then resume_confirm_message. Reaching the
    // return means both were found, while any break skips to the code below with id still set to
    // the missing one.
    missingId: {
      id = R.id.resume_confirm_button;
      TextView resumeConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeConfirmButton == null) {
        break missingId;
      }

      id = R.id.resume_confirm_message;
      TextView resumeConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (resumeConfirmMessage == null) {
        break missingId;
      }

      return new FragmentResumeDetailResumeImportConfirmLayoutBinding((LinearLayout) rootView, resumeConfirmButton, resumeConfirmMessage);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. The thrown type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
