/*
 * Binds fragment_application_box, a LinearLayout root holding a RecyclerView, a TabLayout, a
 * CardView, a ConstraintLayout, an inner LinearLayout, an ImageView, four TextViews and one
 * included empty-view layout. The include is found by id and passed to
 * FragmentApplicationBoxEmptyViewBinding.bind, so emptyView is a nested binding and its children
 * are validated in the same call. bind walks eleven ids in field order and stops at the first
 * failure with a NullPointerException naming that id; on success it returns a binding whose
 * getRoot is the given root. Both inflate overloads inflate unattached and end in bind.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_application_box.
 */
public final class FragmentApplicationBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardView;

  /**
   * A nested binding, not a View; the included layout's children are reached through its own
   * fields.
   */
  @NonNull
  public final FragmentApplicationBoxEmptyViewBinding emptyView;

  @NonNull
  public final TextView nextButton;

  /**
   * Only the reference is held; no adapter or layout manager is attached here, so the owner must
   * set both before any items are laid out.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectUpperLimit;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView totalSelect;

  /**
   * An inner LinearLayout, distinct from rootView; total_select is looked up from rootView whether
   * or not it sits inside this group.
   */
  @NonNull
  public final LinearLayout totalSelectGroup;

  private FragmentApplicationBoxBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout bottomLayout, @NonNull CardView cardView, @NonNull FragmentApplicationBoxEmptyViewBinding emptyView, @NonNull TextView nextButton, @NonNull RecyclerView recyclerView, @NonNull TextView selectUpperLimit, @NonNull TabLayout tabLayout, @NonNull TextView title, @NonNull ImageView titleBack, @NonNull TextView totalSelect, @NonNull LinearLayout totalSelectGroup) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.emptyView = emptyView;
    this.nextButton = nextButton;
    this.recyclerView = recyclerView;
    this.selectUpperLimit = selectUpperLimit;
    this.tabLayout = tabLayout;
    this.title = title;
    this.titleBack = titleBack;
    this.totalSelect = totalSelect;
    this.totalSelectGroup = totalSelectGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApplicationBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout's own root rather than the parent;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_application_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // Fetched as a plain View because checking the included layout's root type is left to
      // FragmentApplicationBoxEmptyViewBinding.bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before next_button and the later ids are checked. A child missing
      // inside the empty view is therefore reported first, by an exception thrown from that nested
      // bind rather than from the break below.
      FragmentApplicationBoxEmptyViewBinding binding_emptyView = FragmentApplicationBoxEmptyViewBinding.bind(emptyView);

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_upper_limit;
      TextView selectUpperLimit = ViewBindings.findChildViewById(rootView, id);
      if (selectUpperLimit == null) {
        break missingId;
      }

      // findChildViewById scopes lookups to rootView, so shared ids such as tabLayout and title
      // resolve to this layout's own views.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.total_select;
      TextView totalSelect = ViewBindings.findChildViewById(rootView, id);
      if (totalSelect == null) {
        break missingId;
      }

      id = R.id.total_select_group;
      LinearLayout totalSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalSelectGroup == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only once all eleven lookups and the nested
      // empty-view bind have succeeded.
      return new FragmentApplicationBoxBinding((LinearLayout) rootView, bottomLayout, cardView, binding_emptyView, nextButton, recyclerView, selectUpperLimit, tabLayout, title, titleBack, totalSelect, totalSelectGroup);
    }
    // Only the first gap is named. A layout lacking only total_select_group passes ten checks and
    // builds the nested empty-view binding, then reports total_select_group here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
