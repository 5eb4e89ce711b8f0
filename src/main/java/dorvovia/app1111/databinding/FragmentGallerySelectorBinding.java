/*
 * Collects typed references to the views of the fragment_gallery_selector layout. Its
 * ConstraintLayout root holds three RecyclerViews for albums, photos and previews, a progress bar,
 * a complete button, a controller container, a back image, a divider and a title. inflate creates
 * the view tree and hands its root to bind. bind resolves every child by id and builds the
 * instance only once all have been found; otherwise it throws, naming the first missing id.
 * getRoot returns the root for the host to display.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dorvovia.app1111.R;

public final class FragmentGallerySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnComplete;

  @NonNull
  public final ConstraintLayout clController;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvAlbums;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final RecyclerView rvPreviews;

  /**
   * Declared as a plain View, so any view class may carry R.id.topDivider in this layout.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvTitle;

  private FragmentGallerySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnComplete, @NonNull ConstraintLayout clController,
      @NonNull AppCompatImageView imgBack, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvAlbums, @NonNull RecyclerView rvPhotos,
      @NonNull RecyclerView rvPreviews, @NonNull View topDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.clController = clController;
    this.imgBack = imgBack;
    this.progress = progress;
    this.rvAlbums = rvAlbums;
    this.rvPhotos = rvPhotos;
    this.rvPreviews = rvPreviews;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGallerySelectorBinding bind(@NonNull View rootView) {
    // The last id tried, read only after the labeled block exits by break.
    int id;
    missingId: {
      id = R.id.btnComplete;
      // This is the first lookup: if btnComplete is missing, none of the other eight ids are
      // searched.
      MaterialButton btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.clController;
      ConstraintLayout clController = ViewBindings.findChildViewById(rootView, id);
      if (clController == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvAlbums;
      RecyclerView rvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbums == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.rvPreviews;
      RecyclerView rvPreviews = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviews == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null, which is what lets every field be
      // non-null. The cast of the root to ConstraintLayout can still throw ClassCastException.
      return new FragmentGallerySelectorBinding((ConstraintLayout) rootView, btnComplete,
          clController, imgBack, progress, rvAlbums, rvPhotos, rvPreviews, topDivider, tvTitle);
    }
    // If rvPhotos is missing, for example, id is R.id.rvPhotos and rvPreviews, topDivider and
    // tvTitle are never checked. The message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGallerySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGallerySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout root rather than
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_gallery_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
