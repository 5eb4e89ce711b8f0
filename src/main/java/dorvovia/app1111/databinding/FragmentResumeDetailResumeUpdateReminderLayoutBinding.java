/*
 * Binds a LinearLayout-rooted layout with a message TextView, a LinearLayout group and a header
 * TextView. bind finds the three children by id in that order and builds the object only when all
 * exist; otherwise it throws a NullPointerException naming the first missing id. Both inflate
 * overloads end in bind, so every path yields either a full binding or an exception.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_resume_detail_resume_update_reminder_layout.
 */
public final class FragmentResumeDetailResumeUpdateReminderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resumeConfirmMessage;

  /**
   * Typed as LinearLayout, so the view under resume_update_reminder_chip_group must be a
   * LinearLayout or a subclass. The generic lookup's implicit cast throws a ClassCastException
   * otherwise, instead of taking the null path.
   */
  @NonNull
  public final LinearLayout resumeUpdateReminderChipGroup;

  @NonNull
  public final TextView resumeUpdateReminderChipHeader;

  private FragmentResumeDetailResumeUpdateReminderLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView resumeConfirmMessage, @NonNull LinearLayout resumeUpdateReminderChipGroup, @NonNull TextView resumeUpdateReminderChipHeader) {
    this.rootView = rootView;
    this.resumeConfirmMessage = resumeConfirmMessage;
    this.resumeUpdateReminderChipGroup = resumeUpdateReminderChipGroup;
    this.resumeUpdateReminderChipHeader = resumeUpdateReminderChipHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeDetailResumeUpdateReminderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeDetailResumeUpdateReminderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_resume_detail_resume_update_reminder_layout, parent, false);
    // With attachToParent true, the root is added as the parent's last child after inflation, and
    // parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeDetailResumeUpdateReminderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.resume_confirm_message;
      TextView resumeConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (resumeConfirmMessage == null) {
        break missingId;
      }

      id = R.id.resume_update_reminder_chip_group;
      LinearLayout resumeUpdateReminderChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpdateReminderChipGroup == null) {
        break missingId;
      }

      id = R.id.resume_update_reminder_chip_header;
      TextView resumeUpdateReminderChipHeader = ViewBindings.findChildViewById(rootView, id);
      if (resumeUpdateReminderChipHeader == null) {
        break missingId;
      }

      return new FragmentResumeDetailResumeUpdateReminderLayoutBinding((LinearLayout) rootView, resumeConfirmMessage, resumeUpdateReminderChipGroup, resumeUpdateReminderChipHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id here is always one of the three ids tried above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
