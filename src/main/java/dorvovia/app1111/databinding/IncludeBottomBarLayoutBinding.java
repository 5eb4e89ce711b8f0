/*
 * Binds a bottom bar layout with a LinearLayout root, made of three direct widgets plus a nested
 * block whose own children are bound by IncludeBtnApplicationBoxBinding. The inflate overloads
 * build the tree and call bind. bind finds each id in order, stops at the first missing one and
 * reports it by name in a NullPointerException. The nested block is bound as soon as its view is
 * found, so a fault inside it surfaces as that class's exception rather than this one's.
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
import com.google.android.material.button.MaterialButton;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.include_bottom_bar_layout.
 */
public final class IncludeBottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addToApplicationBoxButton;

  @NonNull
  public final TextView btChatChat;

  @NonNull
  public final TextView btResume;

  /**
   * Holds a binding, not a view; the block's root is reached through its getRoot and its children
   * through its own fields.
   */
  @NonNull
  public final IncludeBtnApplicationBoxBinding btnApplicationBox;

  private IncludeBottomBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addToApplicationBoxButton, @NonNull TextView btChatChat, @NonNull TextView btResume, @NonNull IncludeBtnApplicationBoxBinding btnApplicationBox) {
    this.rootView = rootView;
    this.addToApplicationBoxButton = addToApplicationBoxButton;
    this.btChatChat = btChatChat;
    this.btResume = btResume;
    this.btnApplicationBox = btnApplicationBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind, with the parent only
    // supplying layout params; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_bottom_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomBarLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing id in it.
    int id;
    missingId: {
      id = R.id.add_to_application_box_button;
      MaterialButton addToApplicationBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (addToApplicationBoxButton == null) {
        break missingId;
      }

      id = R.id.bt_chat_chat;
      TextView btChatChat = ViewBindings.findChildViewById(rootView, id);
      if (btChatChat == null) {
        break missingId;
      }

      id = R.id.bt_resume;
      TextView btResume = ViewBindings.findChildViewById(rootView, id);
      if (btResume == null) {
        break missingId;
      }

      id = R.id.btn_application_box;
      // Looked up as a plain View because only its presence is checked here; the typed lookups
      // happen in the nested bind below.
      View btnApplicationBox = ViewBindings.findChildViewById(rootView, id);
      if (btnApplicationBox == null) {
        break missingId;
      }
      // Throws from inside the nested bind if tv_count or tvTitle is absent under this view, or if
      // that view is not a LinearLayout; neither case reaches this method's missingId path.
      IncludeBtnApplicationBoxBinding binding_btnApplicationBox = IncludeBtnApplicationBoxBinding.bind(btnApplicationBox);

      // Casts the root without a check, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new IncludeBottomBarLayoutBinding((LinearLayout) rootView, addToApplicationBoxButton, btChatChat, btResume, binding_btnApplicationBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
