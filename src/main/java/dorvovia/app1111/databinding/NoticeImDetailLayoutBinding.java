/*
 * Gives typed access to the views of R.layout.notice_im_detail_layout, a tree whose root is a
 * ConstraintLayout, so callers can use its twenty child views without looking each one up. Control
 * always runs one way: either inflate method builds the tree, may add it to a parent, and then
 * hands the root to bind. bind looks up every child id in a fixed order and passes the results to
 * the private constructor. An instance exists only when all twenty ids were found. Its fields are
 * final and set once, so a binding keeps pointing at the same view objects for its whole life.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import dorvovia.app1111.R;

public final class NoticeImDetailLayoutBinding implements ViewBinding {
  /**
   * The inflated or bound root, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, it is filled by bind from a descendant of the root with the
   * matching id, never from the root itself.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipMore;

  @NonNull
  public final Chip chipMsgOne;

  @NonNull
  public final Chip chipMsgThree;

  @NonNull
  public final Chip chipMsgTwo;

  @NonNull
  public final HorizontalScrollView layoutChipGroup;

  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final LinearLayout noticeEditLayout;

  @NonNull
  public final AppCompatImageView noticeImBack;

  @NonNull
  public final TextView noticeImCompanyName;

  /**
   * An AppBarLayout from the Material components library, so code that uses it needs that
   * dependency on the classpath.
   */
  @NonNull
  public final AppBarLayout noticeImDetailActionbar;

  @NonNull
  public final RecyclerView noticeImDetailRecycler;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View noticeImDivider;

  @NonNull
  public final AppCompatEditText noticeImEdittext;

  @NonNull
  public final RelativeLayout noticeImEnterLayout;

  @NonNull
  public final TextView noticeImJob;

  @NonNull
  public final RelativeLayout noticeImMessageLayout;

  @NonNull
  public final ImageView noticeImMore;

  @NonNull
  public final ImageView noticeImPhone;

  @NonNull
  public final ImageButton noticeImSendOut;

  /**
   * Private, so bind is the only way to get an instance; it stores each argument in the field of
   * the same name, and the argument order must match the call in bind exactly, because several
   * neighbouring parameters share a type and a swap would still compile.
   */
  private NoticeImDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipMore, @NonNull Chip chipMsgOne,
      @NonNull Chip chipMsgThree, @NonNull Chip chipMsgTwo,
      @NonNull HorizontalScrollView layoutChipGroup, @NonNull LinearLayout layoutTitleBar,
      @NonNull LinearLayout noticeEditLayout, @NonNull AppCompatImageView noticeImBack,
      @NonNull TextView noticeImCompanyName, @NonNull AppBarLayout noticeImDetailActionbar,
      @NonNull RecyclerView noticeImDetailRecycler, @NonNull View noticeImDivider,
      @NonNull AppCompatEditText noticeImEdittext, @NonNull RelativeLayout noticeImEnterLayout,
      @NonNull TextView noticeImJob, @NonNull RelativeLayout noticeImMessageLayout,
      @NonNull ImageView noticeImMore, @NonNull ImageView noticeImPhone,
      @NonNull ImageButton noticeImSendOut) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.chipMore = chipMore;
    this.chipMsgOne = chipMsgOne;
    this.chipMsgThree = chipMsgThree;
    this.chipMsgTwo = chipMsgTwo;
    this.layoutChipGroup = layoutChipGroup;
    this.layoutTitleBar = layoutTitleBar;
    this.noticeEditLayout = noticeEditLayout;
    this.noticeImBack = noticeImBack;
    this.noticeImCompanyName = noticeImCompanyName;
    this.noticeImDetailActionbar = noticeImDetailActionbar;
    this.noticeImDetailRecycler = noticeImDetailRecycler;
    this.noticeImDivider = noticeImDivider;
    this.noticeImEdittext = noticeImEdittext;
    this.noticeImEnterLayout = noticeImEnterLayout;
    this.noticeImJob = noticeImJob;
    this.noticeImMessageLayout = noticeImMessageLayout;
    this.noticeImMore = noticeImMore;
    this.noticeImPhone = noticeImPhone;
    this.noticeImSendOut = noticeImSendOut;
  }

  /**
   * Returns the same ConstraintLayout each time; this is the view a fragment or activity would
   * display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build layout params for the root, so the
   * layout_ attributes on its outermost element are ignored.
   */
  @NonNull
  public static NoticeImDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeImDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false still lets the inflater size the root for that parent,
    // but leaves attaching to the next step, so the parent is never given the view twice.
    View root = inflater.inflate(R.layout.notice_im_detail_layout, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every child lookup happens in bind, so an inflated layout that lacks an id fails here as
    // well.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, for example by a fragment or an adapter, and either returns
   * a binding with all twenty fields set or throws; it never returns null.
   */
  @NonNull
  public static NoticeImDetailLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks run in this order, so if several ids are absent, the error names the first one
      // in this sequence, here chip_group before the rest.
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_more;
      Chip chipMore = ViewBindings.findChildViewById(rootView, id);
      if (chipMore == null) {
        break missingId;
      }

      id = R.id.chip_msg_one;
      Chip chipMsgOne = ViewBindings.findChildViewById(rootView, id);
      if (chipMsgOne == null) {
        break missingId;
      }

      id = R.id.chip_msg_three;
      Chip chipMsgThree = ViewBindings.findChildViewById(rootView, id);
      if (chipMsgThree == null) {
        break missingId;
      }

      id = R.id.chip_msg_two;
      Chip chipMsgTwo = ViewBindings.findChildViewById(rootView, id);
      if (chipMsgTwo == null) {
        break missingId;
      }

      id = R.id.layout_chip_group;
      HorizontalScrollView layoutChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutChipGroup == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.notice_edit_layout;
      LinearLayout noticeEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeEditLayout == null) {
        break missingId;
      }

      id = R.id.notice_im_back;
      AppCompatImageView noticeImBack = ViewBindings.findChildViewById(rootView, id);
      if (noticeImBack == null) {
        break missingId;
      }

      id = R.id.notice_im_companyName;
      TextView noticeImCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (noticeImCompanyName == null) {
        break missingId;
      }

      id = R.id.notice_im_detail_actionbar;
      AppBarLayout noticeImDetailActionbar = ViewBindings.findChildViewById(rootView, id);
      if (noticeImDetailActionbar == null) {
        break missingId;
      }

      id = R.id.notice_im_detail_recycler;
      RecyclerView noticeImDetailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (noticeImDetailRecycler == null) {
        break missingId;
      }

      id = R.id.notice_im_divider;
      View noticeImDivider = ViewBindings.findChildViewById(rootView, id);
      if (noticeImDivider == null) {
        break missingId;
      }

      id = R.id.notice_im_edittext;
      AppCompatEditText noticeImEdittext = ViewBindings.findChildViewById(rootView, id);
      if (noticeImEdittext == null) {
        break missingId;
      }

      id = R.id.notice_im_enter_layout;
      RelativeLayout noticeImEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeImEnterLayout == null) {
        break missingId;
      }

      id = R.id.notice_im_job;
      TextView noticeImJob = ViewBindings.findChildViewById(rootView, id);
      if (noticeImJob == null) {
        break missingId;
      }

      id = R.id.notice_im_message_layout;
      RelativeLayout noticeImMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeImMessageLayout == null) {
        break missingId;
      }

      id = R.id.notice_im_more;
      ImageView noticeImMore = ViewBindings.findChildViewById(rootView, id);
      if (noticeImMore == null) {
        break missingId;
      }

      id = R.id.notice_im_phone;
      ImageView noticeImPhone = ViewBindings.findChildViewById(rootView, id);
      if (noticeImPhone == null) {
        break missingId;
      }

      id = R.id.notice_im_send_out;
      ImageButton noticeImSendOut = ViewBindings.findChildViewById(rootView, id);
      if (noticeImSendOut == null) {
        break missingId;
      }

      // Every view has been found by this point; the cast throws ClassCastException if the root
      // passed to bind is not a ConstraintLayout.
      return new NoticeImDetailLayoutBinding((ConstraintLayout) rootView, chipGroup, chipMore,
          chipMsgOne, chipMsgThree, chipMsgTwo, layoutChipGroup, layoutTitleBar, noticeEditLayout,
          noticeImBack, noticeImCompanyName, noticeImDetailActionbar, noticeImDetailRecycler,
          noticeImDivider, noticeImEdittext, noticeImEnterLayout, noticeImJob, noticeImMessageLayout,
          noticeImMore, noticeImPhone, noticeImSendOut);
    }
    // getResourceName gives the full resource name, for example "dorvovia.app1111:id/chip_more".
    // The message therefore names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // If only notice_im_job were absent, id would still hold R.id.notice_im_job from its
    // assignment, and the message would end with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
