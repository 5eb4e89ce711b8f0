/*
 * Binds the chat block-list layout: a back button, a LinearLayout for the empty state and a
 * RecyclerView for the list. Both inflate overloads end in bind. bind finds the three children in
 * a fixed order and casts the root to LinearLayout. It returns an instance only when all three are
 * found and throws naming the first missing ID.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_chat_block_list.
 */
public final class FragmentChatBlockListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Stored as a LinearLayout, so the view under R.id.empty_layout has to be that class for the
   * lookup's cast to succeed.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The RecyclerView is only located here; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatBlockListBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout emptyLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout parameters come from a container and the root starts
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach; attachToParent is handled by addView just below.
    View root = inflater.inflate(R.layout.fragment_chat_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBlockListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a null result breaks out with the ID that should be
      // reported.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws ClassCastException if the layout's root has
      // another type.
      return new FragmentChatBlockListBinding((LinearLayout) rootView, backButton, emptyLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if back_button is present and empty_layout is not, the message names empty_layout,
    // and recycler_view is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
