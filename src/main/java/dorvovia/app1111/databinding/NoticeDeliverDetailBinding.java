/*
 * Gives typed access to the views of the notice_deliver_detail layout: a LinearLayout root plus
 * five required children. inflate creates the tree and passes its root to bind. bind looks up each
 * child by ID in field order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. The private constructor is reached only when all five
 * lookups succeed, so the final fields are never null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.notice_deliver_detail.
 */
public final class NoticeDeliverDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to this type, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from the lookup as a RecyclerView, so the view with ID application_list must be a
   * RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView applicationList;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final TextView noticeCompanyName;

  @NonNull
  public final TextView noticePositionTitle;

  @NonNull
  public final LinearLayout snapshotResumeLayout;

  /**
   * Private so that instances exist only after bind has found every view; the values are stored as
   * given.
   */
  private NoticeDeliverDetailBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView applicationList, @NonNull ImageView backPressIcon, @NonNull TextView noticeCompanyName, @NonNull TextView noticePositionTitle, @NonNull LinearLayout snapshotResumeLayout) {
    this.rootView = rootView;
    this.applicationList = applicationList;
    this.backPressIcon = backPressIcon;
    this.noticeCompanyName = noticeCompanyName;
    this.noticePositionTitle = noticePositionTitle;
    this.snapshotResumeLayout = snapshotResumeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root that bind received and cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static NoticeDeliverDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the returned root still has to be added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDeliverDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false; the view is added
    // by hand below when attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_deliver_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDeliverDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of the block leaves it naming the view that
    // was not found.
    missingId: {
      id = R.id.application_list;
      RecyclerView applicationList = ViewBindings.findChildViewById(rootView, id);
      if (applicationList == null) {
        break missingId;
      }

      id = R.id.back_press_icon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.notice_company_name;
      TextView noticeCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (noticeCompanyName == null) {
        break missingId;
      }

      id = R.id.notice_position_title;
      TextView noticePositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticePositionTitle == null) {
        break missingId;
      }

      id = R.id.snapshot_resume_layout;
      LinearLayout snapshotResumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (snapshotResumeLayout == null) {
        break missingId;
      }

      return new NoticeDeliverDetailBinding((LinearLayout) rootView, applicationList, backPressIcon, noticeCompanyName, noticePositionTitle, snapshotResumeLayout);
    }
    // Example: with notice_position_title absent, the lookups for application_list,
    // back_press_icon and notice_company_name succeed, id ends as R.id.notice_position_title, and
    // the message ends with <package>:id/notice_position_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
