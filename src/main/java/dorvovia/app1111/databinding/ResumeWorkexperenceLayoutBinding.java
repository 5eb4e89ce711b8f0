/*
 * Gives typed, non-null access to the views of the resume_workexperence_layout layout, whose root
 * is a LinearLayout. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated view to bind; both paths end in bind, which finds each required view by
 * id in a fixed order and hands the results to the private constructor. The object holds only
 * final references, so its fields keep pointing at the views found at bind time. A layout lacking
 * any required id makes bind throw rather than return a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;

public final class ResumeWorkexperenceLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind gets it by casting the view it was given, so
   * workExperienceLayout holds this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView experienceYear;

  @NonNull
  public final ImageView imgTopAddExperience;

  @NonNull
  public final TextView inputWorkyear;

  @NonNull
  public final RecyclerView layoutExperiencelist;

  @NonNull
  public final LinearLayout layoutWorkexperence;

  @NonNull
  public final RelativeLayout layoutWorkyear;

  @NonNull
  public final RelativeLayout resumeNewexperience;

  @NonNull
  public final RelativeLayout resumeSum;

  @NonNull
  public final TextView resumeSumTxt;

  @NonNull
  public final RelativeLayout resumeTitleBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView titleWorkexperience;

  @NonNull
  public final TextView titleWorkyear;

  @NonNull
  public final TextView tvAddExperience;

  @NonNull
  public final TextView tvNeedwriteBrackets;

  @NonNull
  public final TextView tvTopAddExperience;

  /**
   * Filled without an id lookup: bind assigns the root view itself here, because the child search
   * skips the root, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout workExperienceLayout;

  @NonNull
  public final View workyearLine1;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private ResumeWorkexperenceLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView edit,
      @NonNull TextView experienceYear, @NonNull ImageView imgTopAddExperience,
      @NonNull TextView inputWorkyear, @NonNull RecyclerView layoutExperiencelist,
      @NonNull LinearLayout layoutWorkexperence, @NonNull RelativeLayout layoutWorkyear,
      @NonNull RelativeLayout resumeNewexperience, @NonNull RelativeLayout resumeSum,
      @NonNull TextView resumeSumTxt, @NonNull RelativeLayout resumeTitleBar,
      @NonNull TextView title, @NonNull ImageView titleBack,
      @NonNull TextView titleWorkexperience, @NonNull TextView titleWorkyear,
      @NonNull TextView tvAddExperience, @NonNull TextView tvNeedwriteBrackets,
      @NonNull TextView tvTopAddExperience, @NonNull LinearLayout workExperienceLayout,
      @NonNull View workyearLine1) {
    this.rootView = rootView;
    this.edit = edit;
    this.experienceYear = experienceYear;
    this.imgTopAddExperience = imgTopAddExperience;
    this.inputWorkyear = inputWorkyear;
    this.layoutExperiencelist = layoutExperiencelist;
    this.layoutWorkexperence = layoutWorkexperence;
    this.layoutWorkyear = layoutWorkyear;
    this.resumeNewexperience = resumeNewexperience;
    this.resumeSum = resumeSum;
    this.resumeSumTxt = resumeSumTxt;
    this.resumeTitleBar = resumeTitleBar;
    this.title = title;
    this.titleBack = titleBack;
    this.titleWorkexperience = titleWorkexperience;
    this.titleWorkyear = titleWorkyear;
    this.tvAddExperience = tvAddExperience;
    this.tvNeedwriteBrackets = tvNeedwriteBrackets;
    this.tvTopAddExperience = tvTopAddExperience;
    this.workExperienceLayout = workExperienceLayout;
    this.workyearLine1 = workyearLine1;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's layout_
   * attributes in the XML take no effect until it is added to a parent.
   */
  @NonNull
  public static ResumeWorkexperenceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResumeWorkexperenceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root; attaching is
    // always false here so that inflate returns the layout's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.resume_workexperence_layout, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the view is attached before bind runs, so a missing id still leaves it in the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: every id is searched for below it, and it must be a
   * LinearLayout or the cast fails with ClassCastException.
   */
  @NonNull
  public static ResumeWorkexperenceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so breaking out leaves id naming the
    // first view not found in this order; a full run returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.edit;
      // The search covers the descendants of rootView but not rootView itself; a view with this id
      // but of a type other than TextView fails the assignment with ClassCastException rather than
      // reaching the null check.
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.experience_year;
      TextView experienceYear = ViewBindings.findChildViewById(rootView, id);
      if (experienceYear == null) {
        break missingId;
      }

      id = R.id.imgTopAddExperience;
      ImageView imgTopAddExperience = ViewBindings.findChildViewById(rootView, id);
      if (imgTopAddExperience == null) {
        break missingId;
      }

      id = R.id.input_workyear;
      TextView inputWorkyear = ViewBindings.findChildViewById(rootView, id);
      if (inputWorkyear == null) {
        break missingId;
      }

      id = R.id.layout_experiencelist;
      RecyclerView layoutExperiencelist = ViewBindings.findChildViewById(rootView, id);
      if (layoutExperiencelist == null) {
        break missingId;
      }

      id = R.id.layout_workexperence;
      LinearLayout layoutWorkexperence = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkexperence == null) {
        break missingId;
      }

      id = R.id.layout_workyear;
      RelativeLayout layoutWorkyear = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkyear == null) {
        break missingId;
      }

      id = R.id.resume_newexperience;
      RelativeLayout resumeNewexperience = ViewBindings.findChildViewById(rootView, id);
      if (resumeNewexperience == null) {
        break missingId;
      }

      id = R.id.resume_sum;
      RelativeLayout resumeSum = ViewBindings.findChildViewById(rootView, id);
      if (resumeSum == null) {
        break missingId;
      }

      id = R.id.resume_sum_txt;
      TextView resumeSumTxt = ViewBindings.findChildViewById(rootView, id);
      if (resumeSumTxt == null) {
        break missingId;
      }

      id = R.id.resume_title_bar;
      RelativeLayout resumeTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (resumeTitleBar == null) {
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

      id = R.id.title_workexperience;
      TextView titleWorkexperience = ViewBindings.findChildViewById(rootView, id);
      if (titleWorkexperience == null) {
        break missingId;
      }

      id = R.id.title_workyear;
      TextView titleWorkyear = ViewBindings.findChildViewById(rootView, id);
      if (titleWorkyear == null) {
        break missingId;
      }

      id = R.id.tvAddExperience;
      TextView tvAddExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvAddExperience == null) {
        break missingId;
      }

      id = R.id.tvNeedwriteBrackets;
      TextView tvNeedwriteBrackets = ViewBindings.findChildViewById(rootView, id);
      if (tvNeedwriteBrackets == null) {
        break missingId;
      }

      id = R.id.tvTopAddExperience;
      TextView tvTopAddExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAddExperience == null) {
        break missingId;
      }

      // The child search never returns rootView, so this field comes from rootView directly and
      // needs no null check; the cast runs after the tvTopAddExperience lookup and before the
      // workyear_line1 lookup.
      LinearLayout workExperienceLayout = (LinearLayout) rootView;

      id = R.id.workyear_line1;
      View workyearLine1 = ViewBindings.findChildViewById(rootView, id);
      if (workyearLine1 == null) {
        break missingId;
      }

      return new ResumeWorkexperenceLayoutBinding((LinearLayout) rootView, edit, experienceYear,
          imgTopAddExperience, inputWorkyear, layoutExperiencelist, layoutWorkexperence,
          layoutWorkyear, resumeNewexperience, resumeSum, resumeSumTxt, resumeTitleBar, title,
          titleBack, titleWorkexperience, titleWorkyear, tvAddExperience, tvNeedwriteBrackets,
          tvTopAddExperience, workExperienceLayout, workyearLine1);
    }
    // Example: if edit exists but experience_year does not, the block breaks at the second check
    // with id set to R.id.experience_year, and getResourceName turns that id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
