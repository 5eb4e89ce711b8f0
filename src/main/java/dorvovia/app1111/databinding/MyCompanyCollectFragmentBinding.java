/*
 * Gives typed access to the views of the my_company_collect_fragment layout: inflate builds the
 * view tree and passes its root to bind, which finds each required child by ID and then calls the
 * private constructor. The fields are final and set once, so every instance holds the LinearLayout
 * root, seven child views and one nested binding. A missing child stops bind with a
 * NullPointerException that names the first absent ID. The included reminder layout is stored as
 * its own binding object rather than as a raw view.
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

/**
 * Holds the views of R.layout.my_company_collect_fragment.
 */
public final class MyCompanyCollectFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it receives to this type,
   * so a layout whose root is not a LinearLayout fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idTxtNoCategorized;

  @NonNull
  public final LinearLayout layoutAddNewConditionNone;

  @NonNull
  public final LinearLayout layoutAddView;

  @NonNull
  public final LinearLayout layoutHaveData;

  @NonNull
  public final LinearLayout layoutNoCategorized;

  @NonNull
  public final TextView startSearching;

  @NonNull
  public final TextView tvAddNewFolder;

  /**
   * Binding for the included reminder layout, made by IncludeViewReminderBinding.bind from the
   * child with ID view_reminder; the included views are reached through this object.
   */
  @NonNull
  public final IncludeViewReminderBinding viewReminder;

  /**
   * Private, so an instance can only come from bind, which calls this only after every lookup has
   * succeeded; each argument is stored as given.
   */
  private MyCompanyCollectFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView idTxtNoCategorized, @NonNull LinearLayout layoutAddNewConditionNone, @NonNull LinearLayout layoutAddView, @NonNull LinearLayout layoutHaveData, @NonNull LinearLayout layoutNoCategorized, @NonNull TextView startSearching, @NonNull TextView tvAddNewFolder, @NonNull IncludeViewReminderBinding viewReminder) {
    this.rootView = rootView;
    this.idTxtNoCategorized = idTxtNoCategorized;
    this.layoutAddNewConditionNone = layoutAddNewConditionNone;
    this.layoutAddView = layoutAddView;
    this.layoutHaveData = layoutHaveData;
    this.layoutNoCategorized = layoutNoCategorized;
    this.startSearching = startSearching;
    this.tvAddNewFolder = tvAddNewFolder;
    this.viewReminder = viewReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind received, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static MyCompanyCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCompanyCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container without adding the view; the add is done by hand below only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_company_collect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCompanyCollectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so when a lookup returns null the break leaves id
    // holding that view's ID; lookups run in field order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.id_txt_no_categorized;
      // The lookup searches the views below rootView; the result is assigned to TextView, so a
      // view with this ID of another class throws ClassCastException rather than reaching the null
      // check.
      TextView idTxtNoCategorized = ViewBindings.findChildViewById(rootView, id);
      if (idTxtNoCategorized == null) {
        break missingId;
      }

      id = R.id.layout_add_new_condition_none;
      LinearLayout layoutAddNewConditionNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddNewConditionNone == null) {
        break missingId;
      }

      id = R.id.layout_add_view;
      LinearLayout layoutAddView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddView == null) {
        break missingId;
      }

      id = R.id.layout_have_data;
      LinearLayout layoutHaveData = ViewBindings.findChildViewById(rootView, id);
      if (layoutHaveData == null) {
        break missingId;
      }

      id = R.id.layout_no_categorized;
      LinearLayout layoutNoCategorized = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoCategorized == null) {
        break missingId;
      }

      id = R.id.start_searching;
      TextView startSearching = ViewBindings.findChildViewById(rootView, id);
      if (startSearching == null) {
        break missingId;
      }

      id = R.id.tv_add_new_folder;
      TextView tvAddNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNewFolder == null) {
        break missingId;
      }

      id = R.id.view_reminder;
      // Fetched as a plain View because it is the root of an included layout, which is then
      // wrapped below.
      View viewReminder = ViewBindings.findChildViewById(rootView, id);
      if (viewReminder == null) {
        break missingId;
      }
      // The nested bind runs on the included root before this instance is built; only the binding
      // it returns is kept.
      IncludeViewReminderBinding binding_viewReminder = IncludeViewReminderBinding.bind(viewReminder);

      return new MyCompanyCollectFragmentBinding((LinearLayout) rootView, idTxtNoCategorized, layoutAddNewConditionNone, layoutAddView, layoutHaveData, layoutNoCategorized, startSearching, tvAddNewFolder, binding_viewReminder);
    }
    // Example: if layout_add_view is absent, id here is R.id.layout_add_view, getResourceName
    // gives a name of the form <package>:id/layout_add_view, and the exception message ends with
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
