/*
 * Binds the home grid-menu layout: a RecyclerView for menu entries, close and login/logout text
 * views, and a LinearLayout stored as tvTestArea. inflate creates the tree and defers to bind.
 * bind locates four IDs in a fixed order, throws naming the first one missing, and casts the root
 * to LinearLayout.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_home_grid_menu.
 */
public final class FragmentHomeGridMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located here only; the adapter and layout manager that fill it are set by the caller.
   */
  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvCloseBtn;

  /**
   * A single TextView serves both the login and logout actions, so its text and click handling
   * have to be set by the caller each time that state changes.
   */
  @NonNull
  public final TextView tvLoginOrLogoutBtn;

  /**
   * Typed as LinearLayout, so the view under R.id.tv_test_area has to be a LinearLayout, and
   * TextView methods are not available on this field.
   */
  @NonNull
  public final LinearLayout tvTestArea;

  private FragmentHomeGridMenuBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvMenu, @NonNull TextView tvCloseBtn, @NonNull TextView tvLoginOrLogoutBtn, @NonNull LinearLayout tvTestArea) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
    this.tvCloseBtn = tvCloseBtn;
    this.tvLoginOrLogoutBtn = tvLoginOrLogoutBtn;
    this.tvTestArea = tvTestArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGridMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; adding the root to it is a separate
    // step below.
    View root = inflater.inflate(R.layout.fragment_home_grid_menu, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGridMenuBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in order. On a break, id holds the first ID whose view was not found.
    missingId: {
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_close_btn;
      TextView tvCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_login_or_logout_btn;
      TextView tvLoginOrLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrLogoutBtn == null) {
        break missingId;
      }

      // The found view is cast to LinearLayout by the generic lookup, so a view of another class
      // throws ClassCastException instead of breaking out.
      id = R.id.tv_test_area;
      LinearLayout tvTestArea = ViewBindings.findChildViewById(rootView, id);
      if (tvTestArea == null) {
        break missingId;
      }

      return new FragmentHomeGridMenuBinding((LinearLayout) rootView, rvMenu, tvCloseBtn, tvLoginOrLogoutBtn, tvTestArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: rv_menu and tv_close_btn found, tv_login_or_logout_btn missing: the message names
    // tv_login_or_logout_btn, and tv_test_area is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
