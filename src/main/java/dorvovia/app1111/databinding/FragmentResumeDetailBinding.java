/*
 * Binds the resume detail screen: a LinearLayout root with a NestedScrollView, five TextViews, two
 * ImageViews, a spacer View, and five sections held as their own binding objects. Both inflate
 * overloads inflate the layout and pass the root to bind, which looks up fourteen children by ID
 * in one fixed order. Each of the five section views is handed to its nested bind right after it
 * is found, so each section's children are resolved within this bind. The first child found
 * missing ends the process with an exception naming its ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_resume_detail.
 */
public final class FragmentResumeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addBonusButton;

  /**
   * Built by FragmentResumeDetailAddBonusReminderViewBinding.bind, so its closeButton, description
   * and title are already resolved when this binding exists.
   */
  @NonNull
  public final FragmentResumeDetailAddBonusReminderViewBinding addBonusReminderView;

  /**
   * Built by FragmentResumeDetailBonusItemLayoutBinding.bind; its title and seven
   * ResumeDetailItemView rows are resolved before this binding is created.
   */
  @NonNull
  public final FragmentResumeDetailBonusItemLayoutBinding bonusItemLayout;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView previewButton;

  @NonNull
  public final FragmentResumeDetailRequiredItemLayoutBinding requiredItemLayout;

  @NonNull
  public final FragmentResumeDetailResumeImportConfirmLayoutBinding resumeImportConfirmLayout;

  @NonNull
  public final TextView resumeName;

  @NonNull
  public final ImageView resumeNameEditIcon;

  @NonNull
  public final FragmentResumeDetailResumeUpdateReminderLayoutBinding resumeUpdateReminderLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View spaceTop;

  @NonNull
  public final ImageView titleBack;

  /**
   * Private; bind passes every argument already found, and all fifteen fields are final, so they
   * are set once here and never reassigned.
   */
  private FragmentResumeDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView addBonusButton, @NonNull FragmentResumeDetailAddBonusReminderViewBinding addBonusReminderView, @NonNull FragmentResumeDetailBonusItemLayoutBinding bonusItemLayout, @NonNull TextView deleteButton, @NonNull TextView pageTitle, @NonNull TextView previewButton, @NonNull FragmentResumeDetailRequiredItemLayoutBinding requiredItemLayout, @NonNull FragmentResumeDetailResumeImportConfirmLayoutBinding resumeImportConfirmLayout, @NonNull TextView resumeName, @NonNull ImageView resumeNameEditIcon, @NonNull FragmentResumeDetailResumeUpdateReminderLayoutBinding resumeUpdateReminderLayout, @NonNull NestedScrollView scrollView, @NonNull View spaceTop, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.addBonusButton = addBonusButton;
    this.addBonusReminderView = addBonusReminderView;
    this.bonusItemLayout = bonusItemLayout;
    this.deleteButton = deleteButton;
    this.pageTitle = pageTitle;
    this.previewButton = previewButton;
    this.requiredItemLayout = requiredItemLayout;
    this.resumeImportConfirmLayout = resumeImportConfirmLayout;
    this.resumeName = resumeName;
    this.resumeNameEditIcon = resumeNameEditIcon;
    this.resumeUpdateReminderLayout = resumeUpdateReminderLayout;
    this.scrollView = scrollView;
    this.spaceTop = spaceTop;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; with attachToParent true the root
    // is added below, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_resume_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before its lookup, so a break leaves id on the first child missing;
    // this order decides which name is reported when several are absent.
    missingId: {
      id = R.id.add_bonus_button;
      TextView addBonusButton = ViewBindings.findChildViewById(rootView, id);
      if (addBonusButton == null) {
        break missingId;
      }

      id = R.id.add_bonus_reminder_view;
      View addBonusReminderView = ViewBindings.findChildViewById(rootView, id);
      if (addBonusReminderView == null) {
        break missingId;
      }
      // The nested bind runs right after the lookup; if the reminder view lacks close_button,
      // description or title, or is not a LinearLayout, it throws before delete_button and later
      // children are checked.
      FragmentResumeDetailAddBonusReminderViewBinding binding_addBonusReminderView = FragmentResumeDetailAddBonusReminderViewBinding.bind(addBonusReminderView);

      id = R.id.bonus_item_layout;
      View bonusItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (bonusItemLayout == null) {
        break missingId;
      }
      // Same pattern: a bonus section missing any of its eight children makes the nested bind
      // throw, and its message names that inner ID, not bonus_item_layout.
      FragmentResumeDetailBonusItemLayoutBinding binding_bonusItemLayout = FragmentResumeDetailBonusItemLayoutBinding.bind(bonusItemLayout);

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.preview_button;
      TextView previewButton = ViewBindings.findChildViewById(rootView, id);
      if (previewButton == null) {
        break missingId;
      }

      id = R.id.required_item_layout;
      View requiredItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (requiredItemLayout == null) {
        break missingId;
      }
      // The required-item section is bound at this point in the order, after preview_button and
      // before resume_import_confirm_layout, so its own checks run between those two.
      FragmentResumeDetailRequiredItemLayoutBinding binding_requiredItemLayout = FragmentResumeDetailRequiredItemLayoutBinding.bind(requiredItemLayout);

      id = R.id.resume_import_confirm_layout;
      View resumeImportConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeImportConfirmLayout == null) {
        break missingId;
      }
      FragmentResumeDetailResumeImportConfirmLayoutBinding binding_resumeImportConfirmLayout = FragmentResumeDetailResumeImportConfirmLayoutBinding.bind(resumeImportConfirmLayout);

      id = R.id.resume_name;
      TextView resumeName = ViewBindings.findChildViewById(rootView, id);
      if (resumeName == null) {
        break missingId;
      }

      id = R.id.resume_name_edit_icon;
      ImageView resumeNameEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (resumeNameEditIcon == null) {
        break missingId;
      }

      id = R.id.resume_update_reminder_layout;
      View resumeUpdateReminderLayout = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpdateReminderLayout == null) {
        break missingId;
      }
      FragmentResumeDetailResumeUpdateReminderLayoutBinding binding_resumeUpdateReminderLayout = FragmentResumeDetailResumeUpdateReminderLayoutBinding.bind(resumeUpdateReminderLayout);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_top;
      View spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      return new FragmentResumeDetailBinding((LinearLayout) rootView, addBonusButton, binding_addBonusReminderView, binding_bonusItemLayout, deleteButton, pageTitle, previewButton, binding_requiredItemLayout, binding_resumeImportConfirmLayout, resumeName, resumeNameEditIcon, binding_resumeUpdateReminderLayout, scrollView, spaceTop, titleBack);
    }
    // Example: if resume_update_reminder_layout is absent while the ten earlier lookups succeed,
    // id holds R.id.resume_update_reminder_layout and the NullPointerException message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
