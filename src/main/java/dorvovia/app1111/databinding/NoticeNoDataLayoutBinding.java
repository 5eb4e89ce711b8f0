/*
 * Gives typed access to the views of the notice_no_data_layout layout, whose root must be a
 * LinearLayout with four required children. It can be inflated on its own through inflate, or
 * bound onto an existing tree through bind. NoticeApplicationLayoutBinding takes the second path,
 * calling bind on the root of its included layout. Either way, bind looks up the children in field
 * order and throws a NullPointerException naming the first ID it cannot find.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.notice_no_data_layout.
 */
public final class NoticeNoDataLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts to this type, so an include whose root is another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout noDataLayout;

  /**
   * Typed as Button, so the view with ID notice_find_job must be a Button or a subclass, otherwise
   * bind throws ClassCastException.
   */
  @NonNull
  public final Button noticeFindJob;

  @NonNull
  public final ImageView noticeNodataImg;

  @NonNull
  public final TextView noticeNodataText;

  private NoticeNoDataLayoutBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout noDataLayout, @NonNull Button noticeFindJob, @NonNull ImageView noticeNodataImg, @NonNull TextView noticeNodataText) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.noticeFindJob = noticeFindJob;
    this.noticeNodataImg = noticeNodataImg;
    this.noticeNodataText = noticeNodataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeNoDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the view is added below when attachToParent
    // is true, so that case requires a non-null parent.
    View root = inflater.inflate(R.layout.notice_no_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeNoDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of the block leaves it naming the absent
    // view, and the code after the block turns it into the message.
    missingId: {
      id = R.id.no_data_layout;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.notice_find_job;
      Button noticeFindJob = ViewBindings.findChildViewById(rootView, id);
      if (noticeFindJob == null) {
        break missingId;
      }

      id = R.id.notice_nodata_img;
      ImageView noticeNodataImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeNodataImg == null) {
        break missingId;
      }

      id = R.id.notice_nodata_text;
      TextView noticeNodataText = ViewBindings.findChildViewById(rootView, id);
      if (noticeNodataText == null) {
        break missingId;
      }

      return new NoticeNoDataLayoutBinding((LinearLayout) rootView, noDataLayout, noticeFindJob, noticeNodataImg, noticeNodataText);
    }
    // Example: if notice_nodata_img is missing, id here is R.id.notice_nodata_img and the message
    // ends with <package>:id/notice_nodata_img. When this runs from the application layout, the
    // exception reports this inner ID rather than the include's own ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
