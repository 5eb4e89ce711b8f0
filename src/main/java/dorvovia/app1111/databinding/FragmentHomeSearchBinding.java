/*
 * Binds the home search layout: a RecyclerView for jobs, a ShimmerFrameLayout container and a
 * SwipeRefreshLayout. inflate only builds the tree, and bind finds the three children by ID in a
 * fixed order. bind returns an instance only if all three are found and the root is a
 * LinearLayout, and throws otherwise.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_home_search.
 */
public final class FragmentHomeSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only located here; adapter setup belongs to the caller.
   */
  @NonNull
  public final RecyclerView jobRecyclerview;

  /**
   * The shimmer container is typed as ShimmerFrameLayout, so starting and stopping its animation
   * is done through this field by the caller.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerHomeListContainer;

  /**
   * A SwipeRefreshLayout only reports pull-to-refresh gestures; a caller has to register a
   * listener and clear the refreshing state itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView jobRecyclerview, @NonNull ShimmerFrameLayout shimmerHomeListContainer, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.jobRecyclerview = jobRecyclerview;
    this.shimmerHomeListContainer = shimmerHomeListContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose layout parameters were not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent is applied by the addView call below.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups in a fixed order; the first null jumps to the throw with id still naming that
    // view.
    missingId: {
      id = R.id.job_recyclerview;
      RecyclerView jobRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (jobRecyclerview == null) {
        break missingId;
      }

      id = R.id.shimmer_home_list_container;
      // The generic lookup casts to ShimmerFrameLayout, so a view of a different class under this
      // ID throws ClassCastException.
      ShimmerFrameLayout shimmerHomeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerHomeListContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws here.
      return new FragmentHomeSearchBinding((LinearLayout) rootView, jobRecyclerview, shimmerHomeListContainer, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if job_recyclerview is found but shimmer_home_list_container is not, the exception
    // names shimmer_home_list_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
