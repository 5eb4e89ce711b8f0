/*
 * Binds view_resume_edit_autobiography, a LinearLayout root with twelve named children: eight
 * TextViews, three LinearLayouts and one ImageView. The inflate overloads inflate the root
 * detached, attach it through addView only on request, and pass it to bind. bind walks the twelve
 * ids in a fixed order and builds the binding only if every one resolves. Otherwise the first id
 * that is absent is reported by resource name in a NullPointerException.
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
 * Holds the views of R.layout.view_resume_edit_autobiography.
 */
public final class ViewResumeEditAutobiographyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autobiographySecretaryDescription;

  @NonNull
  public final TextView autobiographySecretaryTitle;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView contentCount;

  /**
   * Declared as TextView, so the view under edit_content may be a TextView or any subclass such as
   * EditText; bind accepts either, but callers see only the TextView API through this field.
   */
  @NonNull
  public final TextView editContent;

  /**
   * goExperience and goExperienceText are found by separate lookups under rootView; bind does not
   * check whether the text view sits inside this layout.
   */
  @NonNull
  public final LinearLayout goExperience;

  @NonNull
  public final TextView goExperienceText;

  @NonNull
  public final LinearLayout magicLayout;

  @NonNull
  public final LinearLayout mainlayoutAutobiography;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * The only ImageView held; a different widget type under title_back throws ClassCastException
   * during bind instead of the missing-id NullPointerException.
   */
  @NonNull
  public final ImageView titleBack;

  private ViewResumeEditAutobiographyBinding(@NonNull LinearLayout rootView, @NonNull TextView autobiographySecretaryDescription, @NonNull TextView autobiographySecretaryTitle, @NonNull TextView clearBtn, @NonNull TextView contentCount, @NonNull TextView editContent, @NonNull LinearLayout goExperience, @NonNull TextView goExperienceText, @NonNull LinearLayout magicLayout, @NonNull LinearLayout mainlayoutAutobiography, @NonNull TextView save, @NonNull TextView title, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.autobiographySecretaryDescription = autobiographySecretaryDescription;
    this.autobiographySecretaryTitle = autobiographySecretaryTitle;
    this.clearBtn = clearBtn;
    this.contentCount = contentCount;
    this.editContent = editContent;
    this.goExperience = goExperience;
    this.goExperienceText = goExperienceText;
    this.magicLayout = magicLayout;
    this.mainlayoutAutobiography = mainlayoutAutobiography;
    this.save = save;
    this.title = title;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResumeEditAutobiographyBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attachment, so the root's own layout_ attributes get no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResumeEditAutobiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true; the explicit addView below performs the
    // attach, and would throw if parent were null.
    View root = inflater.inflate(R.layout.view_resume_edit_autobiography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResumeEditAutobiographyBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; each step overwrites it just before searching, so the
    // throw below always names the lookup that failed.
    int id;
    missingId: {
      id = R.id.autobiography_secretary_description;
      TextView autobiographySecretaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (autobiographySecretaryDescription == null) {
        break missingId;
      }

      id = R.id.autobiography_secretary_title;
      TextView autobiographySecretaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (autobiographySecretaryTitle == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.content_count;
      TextView contentCount = ViewBindings.findChildViewById(rootView, id);
      if (contentCount == null) {
        break missingId;
      }

      id = R.id.edit_content;
      TextView editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.go_experience;
      LinearLayout goExperience = ViewBindings.findChildViewById(rootView, id);
      if (goExperience == null) {
        break missingId;
      }

      id = R.id.go_experience_text;
      TextView goExperienceText = ViewBindings.findChildViewById(rootView, id);
      if (goExperienceText == null) {
        break missingId;
      }

      id = R.id.magic_layout;
      LinearLayout magicLayout = ViewBindings.findChildViewById(rootView, id);
      if (magicLayout == null) {
        break missingId;
      }

      id = R.id.mainlayout_autobiography;
      LinearLayout mainlayoutAutobiography = ViewBindings.findChildViewById(rootView, id);
      if (mainlayoutAutobiography == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The search stops at the first failure, so if both title and title_back were missing, only
      // title would be named in the exception.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_back;
      ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
      if (titleBack == null) {
        break missingId;
      }

      // Only reached after all twelve lookups returned non-null views; the cast still requires the
      // layout's root to be a LinearLayout.
      return new ViewResumeEditAutobiographyBinding((LinearLayout) rootView, autobiographySecretaryDescription, autobiographySecretaryTitle, clearBtn, contentCount, editContent, goExperience, goExperienceText, magicLayout, mainlayoutAutobiography, save, title, titleBack);
    }
    // Resolves the failing numeric id to its resource name so the message names the entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
