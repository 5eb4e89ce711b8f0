/*
 * Gives typed access to the views of the notice_im_company_item layout, whose root is a
 * RelativeLayout. The inflate overloads create the layout and pass the root to bind. bind looks up
 * each child by id and throws with the missing resource name if any is absent. The root is
 * reachable through both getRoot() and receiverLayout.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.LogoView;

public final class NoticeImCompanyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView contentText;

  /**
   * The lookup result is assigned as the LogoView class, so a different view class at this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final LogoView logoView;

  /**
   * Same object as rootView. bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final RelativeLayout receiverLayout;

  @NonNull
  public final TextView timeText;

  private NoticeImCompanyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView contentText, @NonNull LogoView logoView,
      @NonNull RelativeLayout receiverLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.logoView = logoView;
    this.receiverLayout = receiverLayout;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeImCompanyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeImCompanyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the item root. Attaching,
    // when requested, is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_im_company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeImCompanyItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.logoView;
      LogoView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // Needs no null check. It throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout receiverLayout = (RelativeLayout) rootView;

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new NoticeImCompanyItemBinding((RelativeLayout) rootView, contentImage, contentLayout,
          contentText, logoView, receiverLayout, timeText);
    }
    // Reached only through a break, with id naming the lookup that failed. For example, a missing
    // timeText yields a message ending in ":id/timeText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
