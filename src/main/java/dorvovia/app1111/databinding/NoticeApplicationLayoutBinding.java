/*
 * Gives typed access to the views of the notice_application_layout layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes the root to bind, which finds ten required
 * children by ID in field order and hands them to the private constructor. The included no-data
 * layout is bound on the spot through NoticeNoDataLayoutBinding.bind, so its four inner views are
 * checked in the middle of this lookup sequence. The first view not found, whether outer or inner,
 * ends bind with a NullPointerException that names its ID.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.StickyView;

/**
 * Holds the views of R.layout.notice_application_layout.
 */
public final class NoticeApplicationLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to LinearLayout, so any other root class
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxChoseAll;

  @NonNull
  public final ImageView imageBack;

  /**
   * Binding for the included no-data layout. Building it requires the include's root to be a
   * LinearLayout with the IDs no_data_layout, notice_find_job, notice_nodata_img and
   * notice_nodata_text.
   */
  @NonNull
  public final NoticeNoDataLayoutBinding layoutInclude;

  @NonNull
  public final FrameLayout layoutSelectReadDelete;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed as the custom StickyView, so the view with ID sticky_deliver_recycler must be of that
   * class or bind throws ClassCastException.
   */
  @NonNull
  public final StickyView stickyDeliverRecycler;

  @NonNull
  public final TextView tvDeleteButtonText;

  @NonNull
  public final TextView tvReadButtonText;

  @NonNull
  public final TextView tvSelectBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that an instance exists only once bind has found all ten views; arguments are
   * stored as given.
   */
  private NoticeApplicationLayoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxChoseAll, @NonNull ImageView imageBack, @NonNull NoticeNoDataLayoutBinding layoutInclude, @NonNull FrameLayout layoutSelectReadDelete, @NonNull SwipeRefreshLayout refreshLayout, @NonNull StickyView stickyDeliverRecycler, @NonNull TextView tvDeleteButtonText, @NonNull TextView tvReadButtonText, @NonNull TextView tvSelectBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.checkBoxChoseAll = checkBoxChoseAll;
    this.imageBack = imageBack;
    this.layoutInclude = layoutInclude;
    this.layoutSelectReadDelete = layoutSelectReadDelete;
    this.refreshLayout = refreshLayout;
    this.stickyDeliverRecycler = stickyDeliverRecycler;
    this.tvDeleteButtonText = tvDeleteButtonText;
    this.tvReadButtonText = tvReadButtonText;
    this.tvSelectBtn = tvSelectBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The view bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static NoticeApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent; the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeApplicationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.notice_application_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeApplicationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is set to the ID being searched for, so breaking out of the block
    // leaves id naming the first view that was not found.
    missingId: {
      id = R.id.check_box_chose_all;
      CheckBox checkBoxChoseAll = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxChoseAll == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.layout_include;
      // Fetched as a plain View because it is the root of an included layout; its inner views are
      // checked by the nested bind below.
      View layoutInclude = ViewBindings.findChildViewById(rootView, id);
      if (layoutInclude == null) {
        break missingId;
      }
      // Runs the nested bind right away, so a view missing inside the include is reported, under
      // its own ID, before any later lookup here. For example, a missing notice_find_job is
      // reported even when tvTitle is also absent.
      NoticeNoDataLayoutBinding binding_layoutInclude = NoticeNoDataLayoutBinding.bind(layoutInclude);

      id = R.id.layout_select_read_delete;
      FrameLayout layoutSelectReadDelete = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectReadDelete == null) {
        break missingId;
      }

      // This ID uses the same spelling as the field, so a missing view would be reported as
      // <package>:id/refreshLayout.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sticky_deliver_recycler;
      StickyView stickyDeliverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (stickyDeliverRecycler == null) {
        break missingId;
      }

      id = R.id.tv_delete_button_text;
      TextView tvDeleteButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteButtonText == null) {
        break missingId;
      }

      id = R.id.tv_read_button_text;
      TextView tvReadButtonText = ViewBindings.findChildViewById(rootView, id);
      if (tvReadButtonText == null) {
        break missingId;
      }

      id = R.id.tv_select_btn;
      TextView tvSelectBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoticeApplicationLayoutBinding((LinearLayout) rootView, checkBoxChoseAll, imageBack, binding_layoutInclude, layoutSelectReadDelete, refreshLayout, stickyDeliverRecycler, tvDeleteButtonText, tvReadButtonText, tvSelectBtn, tvTitle);
    }
    // Example: if only tv_select_btn is absent, id here is R.id.tv_select_btn and the message ends
    // with <package>:id/tv_select_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
