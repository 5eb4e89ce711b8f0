/*
 * Binds the resume_collections_link_edit_layout tree to typed fields, two of which hold nested
 * bindings for included sub-layouts instead of plain views. inflate builds the tree and passes its
 * root to bind. bind first resolves both includes and binds each with that class's own bind, then
 * looks up the remaining ids in a fixed order, and stops at the first absent id with a
 * NullPointerException naming it. The root also serves as collectLayout, so that field and getRoot
 * return the same ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomResumeEditText;

public final class ResumeCollectionsLinkEditLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds another binding rather than a view. bind finds the include's root by the bottom_layout
   * id and hands it to that class's bind, which fills in the children.
   */
  @NonNull
  public final ViewResumeEditBottomLayoutBinding bottomLayout;

  @NonNull
  public final BottomRemindLayoutBinding bottomRemindLayout;

  /**
   * The same object as rootView; bind takes it straight from the root and does not search for it.
   */
  @NonNull
  public final ConstraintLayout collectLayout;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final CustomResumeEditText linkAddress;

  @NonNull
  public final CustomResumeEditText linkName;

  @NonNull
  public final TextView linkNameContextCount;

  @NonNull
  public final TextView linkNameTotalCount;

  @NonNull
  public final ImageView requiredIcon;

  @NonNull
  public final TextView requiredTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titlebarLink;

  /**
   * Private, so every instance comes from bind, which passes the same reference for rootView and
   * collectLayout.
   */
  private ResumeCollectionsLinkEditLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewResumeEditBottomLayoutBinding bottomLayout,
      @NonNull BottomRemindLayoutBinding bottomRemindLayout,
      @NonNull ConstraintLayout collectLayout, @NonNull RelativeLayout dataLayout,
      @NonNull CustomResumeEditText linkAddress, @NonNull CustomResumeEditText linkName,
      @NonNull TextView linkNameContextCount, @NonNull TextView linkNameTotalCount,
      @NonNull ImageView requiredIcon, @NonNull TextView requiredTitle, @NonNull TextView title,
      @NonNull ImageView titleBack, @NonNull RelativeLayout titlebarLink) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomRemindLayout = bottomRemindLayout;
    this.collectLayout = collectLayout;
    this.dataLayout = dataLayout;
    this.linkAddress = linkAddress;
    this.linkName = linkName;
    this.linkNameContextCount = linkNameContextCount;
    this.linkNameTotalCount = linkNameTotalCount;
    this.requiredIcon = requiredIcon;
    this.requiredTitle = requiredTitle;
    this.title = title;
    this.titleBack = titleBack;
    this.titlebarLink = titlebarLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResumeCollectionsLinkEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeCollectionsLinkEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root, which is what bind needs;
    // attaching is done by hand below, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.resume_collections_link_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResumeCollectionsLinkEditLayoutBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Only the include's root is checked here; what happens to its children is left to the
      // nested bind call.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later id is missing this
      // object is simply dropped along with the rest.
      ViewResumeEditBottomLayoutBinding binding_bottomLayout = ViewResumeEditBottomLayoutBinding.bind(bottomLayout);

      id = R.id.bottom_remind_layout;
      View bottomRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRemindLayout == null) {
        break missingId;
      }
      BottomRemindLayoutBinding binding_bottomRemindLayout = BottomRemindLayoutBinding.bind(bottomRemindLayout);

      // No lookup or null check here, because findChildViewById searches descendants only and
      // would not find the root. A root that is not a ConstraintLayout throws ClassCastException
      // at this cast, before data_layout is searched.
      ConstraintLayout collectLayout = (ConstraintLayout) rootView;

      id = R.id.data_layout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.link_address;
      CustomResumeEditText linkAddress = ViewBindings.findChildViewById(rootView, id);
      if (linkAddress == null) {
        break missingId;
      }

      id = R.id.link_name;
      CustomResumeEditText linkName = ViewBindings.findChildViewById(rootView, id);
      if (linkName == null) {
        break missingId;
      }

      id = R.id.link_name_context_count;
      TextView linkNameContextCount = ViewBindings.findChildViewById(rootView, id);
      if (linkNameContextCount == null) {
        break missingId;
      }

      id = R.id.link_name_total_count;
      TextView linkNameTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (linkNameTotalCount == null) {
        break missingId;
      }

      id = R.id.required_icon;
      ImageView requiredIcon = ViewBindings.findChildViewById(rootView, id);
      if (requiredIcon == null) {
        break missingId;
      }

      id = R.id.required_title;
      TextView requiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (requiredTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.titlebar_link;
      RelativeLayout titlebarLink = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLink == null) {
        break missingId;
      }

      // The root is passed twice, once cast as rootView and once already cast as collectLayout.
      return new ResumeCollectionsLinkEditLayoutBinding((ConstraintLayout) rootView,
          binding_bottomLayout, binding_bottomRemindLayout, collectLayout, dataLayout, linkAddress,
          linkName, linkNameContextCount, linkNameTotalCount, requiredIcon, requiredTitle, title,
          titleBack, titlebarLink);
    }
    // Names the first missing id in lookup order, for example "dorvovia.app1111:id/link_name"
    // when the name field is absent but both includes were found.
    String missingId = rootView.getResources().getResourceName(id);
    // Exceptions thrown inside the two nested bind calls propagate directly and never reach this
    // line; only ids looked up in this method end here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
