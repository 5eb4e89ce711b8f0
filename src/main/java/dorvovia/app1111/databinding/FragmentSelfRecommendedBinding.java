/*
 * Binds a LinearLayout-rooted layout with a back ImageView and a RecyclerView. The inflate
 * overloads inflate the layout and call bind, which requires both children by id and throws a
 * NullPointerException naming the first missing one. A returned binding always has both fields
 * set.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_self_recommended.
 */
public final class FragmentSelfRecommendedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final RecyclerView recommendRecycler;

  private FragmentSelfRecommendedBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPressIcon, @NonNull RecyclerView recommendRecycler) {
    this.rootView = rootView;
    this.backPressIcon = backPressIcon;
    this.recommendRecycler = recommendRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfRecommendedBinding bind(@NonNull View rootView) {
    int id;
    // There are two lookups. If back_press_icon is missing, the error names it and
    // recommend_recycler is never searched; if only recommend_recycler is missing, the error names
    // that.
    missingId: {
      id = R.id.back_press_icon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }

      // The cast to LinearLayout is not checked until here, so a differently typed root throws a
      // ClassCastException after both lookups succeed.
      return new FragmentSelfRecommendedBinding((LinearLayout) rootView, backPressIcon, recommendRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
