/*
 * Connects R.layout.autobiography_layout to typed fields for eleven of its views: two
 * LinearLayouts, six TextViews, two RecyclerViews and one ImageView. Both inflate methods end in
 * bind, which looks up the eleven ids in a fixed order. It builds the binding only when every view
 * is found; otherwise it throws a NullPointerException naming the first id missing. The fields are
 * final and set once in the private constructor, so every binding holds all of its views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.autobiography_layout.
 */
public final class AutobiographyLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addChineseAutobiography;

  @NonNull
  public final LinearLayout addForeignLanguageAutobiography;

  @NonNull
  public final TextView addName;

  @NonNull
  public final TextView addNewdialect;

  @NonNull
  public final TextView chineseAutobiographyHeader;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView foreignLanguageAutobiographyHeader;

  @NonNull
  public final RecyclerView listChineseAutobiography;

  @NonNull
  public final RecyclerView listForeignLanguageAutobiography;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  /**
   * The constructor is private, so bind is the only way to create an instance.
   */
  private AutobiographyLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addChineseAutobiography, @NonNull LinearLayout addForeignLanguageAutobiography, @NonNull TextView addName, @NonNull TextView addNewdialect, @NonNull TextView chineseAutobiographyHeader, @NonNull TextView edit, @NonNull TextView foreignLanguageAutobiographyHeader, @NonNull RecyclerView listChineseAutobiography, @NonNull RecyclerView listForeignLanguageAutobiography, @NonNull TextView title, @NonNull ImageView titleBack) {
    this.rootView = rootView;
    this.addChineseAutobiography = addChineseAutobiography;
    this.addForeignLanguageAutobiography = addForeignLanguageAutobiography;
    this.addName = addName;
    this.addNewdialect = addNewdialect;
    this.chineseAutobiographyHeader = chineseAutobiographyHeader;
    this.edit = edit;
    this.foreignLanguageAutobiographyHeader = foreignLanguageAutobiographyHeader;
    this.listChineseAutobiography = listChineseAutobiography;
    this.listForeignLanguageAutobiography = listForeignLanguageAutobiography;
    this.title = title;
    this.titleBack = titleBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutobiographyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutobiographyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the new root, rather than parent, comes back to be passed to bind.
    // parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.autobiography_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutobiographyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. A break therefore leaves id at the failed lookup, and
    // the steps after it do not run.
    missingId: {
      id = R.id.add_chinese_autobiography;
      // Each lookup is cast to the type of the variable it is assigned to. A view of a different
      // class under this id fails with ClassCastException rather than coming back as null.
      LinearLayout addChineseAutobiography = ViewBindings.findChildViewById(rootView, id);
      if (addChineseAutobiography == null) {
        break missingId;
      }

      id = R.id.add_foreign_language_autobiography;
      LinearLayout addForeignLanguageAutobiography = ViewBindings.findChildViewById(rootView, id);
      if (addForeignLanguageAutobiography == null) {
        break missingId;
      }

      id = R.id.add_name;
      TextView addName = ViewBindings.findChildViewById(rootView, id);
      if (addName == null) {
        break missingId;
      }

      id = R.id.add_newdialect;
      TextView addNewdialect = ViewBindings.findChildViewById(rootView, id);
      if (addNewdialect == null) {
        break missingId;
      }

      id = R.id.chinese_autobiography_header;
      TextView chineseAutobiographyHeader = ViewBindings.findChildViewById(rootView, id);
      if (chineseAutobiographyHeader == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.foreign_language_autobiography_header;
      TextView foreignLanguageAutobiographyHeader = ViewBindings.findChildViewById(rootView, id);
      if (foreignLanguageAutobiographyHeader == null) {
        break missingId;
      }

      id = R.id.list_chinese_autobiography;
      // The lists are looked up like the other views, and no adapter or layout manager is set
      // here.
      RecyclerView listChineseAutobiography = ViewBindings.findChildViewById(rootView, id);
      if (listChineseAutobiography == null) {
        break missingId;
      }

      id = R.id.list_foreign_language_autobiography;
      RecyclerView listForeignLanguageAutobiography = ViewBindings.findChildViewById(rootView, id);
      if (listForeignLanguageAutobiography == null) {
        break missingId;
      }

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

      // The arguments follow the constructor's order, and the cast requires the layout's root to
      // be a LinearLayout.
      return new AutobiographyLayoutBinding((LinearLayout) rootView, addChineseAutobiography, addForeignLanguageAutobiography, addName, addNewdialect, chineseAutobiographyHeader, edit, foreignLanguageAutobiographyHeader, listChineseAutobiography, listForeignLanguageAutobiography, title, titleBack);
    }
    // Reached only through a break, so id names the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
