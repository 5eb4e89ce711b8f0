/*
 * Inflates or wraps the search_job_area layout and looks up its ten named child views, handing
 * them out as final fields. Both inflate overloads end in bind, and bind is the only path to the
 * private constructor. bind looks up each id in a fixed order and stops at the first missing view,
 * throwing an exception that names it. Because of that, a successfully built instance never holds
 * a null view.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.search_job_area.
 */
public final class SearchJobAreaBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout areaTabs;

  @NonNull
  public final ViewPager areaViewpager;

  @NonNull
  public final ImageView clearAllButton;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final RelativeLayout flexboxLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView imgOpenClose;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each public field is
   * set exactly once and is never null.
   */
  private SearchJobAreaBinding(@NonNull LinearLayout rootView, @NonNull TabLayout areaTabs, @NonNull ViewPager areaViewpager, @NonNull ImageView clearAllButton, @NonNull TextView confirm, @NonNull FlexboxLayout flexbox, @NonNull RelativeLayout flexboxLayout, @NonNull ImageView icBack, @NonNull ImageView imgOpenClose, @NonNull LinearLayout titleLayout, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.areaTabs = areaTabs;
    this.areaViewpager = areaViewpager;
    this.clearAllButton = clearAllButton;
    this.confirm = confirm;
    this.flexbox = flexbox;
    this.flexboxLayout = flexboxLayout;
    this.icBack = icBack;
    this.imgOpenClose = imgOpenClose;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchJobAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached; the
    // caller has to add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchJobAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the inflater return the inflated root itself rather than the
    // parent. A non-null parent still supplies the root's layout params. Attaching is then done by
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.search_job_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchJobAreaBinding bind(@NonNull View rootView) {
    // One variable is reused for every lookup. After a break it still holds the id of the first
    // view that was not found, and the error message relies on that.
    int id;
    // Any break leaves this block before the constructor runs and falls through to the throw
    // below, so a partial binding is never returned.
    missingId: {
      id = R.id.area_tabs;
      TabLayout areaTabs = ViewBindings.findChildViewById(rootView, id);
      if (areaTabs == null) {
        break missingId;
      }

      id = R.id.area_viewpager;
      ViewPager areaViewpager = ViewBindings.findChildViewById(rootView, id);
      if (areaViewpager == null) {
        break missingId;
      }

      id = R.id.clear_all_button;
      ImageView clearAllButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAllButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      RelativeLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.img_open_close;
      ImageView imgOpenClose = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenClose == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class fails here with a
      // ClassCastException.
      return new SearchJobAreaBinding((LinearLayout) rootView, areaTabs, areaViewpager, clearAllButton, confirm, flexbox, flexboxLayout, icBack, imgOpenClose, titleLayout, titleText);
    }
    // getResourceName returns the "package:type/entry" form. If the confirm lookup failed, for
    // example, the message ends with "id/confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
