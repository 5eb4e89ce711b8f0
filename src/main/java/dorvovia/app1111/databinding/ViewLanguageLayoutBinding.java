/*
 * Binds the view_language_layout tree, a LinearLayout root holding ten required TextViews. inflate
 * creates the view detached, attaches it when asked, and then calls bind. bind looks up each view
 * by id in declaration order and either returns a binding with all ten fields set or throws naming
 * the first id it could not find.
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

public final class ViewLanguageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All ten TextView fields are public and final, so they are fixed when bind builds the binding
   * and are never reassigned.
   */
  @NonNull
  public final TextView langText;

  @NonNull
  public final TextView langText2;

  @NonNull
  public final TextView listenText;

  @NonNull
  public final TextView listenTitle;

  @NonNull
  public final TextView readText;

  @NonNull
  public final TextView readTitle;

  @NonNull
  public final TextView speakText;

  @NonNull
  public final TextView speakTitle;

  @NonNull
  public final TextView writeText;

  @NonNull
  public final TextView writeTitle;

  /**
   * The parameter order matches the call in bind, which passes the ten views in the order they are
   * looked up. Swapping two TextView arguments would still compile but would bind the wrong views.
   */
  private ViewLanguageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView langText,
      @NonNull TextView langText2, @NonNull TextView listenText, @NonNull TextView listenTitle,
      @NonNull TextView readText, @NonNull TextView readTitle, @NonNull TextView speakText,
      @NonNull TextView speakTitle, @NonNull TextView writeText, @NonNull TextView writeTitle) {
    this.rootView = rootView;
    this.langText = langText;
    this.langText2 = langText2;
    this.listenText = listenText;
    this.listenTitle = listenTitle;
    this.readText = readText;
    this.readTitle = readTitle;
    this.speakText = speakText;
    this.speakTitle = speakTitle;
    this.writeText = writeText;
    this.writeTitle = writeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens in the next step, so the
    // returned view is always the layout root that bind expects.
    View root = inflater.inflate(R.layout.view_language_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLanguageLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure, so if lang_text and write_title are both missing, only
      // lang_text is reported.
      id = R.id.lang_text;
      TextView langText = ViewBindings.findChildViewById(rootView, id);
      if (langText == null) {
        break missingId;
      }

      id = R.id.lang_text2;
      TextView langText2 = ViewBindings.findChildViewById(rootView, id);
      if (langText2 == null) {
        break missingId;
      }

      id = R.id.listen_text;
      TextView listenText = ViewBindings.findChildViewById(rootView, id);
      if (listenText == null) {
        break missingId;
      }

      id = R.id.listen_title;
      TextView listenTitle = ViewBindings.findChildViewById(rootView, id);
      if (listenTitle == null) {
        break missingId;
      }

      id = R.id.read_text;
      TextView readText = ViewBindings.findChildViewById(rootView, id);
      if (readText == null) {
        break missingId;
      }

      id = R.id.read_title;
      TextView readTitle = ViewBindings.findChildViewById(rootView, id);
      if (readTitle == null) {
        break missingId;
      }

      id = R.id.speak_text;
      TextView speakText = ViewBindings.findChildViewById(rootView, id);
      if (speakText == null) {
        break missingId;
      }

      id = R.id.speak_title;
      TextView speakTitle = ViewBindings.findChildViewById(rootView, id);
      if (speakTitle == null) {
        break missingId;
      }

      id = R.id.write_text;
      TextView writeText = ViewBindings.findChildViewById(rootView, id);
      if (writeText == null) {
        break missingId;
      }

      id = R.id.write_title;
      TextView writeTitle = ViewBindings.findChildViewById(rootView, id);
      if (writeTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so it must be a LinearLayout; otherwise a
      // ClassCastException is thrown after all ten lookups succeed.
      return new ViewLanguageLayoutBinding((LinearLayout) rootView, langText, langText2,
          listenText, listenTitle, readText, readTitle, speakText, speakTitle, writeText,
          writeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
