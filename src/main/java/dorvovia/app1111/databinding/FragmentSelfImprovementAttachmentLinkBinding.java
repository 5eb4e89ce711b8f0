/*
 * Binds a LinearLayout-rooted form layout holding two CustomEditText fields, a back ImageView and
 * five TextViews. Both inflate overloads inflate the layout and defer to bind, which resolves the
 * eight children by id in a fixed order. bind returns a binding only when all are present; the
 * first absent id ends the search and is reported in a NullPointerException. Callers reach the
 * children through the public fields and attach the tree via getRoot.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import dorvovia.app1111.UtilsView.widget.CustomEditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_self_improvement_attachment_link.
 */
public final class FragmentSelfImprovementAttachmentLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etLink;

  @NonNull
  public final CustomEditText etLinkTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvReminderTitle;

  @NonNull
  public final TextView tvRequired;

  @NonNull
  public final TextView tvSave;

  private FragmentSelfImprovementAttachmentLinkBinding(@NonNull LinearLayout rootView, @NonNull CustomEditText etLink, @NonNull CustomEditText etLinkTitle, @NonNull ImageView ivBack, @NonNull TextView title, @NonNull TextView tvReminder, @NonNull TextView tvReminderTitle, @NonNull TextView tvRequired, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.etLinkTitle = etLinkTitle;
    this.ivBack = ivBack;
    this.title = title;
    this.tvReminder = tvReminder;
    this.tvReminderTitle = tvReminderTitle;
    this.tvRequired = tvRequired;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfImprovementAttachmentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfImprovementAttachmentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call to inflate creates a new view tree and a new binding object; nothing is cached
    // between calls.
    View root = inflater.inflate(R.layout.fragment_self_improvement_attachment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfImprovementAttachmentLinkBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, and a missing view stops the search there. With
    // tv_reminder absent, the message names tv_reminder, and tv_reminder_title, tv_required and
    // tv_save are not checked.
    missingId: {
      id = R.id.et_link;
      // The generic lookup casts to CustomEditText at this assignment, so a view of another type
      // under et_link would throw a ClassCastException rather than take the null path.
      CustomEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.et_link_title;
      CustomEditText etLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (etLinkTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_reminder_title;
      TextView tvReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderTitle == null) {
        break missingId;
      }

      id = R.id.tv_required;
      TextView tvRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvRequired == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root cast happens only after all eight children are found, so a wrong root type
      // surfaces as a ClassCastException here rather than as the missing-id exception.
      return new FragmentSelfImprovementAttachmentLinkBinding((LinearLayout) rootView, etLink, etLinkTitle, ivBack, title, tvReminder, tvReminderTitle, tvRequired, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
