/*
 * Wraps the view tree of a voice resume result layout so callers reach its eleven named children
 * through final fields instead of repeated lookups. Either inflate overload creates the tree from
 * the layout resource and passes its root to bind. A caller that already has the tree can call
 * bind directly. bind looks up each child by id in a fixed order and builds the holder only once
 * all of them are found. The first absent id ends the search and is reported by name in a
 * NullPointerException, and the root must be a LinearLayout because bind casts it without
 * checking.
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
import dorvovia.app1111.view.newResume.ai_import.VoiceResumeVideoView;

/**
 * Holds the views of R.layout.fragment_voice_resume_result.
 */
public final class FragmentVoiceResumeResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBody;

  @NonNull
  public final LinearLayout clLoading;

  @NonNull
  public final LinearLayout clStartButton;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGuide;

  @NonNull
  public final TextView tvHintBtnText;

  @NonNull
  public final TextView tvHintTitle;

  @NonNull
  public final TextView tvStartBtnText;

  @NonNull
  public final VoiceResumeVideoView videoAnim;

  @NonNull
  public final VoiceResumeVideoView videoLoading;

  @NonNull
  public final ImageView videoLogo;

  /**
   * Private so that instances come only from bind, which passes in only views it has already
   * found, none of them null.
   */
  private FragmentVoiceResumeResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clBody, @NonNull LinearLayout clLoading, @NonNull LinearLayout clStartButton, @NonNull ImageView imgClose, @NonNull ImageView imgGuide, @NonNull TextView tvHintBtnText, @NonNull TextView tvHintTitle, @NonNull TextView tvStartBtnText, @NonNull VoiceResumeVideoView videoAnim, @NonNull VoiceResumeVideoView videoLoading, @NonNull ImageView videoLogo) {
    this.rootView = rootView;
    this.clBody = clBody;
    this.clLoading = clLoading;
    this.clStartButton = clStartButton;
    this.imgClose = imgClose;
    this.imgGuide = imgGuide;
    this.tvHintBtnText = tvHintBtnText;
    this.tvHintTitle = tvHintTitle;
    this.tvStartBtnText = tvStartBtnText;
    this.videoAnim = videoAnim;
    this.videoLoading = videoLoading;
    this.videoLogo = videoLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceResumeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceResumeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attachToRoot is always false, so inflate returns
    // the layout's own root rather than the parent; attaching is done by hand on the next lines,
    // which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.fragment_voice_resume_result, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceResumeResultBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to search for before the lookup, so when a lookup fails
    // and breaks out, id still names the view that was missing.
    int id;
    // Reaching the end of this labelled block returns the binding; every break skips straight to
    // the error path after it.
    missingId: {
      id = R.id.cl_body;
      // A null result means no view under rootView has this id; if cl_body is absent, the search
      // stops here and the other ten lookups never run.
      LinearLayout clBody = ViewBindings.findChildViewById(rootView, id);
      if (clBody == null) {
        break missingId;
      }

      id = R.id.cl_loading;
      LinearLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      id = R.id.clStartButton;
      LinearLayout clStartButton = ViewBindings.findChildViewById(rootView, id);
      if (clStartButton == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_guide;
      ImageView imgGuide = ViewBindings.findChildViewById(rootView, id);
      if (imgGuide == null) {
        break missingId;
      }

      id = R.id.tv_hint_btn_text;
      TextView tvHintBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBtnText == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_btn_text;
      TextView tvStartBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBtnText == null) {
        break missingId;
      }

      id = R.id.video_anim;
      VoiceResumeVideoView videoAnim = ViewBindings.findChildViewById(rootView, id);
      if (videoAnim == null) {
        break missingId;
      }

      id = R.id.video_loading;
      VoiceResumeVideoView videoLoading = ViewBindings.findChildViewById(rootView, id);
      if (videoLoading == null) {
        break missingId;
      }

      id = R.id.video_logo;
      ImageView videoLogo = ViewBindings.findChildViewById(rootView, id);
      if (videoLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child was found.
      return new FragmentVoiceResumeResultBinding((LinearLayout) rootView, clBody, clLoading, clStartButton, imgClose, imgGuide, tvHintBtnText, tvHintTitle, tvStartBtnText, videoAnim, videoLoading, videoLogo);
    }
    // getResourceName turns the numeric id back into its package, type and entry name, so the
    // message names the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
