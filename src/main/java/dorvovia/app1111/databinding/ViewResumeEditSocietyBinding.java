/*
 * Binds the society-edit layout to typed fields. Both inflate overloads build the tree from
 * R.layout.view_resume_edit_society and then hand it to bind. bind looks up six required children
 * by id and wraps the included bottom layout in its own binding. It either returns a binding with
 * every field set or throws, so the fields are plain references into one view tree that the caller
 * owns.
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
import dorvovia.app1111.view.CustomView.CustomResumeEditText;
import dorvovia.app1111.view.newResume.ResumeTitleBar;

/**
 * Holds the views of R.layout.view_resume_edit_society.
 */
public final class ViewResumeEditSocietyBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not the raw view: bind passes the child found at R.id.bottom_layout to
   * ViewResumeEditBottomLayoutBinding.bind and keeps the binding that call returns.
   */
  @NonNull
  public final ViewResumeEditBottomLayoutBinding bottomLayout;

  @NonNull
  public final CustomResumeEditText layoutSocietyname;

  @NonNull
  public final CustomResumeEditText layoutSocietyposition;

  @NonNull
  public final CustomResumeEditText layoutSocietytime;

  @NonNull
  public final ResumeTitleBar titlebarSociety;

  @NonNull
  public final TextView tvNeedwrite;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * reference for null.
   */
  private ViewResumeEditSocietyBinding(@NonNull LinearLayout rootView, @NonNull ViewResumeEditBottomLayoutBinding bottomLayout, @NonNull CustomResumeEditText layoutSocietyname, @NonNull CustomResumeEditText layoutSocietyposition, @NonNull CustomResumeEditText layoutSocietytime, @NonNull ResumeTitleBar titlebarSociety, @NonNull TextView tvNeedwrite) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.layoutSocietyname = layoutSocietyname;
    this.layoutSocietyposition = layoutSocietyposition;
    this.layoutSocietytime = layoutSocietytime;
    this.titlebarSociety = titlebarSociety;
    this.tvNeedwrite = tvNeedwrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResumeEditSocietyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent type to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResumeEditSocietyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout params for the parent's
    // type without adding the view. The add happens below only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_resume_edit_society, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResumeEditSocietyBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, skipping the return and reaching the throw. Lookups run in this order, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the remaining ids here are
      // looked up.
      ViewResumeEditBottomLayoutBinding binding_bottomLayout = ViewResumeEditBottomLayoutBinding.bind(bottomLayout);

      id = R.id.layout_societyname;
      CustomResumeEditText layoutSocietyname = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocietyname == null) {
        break missingId;
      }

      id = R.id.layout_societyposition;
      CustomResumeEditText layoutSocietyposition = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocietyposition == null) {
        break missingId;
      }

      id = R.id.layout_societytime;
      CustomResumeEditText layoutSocietytime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocietytime == null) {
        break missingId;
      }

      id = R.id.titlebar_society;
      ResumeTitleBar titlebarSociety = ViewBindings.findChildViewById(rootView, id);
      if (titlebarSociety == null) {
        break missingId;
      }

      id = R.id.tvNeedwrite;
      TextView tvNeedwrite = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedwrite == null) {
        break missingId;
      }

      return new ViewResumeEditSocietyBinding((LinearLayout) rootView, binding_bottomLayout, layoutSocietyname, layoutSocietyposition, layoutSocietytime, titlebarSociety, tvNeedwrite);
    }
    // getResourceName turns the int id into its full resource name, so the exception names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
