/*
 * Binds the add-bonus reminder layout: a LinearLayout root with close, description and title
 * TextViews. It can be inflated on its own through inflate. FragmentResumeDetailBinding.bind also
 * calls bind on the view found under add_bonus_reminder_view, so a failure here stops that outer
 * bind as well.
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
 * Holds the views of R.layout.fragment_resume_detail_add_bonus_reminder_view.
 */
public final class FragmentResumeDetailAddBonusReminderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, once all three children are found.
   */
  private FragmentResumeDetailAddBonusReminderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResumeDetailAddBonusReminderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResumeDetailAddBonusReminderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null; the view is inflated unattached and
    // then added.
    View root = inflater.inflate(R.layout.fragment_resume_detail_add_bonus_reminder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResumeDetailAddBonusReminderViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run close_button, description, title; id is set before each lookup so the message
    // names the first missing one.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; when nested, that is the view
      // passed in by the outer binding.
      return new FragmentResumeDetailAddBonusReminderViewBinding((LinearLayout) rootView, closeButton, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
