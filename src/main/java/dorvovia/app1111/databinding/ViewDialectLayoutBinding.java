/*
 * Binds the view_dialect_layout tree, whose LinearLayout root holds two required TextViews,
 * levelText and newLangText. inflate creates the tree, optionally attaches it to a parent, and
 * then calls bind. bind resolves both children by id and fails at once with the resource name of
 * whichever one is missing first.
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

public final class ViewDialectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView newLangText;

  private ViewDialectLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView levelText,
      @NonNull TextView newLangText) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.newLangText = newLangText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, so the returned root is the
    // layout root rather than the parent. A given parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_dialect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialectLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent the exception names level_text.
      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.new_lang_text;
      TextView newLangText = ViewBindings.findChildViewById(rootView, id);
      if (newLangText == null) {
        break missingId;
      }

      return new ViewDialectLayoutBinding((LinearLayout) rootView, levelText, newLangText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
