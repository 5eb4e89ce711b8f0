/*
 * Holds typed references to the views of the fragment_all_message_content layout: a
 * ConstraintLayout root with a back image, a divider, a title and a LinkClickableTextView for the
 * message body. inflate creates the root and passes it to bind. bind finds each child by id, in
 * declaration order, and either returns a fully populated instance or throws, naming the first
 * missing view.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;
import dorvovia.app1111.core_lib.widget.LinkClickableTextView;

public final class FragmentAllMessageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final AppCompatImageView imgBack;

  /**
   * Typed as a plain View, so bind accepts any view class under R.id.topDivider.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final LinkClickableTextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentAllMessageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull AppCompatImageView imgBack, @NonNull View topDivider,
      @NonNull LinkClickableTextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.imgBack = imgBack;
    this.topDivider = topDivider;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMessageContentBinding bind(@NonNull View rootView) {
    // Reused by each step. A break leaves it at the id that failed, which the exception after the
    // block reports.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      // The generic lookup result is assigned to a LinkClickableTextView. A view of another class
      // under R.id.tvMessage would fail here with ClassCastException rather than the missing-view
      // exception.
      LinkClickableTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAllMessageContentBinding((ConstraintLayout) rootView, backgroundView, imgBack,
          topDivider, tvMessage, tvTitle);
    }
    // Reached only by a break. If tvTitle is missing, for example, the message ends in the full
    // resource name for R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAllMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_all_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
