/*
 * Gives the chat screen typed, non-null references to the views of the fragment_ai_assistant_chat
 * layout, whose root is a ConstraintLayout. Get an instance from inflate, which inflates the
 * layout and hands the root to bind, or from bind on a root you already have. bind looks up each
 * required child by id in a fixed order and throws at the first one that is absent. The
 * constructor is called only from bind with views it found, so every field of an instance is set.
 * The root is exposed both through getRoot and as clContent.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import dorvovia.app1111.R;

public final class FragmentAiAssistantChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final Button btnDebugTools;

  /**
   * Not a child lookup: bind assigns the root view here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clController;

  @NonNull
  public final ConstraintLayout clMessageSend;

  @NonNull
  public final AppCompatEditText edMessage;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgSend;

  @NonNull
  public final RecyclerView rvMsg;

  @NonNull
  public final SwitchCompat swFlowAvatar;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final TextView tvShowFlowAvatar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentAiAssistantChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull Button btnDebugTools, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clController, @NonNull ConstraintLayout clMessageSend,
      @NonNull AppCompatEditText edMessage, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgSend, @NonNull RecyclerView rvMsg,
      @NonNull SwitchCompat swFlowAvatar, @NonNull MaterialDivider topDivider,
      @NonNull TextView tvShowFlowAvatar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.btnDebugTools = btnDebugTools;
    this.clContent = clContent;
    this.clController = clController;
    this.clMessageSend = clMessageSend;
    this.edMessage = edMessage;
    this.imgBack = imgBack;
    this.imgSend = imgSend;
    this.rvMsg = rvMsg;
    this.swFlowAvatar = swFlowAvatar;
    this.topDivider = topDivider;
    this.tvShowFlowAvatar = tvShowFlowAvatar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiAssistantChatBinding bind(@NonNull View rootView) {
    // Holds the id being tried. After a break out of missingId it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.btnDebugTools;
      Button btnDebugTools = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugTools == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException at this point, after backgroundView and btnDebugTools have been found.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.clController;
      ConstraintLayout clController = ViewBindings.findChildViewById(rootView, id);
      if (clController == null) {
        break missingId;
      }

      id = R.id.clMessageSend;
      ConstraintLayout clMessageSend = ViewBindings.findChildViewById(rootView, id);
      if (clMessageSend == null) {
        break missingId;
      }

      id = R.id.edMessage;
      AppCompatEditText edMessage = ViewBindings.findChildViewById(rootView, id);
      if (edMessage == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgSend;
      AppCompatImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      id = R.id.rvMsg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.swFlowAvatar;
      SwitchCompat swFlowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (swFlowAvatar == null) {
        break missingId;
      }

      id = R.id.topDivider;
      MaterialDivider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvShowFlowAvatar;
      TextView tvShowFlowAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvShowFlowAvatar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. The same cast already succeeded for
      // clContent, so this one cannot fail.
      return new FragmentAiAssistantChatBinding((ConstraintLayout) rootView, backgroundView,
          btnDebugTools, clContent, clController, clMessageSend, edMessage, imgBack, imgSend,
          rvMsg, swFlowAvatar, topDivider, tvShowFlowAvatar, tvTitle);
    }
    // For example, if rvMsg is absent, the lookups stop there with id equal to R.id.rvMsg. The
    // later views are never searched, and getResourceName turns that id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentAiAssistantChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiAssistantChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but the attach flag is
    // always false. Attaching, when asked for, is done by addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ai_assistant_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }
}
