/*
 * Creates or wraps the empty-state layout and exposes its icon, message text and button as
 * non-null typed fields. Both inflate overloads build the view tree and hand it to bind. bind can
 * also be called directly on a tree that already exists. It looks up each child by ID in a fixed
 * order and either returns a fully populated instance or throws on the first child it cannot find.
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

/**
 * Holds the views of R.layout.fragment_application_box_empty_view.
 */
public final class FragmentApplicationBoxEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView findJobButton;

  /**
   * Private, so every instance comes from bind, after bind has already checked that each view is
   * present.
   */
  private FragmentApplicationBoxEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIcon, @NonNull TextView emptyText, @NonNull TextView findJobButton) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.findJobButton = findJobButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationBoxEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationBoxEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here with attach set to false so the root can take layout parameters
    // from the parent without being added to it yet; adding is done in the next step.
    View root = inflater.inflate(R.layout.fragment_application_box_empty_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationBoxEmptyViewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so when the code breaks out of the labeled block it holds the
    // ID of the first view that was not found.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.find_job_button;
      TextView findJobButton = ViewBindings.findChildViewById(rootView, id);
      if (findJobButton == null) {
        break missingId;
      }

      return new FragmentApplicationBoxEmptyViewBinding((LinearLayout) rootView, emptyIcon, emptyText, findJobButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if empty_icon is found but empty_text is not, id still equals R.id.empty_text and
    // the message ends with that resource's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
