/*
 * Gives typed, final access to the seven named children of a history record layout whose root is a
 * LinearLayout. The inflate overloads build that tree from the layout resource and hand its root
 * to bind, and bind can also be called on a tree built elsewhere. bind finds the children one id
 * at a time, in field order, and constructs the holder only when every one is present. Otherwise
 * it throws a NullPointerException naming the first absent id.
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
 * Holds the views of R.layout.historical_record_layout.
 */
public final class HistoricalRecordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView recordCount;

  /**
   * Typed as a plain View, so bind accepts any widget under this id, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View searchRecordClear;

  @NonNull
  public final LinearLayout searchRecordLayout;

  /**
   * Only the RecyclerView reference is held; no adapter or layout manager is set here, so the
   * caller supplies them before items can show.
   */
  @NonNull
  public final RecyclerView searchRecordRecycle;

  @NonNull
  public final TextView titleName;

  private HistoricalRecordLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack, @NonNull LinearLayout noDataLayout, @NonNull TextView recordCount, @NonNull View searchRecordClear, @NonNull LinearLayout searchRecordLayout, @NonNull RecyclerView searchRecordRecycle, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.noDataLayout = noDataLayout;
    this.recordCount = recordCount;
    this.searchRecordClear = searchRecordClear;
    this.searchRecordLayout = searchRecordLayout;
    this.searchRecordRecycle = searchRecordRecycle;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricalRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the returned view is the layout root
    // that bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.historical_record_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricalRecordLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.record_count;
      TextView recordCount = ViewBindings.findChildViewById(rootView, id);
      if (recordCount == null) {
        break missingId;
      }

      id = R.id.search_record_clear;
      // Looked up as a generic View, so this step fails only if the id is absent, never because of
      // the widget's class.
      View searchRecordClear = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordClear == null) {
        break missingId;
      }

      id = R.id.search_record_layout;
      LinearLayout searchRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordLayout == null) {
        break missingId;
      }

      id = R.id.search_record_recycle;
      RecyclerView searchRecordRecycle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordRecycle == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // The unchecked cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new HistoricalRecordLayoutBinding((LinearLayout) rootView, icBack, noDataLayout, recordCount, searchRecordClear, searchRecordLayout, searchRecordRecycle, titleName);
    }
    // Converts the id to its resource name; a missing title_name, for example, yields a message
    // ending in the package, the id type and title_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
