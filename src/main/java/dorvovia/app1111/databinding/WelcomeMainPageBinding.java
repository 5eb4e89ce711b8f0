/*
 * Binds the welcome layout to typed fields. inflate builds the tree from
 * R.layout.welcome_main_page, and bind resolves six required children in order: a
 * ConstraintLayout, a TabLayout, three TextViews and a ViewPager2. Any missing id stops bind with
 * a NullPointerException naming that id, so a returned binding has every field set. The binding
 * does not link the TabLayout to the ViewPager2; they are separate references.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.welcome_main_page.
 */
public final class WelcomeMainPageBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's outermost element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clFinalButton;

  /**
   * A TabLayout holds no tabs by itself; tabs appear only once some code adds them or connects it
   * to a pager.
   */
  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tvCheckJob;

  @NonNull
  public final TextView tvLoginOrRegister;

  @NonNull
  public final TextView tvSkip;

  /**
   * A ViewPager2 shows pages only after an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 vpWelcomePager;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private WelcomeMainPageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clFinalButton, @NonNull TabLayout tabDots, @NonNull TextView tvCheckJob, @NonNull TextView tvLoginOrRegister, @NonNull TextView tvSkip, @NonNull ViewPager2 vpWelcomePager) {
    this.rootView = rootView;
    this.clFinalButton = clFinalButton;
    this.tabDots = tabDots;
    this.tvCheckJob = tvCheckJob;
    this.tvLoginOrRegister = tvLoginOrRegister;
    this.tvSkip = tvSkip;
    this.vpWelcomePager = vpWelcomePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but attached only below, and only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.welcome_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeMainPageBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: the first null lookup breaks out with id holding that id, skipping the return
    // and reaching the throw.
    missingId: {
      id = R.id.cl_final_button;
      ConstraintLayout clFinalButton = ViewBindings.findChildViewById(rootView, id);
      if (clFinalButton == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tv_check_job;
      TextView tvCheckJob = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckJob == null) {
        break missingId;
      }

      id = R.id.tv_login_or_register;
      TextView tvLoginOrRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOrRegister == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vp_welcome_pager;
      ViewPager2 vpWelcomePager = ViewBindings.findChildViewById(rootView, id);
      if (vpWelcomePager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded.
      return new WelcomeMainPageBinding((LinearLayout) rootView, clFinalButton, tabDots, tvCheckJob, tvLoginOrRegister, tvSkip, vpWelcomePager);
    }
    // The exception carries the resource name of the first id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
