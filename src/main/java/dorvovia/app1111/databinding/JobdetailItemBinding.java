/*
 * Gives typed access to a job detail layout's LinearLayout root and nineteen public fields, two of
 * which are nested bindings rather than views. The inflate overloads create the tree and call
 * bind. bind walks the ids in field order, and for bottom_bar_layout and contentLayout it binds
 * the found view with that layout's own binding before moving on. Through the bottom bar this
 * chains three bindings deep, since the bar in turn binds its application box. The first missing
 * id at this level ends the search with a NullPointerException naming it, while a missing child
 * inside a nested layout fails within that nested bind.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.jobdetail_item.
 */
public final class JobdetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding: the bar's widgets are reached as bottomBarLayout.btResume and the like, and
   * its root through getRoot.
   */
  @NonNull
  public final IncludeBottomBarLayoutBinding bottomBarLayout;

  @NonNull
  public final TextView brandsText;

  @NonNull
  public final TextView companyNameText;

  @NonNull
  public final TextView competitionCount;

  /**
   * Also a nested binding, built in bind from the view found under contentLayout.
   */
  @NonNull
  public final JobdetailItemContentLayoutBinding contentLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView otherWorkButton;

  @NonNull
  public final TextView personCountText;

  @NonNull
  public final TextView positionText2;

  @NonNull
  public final TextView resumedText;

  @NonNull
  public final LinearLayout sameJobLayout;

  @NonNull
  public final RecyclerView sameJobRecycle;

  @NonNull
  public final TextView sameJobText;

  /**
   * similarSelectType and tabs are both TabLayouts and differ only by id; no tabs are added here,
   * so the caller fills them.
   */
  @NonNull
  public final TabLayout similarSelectType;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppBarLayout titleLayout;

  @NonNull
  public final TextView tutorCloseButton;

  @NonNull
  public final LinearLayout tutorLayout;

  @NonNull
  public final TextView updateDate;

  /**
   * Private, with twenty parameters in field order; only bind calls it, after every lookup has
   * succeeded.
   */
  private JobdetailItemBinding(@NonNull LinearLayout rootView, @NonNull IncludeBottomBarLayoutBinding bottomBarLayout, @NonNull TextView brandsText, @NonNull TextView companyNameText, @NonNull TextView competitionCount, @NonNull JobdetailItemContentLayoutBinding contentLayout, @NonNull NestedScrollView nestedScrollView, @NonNull TextView otherWorkButton, @NonNull TextView personCountText, @NonNull TextView positionText2, @NonNull TextView resumedText, @NonNull LinearLayout sameJobLayout, @NonNull RecyclerView sameJobRecycle, @NonNull TextView sameJobText, @NonNull TabLayout similarSelectType, @NonNull TabLayout tabs, @NonNull AppBarLayout titleLayout, @NonNull TextView tutorCloseButton, @NonNull LinearLayout tutorLayout, @NonNull TextView updateDate) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.brandsText = brandsText;
    this.companyNameText = companyNameText;
    this.competitionCount = competitionCount;
    this.contentLayout = contentLayout;
    this.nestedScrollView = nestedScrollView;
    this.otherWorkButton = otherWorkButton;
    this.personCountText = personCountText;
    this.positionText2 = positionText2;
    this.resumedText = resumedText;
    this.sameJobLayout = sameJobLayout;
    this.sameJobRecycle = sameJobRecycle;
    this.sameJobText = sameJobText;
    this.similarSelectType = similarSelectType;
    this.tabs = tabs;
    this.titleLayout = titleLayout;
    this.tutorCloseButton = tutorCloseButton;
    this.tutorLayout = tutorLayout;
    this.updateDate = updateDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobdetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobdetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind; the parent only sets
    // layout params, and a true attachToParent requires it to be non-null.
    View root = inflater.inflate(R.layout.jobdetail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobdetailItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error path reports the last id tried; ids searched inside
    // nested bindings never land here.
    int id;
    missingId: {
      id = R.id.bottom_bar_layout;
      // Fetched as a plain View because its structure is checked by the nested bind below, not
      // here.
      View bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }
      // Runs right after the bar is found and before brands_text is searched, so a broken bar
      // stops binding even if later ids are fine; its exception comes from
      // IncludeBottomBarLayoutBinding or IncludeBtnApplicationBoxBinding, not from this method's
      // error path.
      IncludeBottomBarLayoutBinding binding_bottomBarLayout = IncludeBottomBarLayoutBinding.bind(bottomBarLayout);

      id = R.id.brands_text;
      TextView brandsText = ViewBindings.findChildViewById(rootView, id);
      if (brandsText == null) {
        break missingId;
      }

      id = R.id.companyNameText;
      TextView companyNameText = ViewBindings.findChildViewById(rootView, id);
      if (companyNameText == null) {
        break missingId;
      }

      id = R.id.competition_count;
      TextView competitionCount = ViewBindings.findChildViewById(rootView, id);
      if (competitionCount == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // Binds the content block the same way; whatever checks
      // JobdetailItemContentLayoutBinding.bind makes happen here, between competition_count and
      // nested_scroll_view.
      JobdetailItemContentLayoutBinding binding_contentLayout = JobdetailItemContentLayoutBinding.bind(contentLayout);

      id = R.id.nested_scroll_view;
      // The generic lookup returns the declared type, so a view of another class under this id
      // throws ClassCastException at this assignment instead of breaking to the missing-id path.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.other_work_button;
      TextView otherWorkButton = ViewBindings.findChildViewById(rootView, id);
      if (otherWorkButton == null) {
        break missingId;
      }

      id = R.id.person_count_text;
      TextView personCountText = ViewBindings.findChildViewById(rootView, id);
      if (personCountText == null) {
        break missingId;
      }

      id = R.id.position_text2;
      TextView positionText2 = ViewBindings.findChildViewById(rootView, id);
      if (positionText2 == null) {
        break missingId;
      }

      id = R.id.resumed_text;
      TextView resumedText = ViewBindings.findChildViewById(rootView, id);
      if (resumedText == null) {
        break missingId;
      }

      id = R.id.same_job_layout;
      LinearLayout sameJobLayout = ViewBindings.findChildViewById(rootView, id);
      if (sameJobLayout == null) {
        break missingId;
      }

      id = R.id.same_job_recycle;
      RecyclerView sameJobRecycle = ViewBindings.findChildViewById(rootView, id);
      if (sameJobRecycle == null) {
        break missingId;
      }

      id = R.id.same_job_text;
      TextView sameJobText = ViewBindings.findChildViewById(rootView, id);
      if (sameJobText == null) {
        break missingId;
      }

      id = R.id.similar_select_type;
      TabLayout similarSelectType = ViewBindings.findChildViewById(rootView, id);
      if (similarSelectType == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_layout;
      AppBarLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tutor_close_button;
      TextView tutorCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorCloseButton == null) {
        break missingId;
      }

      id = R.id.tutor_layout;
      LinearLayout tutorLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorLayout == null) {
        break missingId;
      }

      id = R.id.update_date;
      TextView updateDate = ViewBindings.findChildViewById(rootView, id);
      if (updateDate == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the nested bindings are passed
      // rather than the raw views, and the root cast throws ClassCastException if the root is not
      // a LinearLayout.
      return new JobdetailItemBinding((LinearLayout) rootView, binding_bottomBarLayout, brandsText, companyNameText, competitionCount, binding_contentLayout, nestedScrollView, otherWorkButton, personCountText, positionText2, resumedText, sameJobLayout, sameJobRecycle, sameJobText, similarSelectType, tabs, titleLayout, tutorCloseButton, tutorLayout, updateDate);
    }
    // If every view through tabs is found but title_layout is not, id holds title_layout and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
