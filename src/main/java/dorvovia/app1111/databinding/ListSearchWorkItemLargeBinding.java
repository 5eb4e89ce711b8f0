/*
 * Gives typed access to the views of the list_search_work_item_large layout. The inflate overloads
 * create that layout, and bind either resolves every required child by id or throws, naming the
 * first id it could not find. This layout has no nested binding. It adds detail, divider,
 * bottom-layout and resume-interview views and types layoutContent as a RelativeLayout. The root
 * LinearLayout is reachable both through getRoot() and through searchJobMainLayout.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ListSearchWorkItemLargeBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a LinearLayout cast, so a root of another class fails
   * in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView applicationBoxButton;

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
  public final TextView detailContentText;

  /**
   * Typed as plain View, so bind accepts any view class at the divider id, and no cast can fail
   * for this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout layoutBottom;

  /**
   * Declared RelativeLayout here. If the layout's layout_content is another class, the typed
   * assignment in bind throws ClassCastException instead of taking the missing-id path.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final CardView layoutItem;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView postTimeText;

  @NonNull
  public final TextView resumeInterview;

  @NonNull
  public final FlexboxLayout searchConditionInfoLayout;

  /**
   * Same object as rootView. bind takes it from the root cast rather than from an id lookup.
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
   * Private. Only bind calls this, and only after every lookup has returned non-null.
   */
  private ListSearchWorkItemLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView applicationBoxButton, @NonNull ConstraintLayout bottomLayout,
      @NonNull ImageView collectButton, @NonNull TextView companyNameText,
      @NonNull TextView companySalaryText, @NonNull LinearLayout contentLayout,
      @NonNull TextView detailContentText, @NonNull View divider,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutContent,
      @NonNull CardView layoutItem, @NonNull ImageView menuButton, @NonNull TextView positionText,
      @NonNull TextView postTimeText, @NonNull TextView resumeInterview,
      @NonNull FlexboxLayout searchConditionInfoLayout, @NonNull LinearLayout searchJobMainLayout,
      @NonNull FlexboxLayout tagLayout, @NonNull TextView titleText, @NonNull RelativeLayout titleView,
      @NonNull ImageView topBadge) {
    this.rootView = rootView;
    this.applicationBoxButton = applicationBoxButton;
    this.bottomLayout = bottomLayout;
    this.collectButton = collectButton;
    this.companyNameText = companyNameText;
    this.companySalaryText = companySalaryText;
    this.contentLayout = contentLayout;
    this.detailContentText = detailContentText;
    this.divider = divider;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutItem = layoutItem;
    this.menuButton = menuButton;
    this.positionText = positionText;
    this.postTimeText = postTimeText;
    this.resumeInterview = resumeInterview;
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
   * Inflates detached, with no parent to resolve the root's layout params.
   */
  @NonNull
  public static ListSearchWorkItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchWorkItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the item root, not the parent, is returned and handed to
    // bind. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.list_search_work_item_large, parent, false);
    // A true value with a null parent would dereference null, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchWorkItemLargeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // A null lookup breaks here with id left at the failing value. A complete pass returns from
    // inside the block.
    missingId: {
      id = R.id.application_box_button;
      ImageView applicationBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (applicationBoxButton == null) {
        break missingId;
      }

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

      id = R.id.detail_content_text;
      TextView detailContentText = ViewBindings.findChildViewById(rootView, id);
      if (detailContentText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.resume_interview;
      TextView resumeInterview = ViewBindings.findChildViewById(rootView, id);
      if (resumeInterview == null) {
        break missingId;
      }

      id = R.id.search_condition_info_layout;
      FlexboxLayout searchConditionInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchConditionInfoLayout == null) {
        break missingId;
      }

      // No lookup here, so this step never breaks out of the block. A root that is not a
      // LinearLayout throws ClassCastException.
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

      return new ListSearchWorkItemLargeBinding((LinearLayout) rootView, applicationBoxButton,
          bottomLayout, collectButton, companyNameText, companySalaryText, contentLayout,
          detailContentText, divider, layoutBottom, layoutContent, layoutItem, menuButton,
          positionText, postTimeText, resumeInterview, searchConditionInfoLayout,
          searchJobMainLayout, tagLayout, titleText, titleView, topBadge);
    }
    // Only reached through a break. For example, a layout without resume_interview gives a message
    // ending in ":id/resume_interview", because that was the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that does not match this class surfaces at bind time rather than on
    // later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
