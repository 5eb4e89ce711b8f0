/*
 * Gives typed access to three children of a resume import result layout with a LinearLayout root:
 * a close image and two text views. inflate builds the tree from the layout resource and calls
 * bind. bind looks up img_close, tv_login_btn and tvMessage in that order and constructs the
 * holder only if all three are present. The first absent id is reported by its resource name in a
 * NullPointerException.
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
 * Holds the views of R.layout.include_layout_resume_import_result.
 */
public final class IncludeLayoutResumeImportResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under img_close, the same id that FragmentVoiceResumeResultBinding binds; each lookup is
   * scoped to the rootView it is given, so the two holders resolve it in separate trees.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvMessage;

  private IncludeLayoutResumeImportResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose, @NonNull TextView tvLoginBtn, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvLoginBtn = tvLoginBtn;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutResumeImportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutResumeImportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, goes to bind; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.include_layout_resume_import_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutResumeImportResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_login_btn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException
      // here.
      return new IncludeLayoutResumeImportResultBinding((LinearLayout) rootView, imgClose, tvLoginBtn, tvMessage);
    }
    // Maps the id left by the last lookup back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
