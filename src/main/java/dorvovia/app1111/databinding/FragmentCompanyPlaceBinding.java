/*
 * Binds the fragment_company_place layout into one object with non-null fields: a ConstraintLayout
 * holding a back image, a RecyclerView, a divider and a title. Get it from inflate, which inflates
 * the layout and then calls bind, or from bind on an existing root. bind looks up the four
 * children in a fixed order and throws on the first absent one.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import dorvovia.app1111.R;

public final class FragmentCompanyPlaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final RecyclerView rvCompanyPlace;

  @NonNull
  public final MaterialDivider topDivider;

  @NonNull
  public final TextView tvTitle;

  private FragmentCompanyPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgBack, @NonNull RecyclerView rvCompanyPlace,
      @NonNull MaterialDivider topDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rvCompanyPlace = rvCompanyPlace;
    this.topDivider = topDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyPlaceBinding bind(@NonNull View rootView) {
    int id;
    // Each successful lookup falls through to the next, in the order imgBack, rvCompanyPlace,
    // topDivider, tvTitle. Any null breaks out with id left at the failing view, so only the first
    // gap is reported.
    missingId: {
      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.rvCompanyPlace;
      RecyclerView rvCompanyPlace = ViewBindings.findChildViewById(rootView, id);
      if (rvCompanyPlace == null) {
        break missingId;
      }

      id = R.id.topDivider;
      MaterialDivider topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is not checked in advance. A root of another
      // class throws ClassCastException here, after all four lookups succeed.
      return new FragmentCompanyPlaceBinding((ConstraintLayout) rootView, imgBack, rvCompanyPlace,
          topDivider, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentCompanyPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company_place, parent, false);
    // If attachToParent is true and parent is null, this reaches parent.addView and throws
    // NullPointerException, so callers asking to attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
