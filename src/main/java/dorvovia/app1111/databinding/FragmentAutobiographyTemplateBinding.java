/*
 * Binds the autobiography template layout: a close icon, a save text, a title, a content text and
 * three entries of the app's PersonaldataTabItem type. Every path goes through bind. bind checks
 * seven IDs in a fixed order, stops at the first one that is missing, and casts the root to
 * LinearLayout. Each PersonaldataTabItem field is filled only if the view under its ID really is
 * that class.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;
import dorvovia.app1111.view.newResume.dataitem.PersonaldataTabItem;

/**
 * Holds the views of R.layout.fragment_autobiography_template.
 */
public final class FragmentAutobiographyTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the content text view found under R.id.magic_content.
   */
  @NonNull
  public final TextView magicContent;

  @NonNull
  public final ImageView referrerClose;

  @NonNull
  public final TextView referrerSave;

  /**
   * The three tab items share one type and differ only by ID, so a caller has to pick the field
   * that matches the layout position it wants.
   */
  @NonNull
  public final PersonaldataTabItem tabItemSelfcontent1;

  @NonNull
  public final PersonaldataTabItem tabItemSelfcontent2;

  @NonNull
  public final PersonaldataTabItem tabItemSelfcontent3;

  @NonNull
  public final TextView title;

  /**
   * Arguments are in the same order as the lookups in bind, and each one is known to be non-null
   * when this runs.
   */
  private FragmentAutobiographyTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView magicContent, @NonNull ImageView referrerClose, @NonNull TextView referrerSave, @NonNull PersonaldataTabItem tabItemSelfcontent1, @NonNull PersonaldataTabItem tabItemSelfcontent2, @NonNull PersonaldataTabItem tabItemSelfcontent3, @NonNull TextView title) {
    this.rootView = rootView;
    this.magicContent = magicContent;
    this.referrerClose = referrerClose;
    this.referrerSave = referrerSave;
    this.tabItemSelfcontent1 = tabItemSelfcontent1;
    this.tabItemSelfcontent2 = tabItemSelfcontent2;
    this.tabItemSelfcontent3 = tabItemSelfcontent3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutobiographyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutobiographyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false; attaching, when requested, is done by
    // parent.addView below.
    View root = inflater.inflate(R.layout.fragment_autobiography_template, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutobiographyTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in this order. The first null breaks to the throw with id still set to
    // that view's ID.
    missingId: {
      id = R.id.magic_content;
      TextView magicContent = ViewBindings.findChildViewById(rootView, id);
      if (magicContent == null) {
        break missingId;
      }

      id = R.id.referrer_close;
      ImageView referrerClose = ViewBindings.findChildViewById(rootView, id);
      if (referrerClose == null) {
        break missingId;
      }

      id = R.id.referrer_save;
      TextView referrerSave = ViewBindings.findChildViewById(rootView, id);
      if (referrerSave == null) {
        break missingId;
      }

      id = R.id.tab_item_selfcontent1;
      // findChildViewById is generic, so the assignment to PersonaldataTabItem casts the found
      // view. A view of another class under this ID throws ClassCastException here, not the
      // missing-view exception.
      PersonaldataTabItem tabItemSelfcontent1 = ViewBindings.findChildViewById(rootView, id);
      if (tabItemSelfcontent1 == null) {
        break missingId;
      }

      id = R.id.tab_item_selfcontent2;
      PersonaldataTabItem tabItemSelfcontent2 = ViewBindings.findChildViewById(rootView, id);
      if (tabItemSelfcontent2 == null) {
        break missingId;
      }

      id = R.id.tab_item_selfcontent3;
      PersonaldataTabItem tabItemSelfcontent3 = ViewBindings.findChildViewById(rootView, id);
      if (tabItemSelfcontent3 == null) {
        break missingId;
      }

      // title is checked last, so it is reported only when all six earlier views are present.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other class throws ClassCastException.
      return new FragmentAutobiographyTemplateBinding((LinearLayout) rootView, magicContent, referrerClose, referrerSave, tabItemSelfcontent1, tabItemSelfcontent2, tabItemSelfcontent3, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its package:type/name form, which makes the
    // message readable.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
