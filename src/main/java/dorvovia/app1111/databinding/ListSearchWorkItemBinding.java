/*
 * Gives typed access to the views of the list_search_work_item layout, so callers can reach each
 * child without their own lookups. Both inflate overloads inflate that layout and pass the root to
 * bind. bind resolves every required child by id and then either builds the binding or throws. The
 * application box hint child is wrapped in its own ViewApplicationBoxHintBinding during bind, so
 * that nested binding exists before this one does. The root is exposed twice, through getRoot()
 * and through searchJobMainLayout.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import dorvovia.app1111.R;

public final class ListSearchWorkItemBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the given view to LinearLayout, so a root of any other class
   * fails with ClassCastException in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applicationBoxButton;

  /**
   * Holds a nested binding rather than a raw view. bind passes the found child to
   * ViewApplicationBoxHintBinding.bind, so that binding's own checks run as part of this one.
   */
  @NonNull
  public final ViewApplicationBoxHintBinding applicationBoxHint;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView companySalaryText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final CardView layoutItem;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView postTimeText;

  @NonNull
  public final FlexboxLayout searchConditionInfoLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by looking
   * up an id, so it has no null check of its own.
   */
  @NonNull
  public final LinearLayout searchJobMainLayout;

  @NonNull
  public final FlexboxLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final ImageView topBadge;

  /**
   * Private, so instances come only from bind, which has already null-checked each looked-up view
   * before calling here.
   */
  private ListSearchWorkItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applicationBoxButton, @NonNull ViewApplicationBoxHintBinding applicationBoxHint,
      @NonNull ConstraintLayout bottomLayout, @NonNull ImageView collectButton,
      @NonNull TextView companyNameText, @NonNull TextView companySalaryText,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout layoutContent,
      @NonNull CardView layoutItem, @NonNull ImageView menuButton, @NonNull TextView positionText,
      @NonNull TextView postTimeText, @NonNull FlexboxLayout searchConditionInfoLayout,
      @NonNull LinearLayout searchJobMainLayout, @NonNull FlexboxLayout tagLayout,
      @NonNull TextView titleText, @NonNull RelativeLayout titleView, @NonNull ImageView topBadge) {
    this.rootView = rootView;
    this.applicationBoxButton = applicationBoxButton;
    this.applicationBoxHint = applicationBoxHint;
    this.bottomLayout = bottomLayout;
    this.collectButton = collectButton;
    this.companyNameText = companyNameText;
    this.companySalaryText = companySalaryText;
    this.contentLayout = contentLayout;
    this.layoutContent = layoutContent;
    this.layoutItem = layoutItem;
    this.menuButton = menuButton;
    this.positionText = positionText;
    this.postTimeText = postTimeText;
    this.searchConditionInfoLayout = searchConditionInfoLayout;
    this.searchJobMainLayout = searchJobMainLayout;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.titleView = titleView;
    this.topBadge = topBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the XML root's layout params are not resolved against any
   * container and the item is not attached anywhere.
   */
  @NonNull
  public static ListSearchWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. With true, LayoutInflater returns
    // the parent instead of the item root, and bind would then search the wrong view. The parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.list_search_work_item, parent, false);
    // parent is marked @Nullable but is dereferenced here, so passing attachToParent true requires
    // a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchWorkItemBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it just
    // tried. Only a pass in which every lookup succeeds returns from inside the block.
    missingId: {
      id = R.id.application_box_button;
      ImageView applicationBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxButton == null) {
        break missingId;
      }

      id = R.id.application_box_hint;
      View applicationBoxHint = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxHint == null) {
        break missingId;
      }
      // Runs right after the null check, so a problem inside the hint layout throws from the
      // nested bind before any of the later lookups here.
      ViewApplicationBoxHintBinding binding_applicationBoxHint = ViewApplicationBoxHintBinding.bind(applicationBoxHint);

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.collect_button;
      ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.companySalaryText;
      TextView companySalaryText = ViewBindings.findChildViewById(rootView, id);
      if (companySalaryText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_item;
      CardView layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.postTimeText;
      TextView postTimeText = ViewBindings.findChildViewById(rootView, id);
      if (postTimeText == null) {
        break missingId;
      }

      id = R.id.search_condition_info_layout;
      FlexboxLayout searchConditionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionInfoLayout == null) {
        break missingId;
      }

      // Takes the root directly, so this step can never break out. It throws ClassCastException if
      // the root is not a LinearLayout.
      LinearLayout searchJobMainLayout = (LinearLayout) rootView;

      id = R.id.tag_layout;
      FlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_view;
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topBadge;
      ImageView topBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBadge == null) {
        break missingId;
      }

      return new ListSearchWorkItemBinding((LinearLayout) rootView, applicationBoxButton,
          binding_applicationBoxHint, bottomLayout, collectButton, companyNameText,
          companySalaryText, contentLayout, layoutContent, layoutItem, menuButton, positionText,
          postTimeText, searchConditionInfoLayout, searchJobMainLayout, tagLayout, titleText,
          titleView, topBadge);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // "package:type/entry" form. For example, if layout_item is absent, the message ends in
    // ":id/layout_item".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it. A layout that does not match
    // this class fails at bind time rather than later on field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
