/*
 * Inflates or wraps the search_main layout and exposes six named child views, among them a
 * TabLayout and a ViewPager2, as final fields. Both inflate overloads end in bind. bind finds each
 * id in order and builds the binding only if all six are present; otherwise it throws with the
 * name of the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.search_main.
 */
public final class SearchMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind casts the inflated root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeMenuButton;

  @NonNull
  public final LinearLayout searchMap;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView tvMap;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewpager;

  private SearchMainBinding(@NonNull LinearLayout rootView, @NonNull TextView noticeMenuButton, @NonNull LinearLayout searchMap, @NonNull TabLayout tabs, @NonNull TextView tvMap, @NonNull TextView tvTitle, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.noticeMenuButton = noticeMenuButton;
    this.searchMap = searchMap;
    this.tabs = tabs;
    this.tvMap = tvMap;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no container layout
    // params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing, so the layout's own root is returned for bind. Attaching
    // happens here through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchMainBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it identifies the missing view for the
    // message below.
    int id;
    missingId: {
      id = R.id.notice_menu_button;
      TextView noticeMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (noticeMenuButton == null) {
        break missingId;
      }

      id = R.id.search_map;
      LinearLayout searchMap = ViewBindings.findChildViewById(rootView, id);
      if (searchMap == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_map;
      TextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only if all six lookups succeeded. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new SearchMainBinding((LinearLayout) rootView, noticeMenuButton, searchMap, tabs, tvMap, tvTitle, viewpager);
    }
    // For example, if the viewpager lookup failed, the name resolves to the "package:id/viewpager"
    // form and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
