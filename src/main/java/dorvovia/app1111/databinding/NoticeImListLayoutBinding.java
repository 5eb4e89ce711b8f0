/*
 * Gives typed access to the notice_im_list_layout layout: inflate creates the tree, and bind
 * checks for its two required children, a RecyclerView and a SwipeRefreshLayout, under a
 * LinearLayout root. Either one being absent makes bind throw a NullPointerException naming its
 * ID; otherwise the private constructor stores both children.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.notice_im_list_layout.
 */
public final class NoticeImListLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root to this type, so any other root class throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView noticeImRecycler;

  @NonNull
  public final SwipeRefreshLayout noticeImRefreshLayout;

  private NoticeImListLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView noticeImRecycler, @NonNull SwipeRefreshLayout noticeImRefreshLayout) {
    this.rootView = rootView;
    this.noticeImRecycler = noticeImRecycler;
    this.noticeImRefreshLayout = noticeImRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeImListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeImListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it below when attachToParent is
    // true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.notice_im_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeImListLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The recycler is looked up first, so if both views are absent the message names
    // notice_im_recycler; id is set before each lookup so the break carries the missing ID out of
    // the block.
    missingId: {
      id = R.id.notice_im_recycler;
      RecyclerView noticeImRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noticeImRecycler == null) {
        break missingId;
      }

      id = R.id.notice_im_refresh_layout;
      SwipeRefreshLayout noticeImRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeImRefreshLayout == null) {
        break missingId;
      }

      return new NoticeImListLayoutBinding((LinearLayout) rootView, noticeImRecycler, noticeImRefreshLayout);
    }
    // Example: if only notice_im_refresh_layout is absent, id here is
    // R.id.notice_im_refresh_layout and the message ends with
    // <package>:id/notice_im_refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
