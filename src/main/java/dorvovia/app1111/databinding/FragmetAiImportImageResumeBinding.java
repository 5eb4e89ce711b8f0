/*
 * Holds typed references to every view of the image-import screen, resolved once from a single
 * view tree so callers never repeat ID lookups. Both inflate overloads end in bind, which finds
 * each required child by ID and stops at the first one absent, throwing with that view's resource
 * name. The one-argument inflate passes no parent, so the inflated root gets no layout params from
 * a container. An instance never changes after construction, and every field points into the tree
 * that getRoot returns.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import dorvovia.app1111.R;

public final class FragmetAiImportImageResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier brTitle;

  @NonNull
  public final MaterialButton btnConfirmImport;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgShiny;

  @NonNull
  public final AppCompatImageView imgTutorial;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvImageImportCount;

  @NonNull
  public final TextView tvImageImportHint;

  @NonNull
  public final TextView tvImageImportTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance; bind passes a view here only after its
   * null check.
   */
  private FragmetAiImportImageResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier brTitle, @NonNull MaterialButton btnConfirmImport,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgShiny,
      @NonNull AppCompatImageView imgTutorial, @NonNull RecyclerView rvImages,
      @NonNull NestedScrollView scrollView, @NonNull View topDivider,
      @NonNull TextView tvImageImportCount, @NonNull TextView tvImageImportHint,
      @NonNull TextView tvImageImportTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.brTitle = brTitle;
    this.btnConfirmImport = btnConfirmImport;
    this.imgBack = imgBack;
    this.imgShiny = imgShiny;
    this.imgTutorial = imgTutorial;
    this.rvImages = rvImages;
    this.scrollView = scrollView;
    this.topDivider = topDivider;
    this.tvImageImportCount = tvImageImportCount;
    this.tvImageImportHint = tvImageImportHint;
    this.tvImageImportTitle = tvImageImportTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, already cast to ConstraintLayout, so callers can place
    // or attach it without another cast.
    return rootView;
  }

  @NonNull
  public static FragmetAiImportImageResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmetAiImportImageResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind needs that root. A non-null parent still supplies layout params. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragmet_ai_import_image_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so if a view is missing the exception is thrown after the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmetAiImportImageResumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming exactly the
    // view that was not found. Lookups run in a fixed order and stop at the first null: if
    // rvImages is absent, the five lookups before it succeed and id holds R.id.rvImages when
    // control leaves the block.
    missingId: {
      id = R.id.brTitle;
      // findChildViewById searches the views beneath rootView. A Barrier is a layout helper, but
      // it has an ID and is found and null-checked like any other child.
      Barrier brTitle = ViewBindings.findChildViewById(rootView, id);
      if (brTitle == null) {
        break missingId;
      }

      id = R.id.btnConfirmImport;
      MaterialButton btnConfirmImport = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmImport == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgShiny;
      AppCompatImageView imgShiny = ViewBindings.findChildViewById(rootView, id);
      if (imgShiny == null) {
        break missingId;
      }

      id = R.id.imgTutorial;
      AppCompatImageView imgTutorial = ViewBindings.findChildViewById(rootView, id);
      if (imgTutorial == null) {
        break missingId;
      }

      id = R.id.rvImages;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvImageImportCount;
      TextView tvImageImportCount = ViewBindings.findChildViewById(rootView, id);
      if (tvImageImportCount == null) {
        break missingId;
      }

      id = R.id.tvImageImportHint;
      TextView tvImageImportHint = ViewBindings.findChildViewById(rootView, id);
      if (tvImageImportHint == null) {
        break missingId;
      }

      id = R.id.tvImageImportTitle;
      TextView tvImageImportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageImportTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException, not
      // the missing-view error, if the layout's top element is not a ConstraintLayout.
      return new FragmetAiImportImageResumeBinding((ConstraintLayout) rootView, brTitle,
          btnConfirmImport, imgBack, imgShiny, imgTutorial, rvImages, scrollView, topDivider,
          tvImageImportCount, tvImageImportHint, tvImageImportTitle, tvTitle);
    }
    // getResourceName gives the form package:id/name, so the message identifies the failing view
    // by its layout name rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
