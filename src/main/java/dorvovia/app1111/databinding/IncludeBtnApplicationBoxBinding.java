/*
 * Binds a small LinearLayout with two TextViews, tvCount and tvTitle. It is used both on its own
 * through inflate and as the nested binding that IncludeBottomBarLayoutBinding builds from an
 * included view. bind checks the two ids in order and throws a NullPointerException naming the
 * first one that is missing.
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
 * Holds the views of R.layout.include_btn_application_box.
 */
public final class IncludeBtnApplicationBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private IncludeBtnApplicationBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBtnApplicationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBtnApplicationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params; attachToRoot false keeps the returned view the
    // layout root, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.include_btn_application_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBtnApplicationBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each search, so a missing tv_count leaves it pointing at tv_count when
      // the error message is built.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // When called from a parent binding, rootView is the included block's view, and the cast
      // fails with ClassCastException if that view is not a LinearLayout.
      return new IncludeBtnApplicationBoxBinding((LinearLayout) rootView, tvCount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
