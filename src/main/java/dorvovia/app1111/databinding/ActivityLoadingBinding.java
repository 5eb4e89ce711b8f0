/*
 * Connects R.layout.activity_loading to typed fields for four of its views: two ImageViews, a
 * TextView and a VideoView. Both inflate methods end in bind. bind looks up each view id in turn,
 * builds the binding only when every view is found, and otherwise throws a NullPointerException
 * naming the first id missing. The layout's root must be a LinearLayout, because bind casts it.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.activity_loading.
 */
public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView randomSlogan;

  @NonNull
  public final ImageView remoteImageView;

  @NonNull
  public final VideoView remoteVideoView;

  private ActivityLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage, @NonNull TextView randomSlogan, @NonNull ImageView remoteImageView, @NonNull VideoView remoteVideoView) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.randomSlogan = randomSlogan;
    this.remoteImageView = remoteImageView;
    this.remoteVideoView = remoteVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the layout's root have no container to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because passing true would return parent instead of
    // the new root that bind needs. parent still supplies the layout params, and attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.random_slogan;
      TextView randomSlogan = ViewBindings.findChildViewById(rootView, id);
      if (randomSlogan == null) {
        break missingId;
      }

      id = R.id.remote_image_view;
      ImageView remoteImageView = ViewBindings.findChildViewById(rootView, id);
      if (remoteImageView == null) {
        break missingId;
      }

      id = R.id.remote_video_view;
      VideoView remoteVideoView = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoView == null) {
        break missingId;
      }

      // Reached only when all four views exist. A root that is not a LinearLayout fails here with
      // ClassCastException.
      return new ActivityLoadingBinding((LinearLayout) rootView, logoImage, randomSlogan, remoteImageView, remoteVideoView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
