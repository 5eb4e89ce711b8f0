/*
 * Binds the company_detail_layout layout to one typed field per required view, with a LinearLayout
 * as root. The inflate overloads inflate the layout and hand the root to bind. bind looks the ids
 * up one by one in a fixed order, stops at the first missing one and throws with its resource
 * name; otherwise it builds the binding in a single constructor call. The handpickedLayout entry
 * is not a plain view but a nested ViewHandpickedBinding built from the included subtree. Every
 * field is final and set only by that constructor, so any binding that exists holds all of its
 * views.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.LogoView;

public final class CompanyDetailLayoutBinding implements ViewBinding {
  /**
   * The inflated root, held privately and exposed only through getRoot; bind fills it by casting
   * the passed view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final LinearLayout bottomBarLayout;

  @NonNull
  public final FloatingActionButton btnPathPlanning;

  @NonNull
  public final ImageView collectButton;

  @NonNull
  public final ImageView companyBanner;

  @NonNull
  public final TextView companyBrand;

  @NonNull
  public final LogoView companyLogo;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final RecyclerView detailContentRecycler;

  /**
   * A nested binding for the included handpicked subtree rather than the View itself, so callers
   * reach that subtree through ViewHandpickedBinding instead of a raw View.
   */
  @NonNull
  public final ViewHandpickedBinding handpickedLayout;

  @NonNull
  public final ImageView icBack;

  /**
   * mapContainer and mapLayout are two separate FrameLayouts with different ids, and both must
   * exist for bind to succeed.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * sameCompanyRecycle and detailContentRecycler are separate RecyclerViews; this binding only
   * holds them and sets no adapter or layout manager on either.
   */
  @NonNull
  public final RecyclerView sameCompanyRecycle;

  @NonNull
  public final TextView sameCompanyText;

  @NonNull
  public final RelativeLayout sameLayout;

  @NonNull
  public final LogoView stampImg;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppBarLayout titleLayout;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout titlebarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvRelatedNews;

  @NonNull
  public final TextView vacancies;

  /**
   * Private; its only caller is bind, which passes the views in this parameter order once every
   * lookup has succeeded.
   */
  private CompanyDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull LinearLayout bottomBarLayout,
      @NonNull FloatingActionButton btnPathPlanning, @NonNull ImageView collectButton,
      @NonNull ImageView companyBanner, @NonNull TextView companyBrand,
      @NonNull LogoView companyLogo, @NonNull TextView companyNameText,
      @NonNull RecyclerView detailContentRecycler, @NonNull ViewHandpickedBinding handpickedLayout,
      @NonNull ImageView icBack, @NonNull FrameLayout mapContainer,
      @NonNull FrameLayout mapLayout, @NonNull ImageView moreButton,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView sameCompanyRecycle,
      @NonNull TextView sameCompanyText, @NonNull RelativeLayout sameLayout,
      @NonNull LogoView stampImg, @NonNull TabLayout tabs, @NonNull RelativeLayout titleBar,
      @NonNull AppBarLayout titleLayout, @NonNull TextView titleName,
      @NonNull RelativeLayout titlebarLayout, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvRelatedNews,
      @NonNull TextView vacancies) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.btnPathPlanning = btnPathPlanning;
    this.collectButton = collectButton;
    this.companyBanner = companyBanner;
    this.companyBrand = companyBrand;
    this.companyLogo = companyLogo;
    this.companyNameText = companyNameText;
    this.detailContentRecycler = detailContentRecycler;
    this.handpickedLayout = handpickedLayout;
    this.icBack = icBack;
    this.mapContainer = mapContainer;
    this.mapLayout = mapLayout;
    this.moreButton = moreButton;
    this.nestedScrollView = nestedScrollView;
    this.sameCompanyRecycle = sameCompanyRecycle;
    this.sameCompanyText = sameCompanyText;
    this.sameLayout = sameLayout;
    this.stampImg = stampImg;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
    this.titleName = titleName;
    this.titlebarLayout = titlebarLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvRelatedNews = tvRelatedNews;
    this.vacancies = vacancies;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static CompanyDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater, so at this point the parent
    // only provides layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.company_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be called directly on an already inflated view of this layout, whose root must be a
   * LinearLayout.
   */
  @NonNull
  public static CompanyDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the throw below; leaving the block this way is the only
    // route to the throw.
    missingId: {
      id = R.id.body_layout;
      // The declared variable type fixes the generic result of findChildViewById. A view with this
      // id but of another class therefore raises ClassCastException instead of taking the missing
      // path.
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      LinearLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      // Lookups run in field-name order and stop at the first absence. If both btnPathPlanning and
      // vacancies were missing, only btnPathPlanning would be reported.
      id = R.id.btnPathPlanning;
      FloatingActionButton btnPathPlanning = ViewBindings.findChildViewById(rootView, id);
      if (btnPathPlanning == null) {
        break missingId;
      }

      id = R.id.collect_button;
      ImageView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = R.id.company_banner;
      ImageView companyBanner = ViewBindings.findChildViewById(rootView, id);
      if (companyBanner == null) {
        break missingId;
      }

      id = R.id.companyBrand;
      TextView companyBrand = ViewBindings.findChildViewById(rootView, id);
      if (companyBrand == null) {
        break missingId;
      }

      id = R.id.company_logo;
      LogoView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.detail_content_recycler;
      RecyclerView detailContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailContentRecycler == null) {
        break missingId;
      }

      id = R.id.handpickedLayout;
      // Typed as a plain View because the included subtree is handed whole to
      // ViewHandpickedBinding.bind instead of being stored directly.
      View handpickedLayout = ViewBindings.findChildViewById(rootView, id);
      if (handpickedLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included layout is bound as soon as its root is
      // found. The constructor receives this binding, not the View.
      ViewHandpickedBinding binding_handpickedLayout = ViewHandpickedBinding.bind(handpickedLayout);

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.more_button;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // NestedScrollView comes from AndroidX core; TabLayout, AppBarLayout and
      // CollapsingToolbarLayout come from Material Components. Each id must resolve to the
      // declared class or a subclass of it.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.same_company_recycle;
      RecyclerView sameCompanyRecycle = ViewBindings.findChildViewById(rootView, id);
      if (sameCompanyRecycle == null) {
        break missingId;
      }

      id = R.id.same_company_text;
      TextView sameCompanyText = ViewBindings.findChildViewById(rootView, id);
      if (sameCompanyText == null) {
        break missingId;
      }

      id = R.id.same_layout;
      RelativeLayout sameLayout = ViewBindings.findChildViewById(rootView, id);
      if (sameLayout == null) {
        break missingId;
      }

      id = R.id.stamp_img;
      LogoView stampImg = ViewBindings.findChildViewById(rootView, id);
      if (stampImg == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_layout;
      AppBarLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.titlebar_layout;
      RelativeLayout titlebarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titlebarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AppCompat Toolbar, not android.widget.Toolbar, so the view in the layout has
      // to be that class or a subclass.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_related_news;
      TextView tvRelatedNews = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedNews == null) {
        break missingId;
      }

      id = R.id.vacancies;
      // The last lookup; passing it means all 28 required children were found.
      TextView vacancies = ViewBindings.findChildViewById(rootView, id);
      if (vacancies == null) {
        break missingId;
      }

      // The root itself is never looked up by id: it is the passed view cast to LinearLayout, and
      // a root of any other class throws ClassCastException here.
      return new CompanyDetailLayoutBinding((LinearLayout) rootView, bodyLayout, bottomBarLayout,
          btnPathPlanning, collectButton, companyBanner, companyBrand, companyLogo, companyNameText,
          detailContentRecycler, binding_handpickedLayout, icBack, mapContainer, mapLayout,
          moreButton, nestedScrollView, sameCompanyRecycle, sameCompanyText, sameLayout, stampImg,
          tabs, titleBar, titleLayout, titleName, titlebarLayout, toolbar, toolbarLayout,
          tvRelatedNews, vacancies);
    }
    // id still holds the lookup that failed, giving a message such as "Missing required view with
    // ID: dorvovia.app1111:id/vacancies".
    String missingId = rootView.getResources().getResourceName(id);
    // Callers thus get either a complete binding or an exception, never a null return or a partly
    // filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
