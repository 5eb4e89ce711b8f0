/*
 * Gives typed access to the views of education_layout: a LinearLayout root holding three
 * TextViews, an ImageView, a RelativeLayout and a RecyclerView. Both inflate overloads end in
 * bind. bind looks up the six children in field order and either returns a fully populated binding
 * or throws a NullPointerException naming the first absent id. Nothing here sets adapters or
 * listeners; the binding only holds references.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.education_layout.
 */
public final class EducationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addName;

  @NonNull
  public final TextView edit;

  /**
   * Only the RecyclerView reference is kept. No adapter or layout manager is set here, so the
   * owner must supply both before any items are laid out.
   */
  @NonNull
  public final RecyclerView listEducation;

  @NonNull
  public final RelativeLayout resumeNeweducation;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  private EducationLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addName, @NonNull TextView edit, @NonNull RecyclerView listEducation, @NonNull RelativeLayout resumeNeweducation, @NonNull TextView title, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.addName = addName;
    this.edit = edit;
    this.listEducation = listEducation;
    this.resumeNeweducation = resumeNeweducation;
    this.title = title;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EducationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EducationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards keeps bind's argument the inflated LinearLayout. With
    // true, LayoutInflater would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.education_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EducationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_name;
      TextView addName = ViewBindings.findChildViewById(rootView, id);
      if (addName == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.list_education;
      RecyclerView listEducation = ViewBindings.findChildViewById(rootView, id);
      if (listEducation == null) {
        break missingId;
      }

      id = R.id.resume_neweducation;
      RelativeLayout resumeNeweducation = ViewBindings.findChildViewById(rootView, id);
      if (resumeNeweducation == null) {
        break missingId;
      }

      // R.id.title and R.id.title_back also appear in other layouts, but findChildViewById
      // searches only beneath rootView, so a match elsewhere in the window does not count.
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

      // A root that is not a LinearLayout fails this cast with ClassCastException, and only after
      // all six lookups have already succeeded.
      return new EducationLayoutBinding((LinearLayout) rootView, addName, edit, listEducation, resumeNeweducation, title, titleBack);
    }
    // getResourceName turns the numeric id left in id into a package:type/name string for the
    // message; when only the last lookup fails, the name ends in id/title_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
