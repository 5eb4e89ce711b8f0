/*
 * Wraps an inflated dialog_similar_detail layout so callers reach its six TextViews through typed
 * final fields instead of repeated findViewById calls. Callers either use one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind
 * resolves each child by id in a fixed order. On the first id it cannot find, it throws with that
 * id's resource name; otherwise it builds a binding whose getRoot returns the LinearLayout it was
 * given. Instances hold nothing but these references.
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
 * Binds R.layout.dialog_similar_detail; all six text views are required.
 */
public final class DialogSimilarDetailBinding implements ViewBinding {
  /**
   * The same view object that bind received, typed as LinearLayout because bind casts it to that
   * type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView similarDetailClose;

  @NonNull
  public final TextView similarDetailCompanyName;

  @NonNull
  public final TextView similarDetailMatter;

  @NonNull
  public final TextView similarDetailPosition;

  @NonNull
  public final TextView similarDetailSalary;

  @NonNull
  public final TextView similarDetailWorkAddress;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private DialogSimilarDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView similarDetailClose, @NonNull TextView similarDetailCompanyName,
      @NonNull TextView similarDetailMatter, @NonNull TextView similarDetailPosition,
      @NonNull TextView similarDetailSalary, @NonNull TextView similarDetailWorkAddress) {
    this.rootView = rootView;
    this.similarDetailClose = similarDetailClose;
    this.similarDetailCompanyName = similarDetailCompanyName;
    this.similarDetailMatter = similarDetailMatter;
    this.similarDetailPosition = similarDetailPosition;
    this.similarDetailSalary = similarDetailSalary;
    this.similarDetailWorkAddress = similarDetailWorkAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * unattached; the caller must add it to a container itself.
   */
  @NonNull
  public static DialogSimilarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false to LayoutInflater and attaches with addView afterwards. With
   * true, LayoutInflater would return the parent instead of the inflated root, and bind would
   * search and cast the wrong view. When attachToParent is true, parent must be non-null, since
   * parent.addView is then called on it.
   */
  @NonNull
  public static DialogSimilarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_similar_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimilarDetailBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break out of missingId it still holds exactly
    // the id whose view was not found.
    int id;
    missingId: {
      id = R.id.similar_detail_close;
      // findChildViewById returns null when no view below rootView carries this id. A view with
      // the id but of another class fails the implicit cast to TextView with a ClassCastException
      // and never reaches the null check.
      TextView similarDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (similarDetailClose == null) {
        break missingId;
      }

      id = R.id.similar_detail_company_name;
      TextView similarDetailCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (similarDetailCompanyName == null) {
        break missingId;
      }

      id = R.id.similar_detail_matter;
      TextView similarDetailMatter = ViewBindings.findChildViewById(rootView, id);
      if (similarDetailMatter == null) {
        break missingId;
      }

      id = R.id.similar_detail_position;
      TextView similarDetailPosition = ViewBindings.findChildViewById(rootView, id);
      if (similarDetailPosition == null) {
        break missingId;
      }

      id = R.id.similar_detail_salary;
      TextView similarDetailSalary = ViewBindings.findChildViewById(rootView, id);
      if (similarDetailSalary == null) {
        break missingId;
      }

      id = R.id.similar_detail_work_address;
      TextView similarDetailWorkAddress = ViewBindings.findChildViewById(rootView, id);
      if (similarDetailWorkAddress == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition; any other root type throws
      // ClassCastException even when all six children exist.
      return new DialogSimilarDetailBinding((LinearLayout) rootView, similarDetailClose,
          similarDetailCompanyName, similarDetailMatter, similarDetailPosition, similarDetailSalary,
          similarDetailWorkAddress);
    }
    // Reached only through a break, so the message names the first id in lookup order that was
    // absent. If both similar_detail_company_name and similar_detail_salary are missing, the
    // exception names company_name, because it is checked second and salary fifth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
