/*
 * Binds a layout with a back icon, a no-data container, a count text, a RecyclerView and a clear
 * text under a LinearLayout root. bind searches for the five children by id in declaration order.
 * Once all are found it casts the root and builds the object; on the first missing child it throws
 * with that id's resource name. The inflate overloads add only the inflate-then-bind step in
 * front.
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
 * Holds the views of R.layout.fragment_search_keyword_record.
 */
public final class FragmentSearchKeywordRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final TextView recordCount;

  /**
   * Only the view reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchRecordClear;

  private FragmentSearchKeywordRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView icBack, @NonNull LinearLayout noDataLayout, @NonNull TextView recordCount, @NonNull RecyclerView recyclerView, @NonNull TextView searchRecordClear) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.noDataLayout = noDataLayout;
    this.recordCount = recordCount;
    this.recyclerView = recyclerView;
    this.searchRecordClear = searchRecordClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchKeywordRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchKeywordRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root take the parent's layout
    // params without being added. The addView below attaches it only on request.
    View root = inflater.inflate(R.layout.fragment_search_keyword_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchKeywordRecordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block replaces nested ifs: each null check breaks out to the shared error path,
    // and only a run with no breaks reaches the return. For example, with every view present
    // except search_record_clear, four lookups succeed and the fifth breaks with id set to
    // search_record_clear.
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_record_clear;
      TextView searchRecordClear = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordClear == null) {
        break missingId;
      }

      return new FragmentSearchKeywordRecordBinding((LinearLayout) rootView, icBack, noDataLayout, recordCount, recyclerView, searchRecordClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
