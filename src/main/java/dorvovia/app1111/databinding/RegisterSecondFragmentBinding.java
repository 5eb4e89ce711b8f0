/*
 * Gives typed access to the eighteen views of R.layout.register_second_fragment, whose root is a
 * ConstraintLayout. The two inflate methods create the tree and pass its root to bind. bind
 * searches the root's descendants for each required id in turn, then calls the private constructor
 * with the results. If any lookup returns null, bind throws, naming the first absent id. The
 * fields are final and set once, so callers read views from them and never look the views up
 * again.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dorvovia.app1111.R;
import dorvovia.app1111.view.CustomView.CustomEditText;

/**
 * Typed handles to the views of R.layout.register_second_fragment. Every field is non-null,
 * because bind throws rather than build an instance with any of the eighteen views missing.
 */
public final class RegisterSecondFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the root passed to bind after the ConstraintLayout cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout registerActionBar;

  /**
   * Eight of the fields use the project's CustomEditText type, and bind's lookup is cast to it, so
   * each of those layout elements must be declared as that class.
   */
  @NonNull
  public final CustomEditText registerArea;

  @NonNull
  public final ImageView registerBack;

  @NonNull
  public final CustomEditText registerBirthday;

  @NonNull
  public final CustomEditText registerCellphone;

  /**
   * A standard CheckBox; this class only holds it and reads no checked state.
   */
  @NonNull
  public final CheckBox registerCheckAgree;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View registerDivider;

  @NonNull
  public final CustomEditText registerEmail;

  @NonNull
  public final Button registerFinishButton;

  @NonNull
  public final TextView registerIdErrorText;

  /**
   * This and registerWomanButton are two separate ToggleButtons, and nothing in this class links
   * their checked states.
   */
  @NonNull
  public final ToggleButton registerManButton;

  @NonNull
  public final CustomEditText registerName;

  @NonNull
  public final LinearLayout registerSelectSexLayout;

  @NonNull
  public final ToggleButton registerWomanButton;

  /**
   * The four fields from here down are looked up last in bind, after registerWomanButton, so a
   * layout missing both an earlier id and one of these reports the earlier id.
   */
  @NonNull
  public final CustomEditText registerEducation;

  @NonNull
  public final CustomEditText registerEducationSystem;

  @NonNull
  public final CustomEditText registerSchool;

  @NonNull
  public final CustomEditText registerMajor;

  /**
   * Private, so bind is the only path to an instance. Parameters are assigned to the fields of the
   * same name; many share the CustomEditText type, so reordering them here or in bind's call would
   * still compile but would swap views silently.
   */
  private RegisterSecondFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout registerActionBar, @NonNull CustomEditText registerArea,
      @NonNull ImageView registerBack, @NonNull CustomEditText registerBirthday,
      @NonNull CustomEditText registerCellphone, @NonNull CheckBox registerCheckAgree,
      @NonNull View registerDivider, @NonNull CustomEditText registerEmail,
      @NonNull Button registerFinishButton, @NonNull TextView registerIdErrorText,
      @NonNull ToggleButton registerManButton, @NonNull CustomEditText registerName,
      @NonNull LinearLayout registerSelectSexLayout, @NonNull ToggleButton registerWomanButton,
      @NonNull CustomEditText registerEducation, @NonNull CustomEditText registerEducationSystem,
      @NonNull CustomEditText registerSchool, @NonNull CustomEditText registerMajor) {
    this.rootView = rootView;
    this.registerActionBar = registerActionBar;
    this.registerArea = registerArea;
    this.registerBack = registerBack;
    this.registerBirthday = registerBirthday;
    this.registerCellphone = registerCellphone;
    this.registerCheckAgree = registerCheckAgree;
    this.registerDivider = registerDivider;
    this.registerEmail = registerEmail;
    this.registerFinishButton = registerFinishButton;
    this.registerIdErrorText = registerIdErrorText;
    this.registerManButton = registerManButton;
    this.registerName = registerName;
    this.registerSelectSexLayout = registerSelectSexLayout;
    this.registerWomanButton = registerWomanButton;
    this.registerEducation = registerEducation;
    this.registerEducationSystem = registerEducationSystem;
    this.registerSchool = registerSchool;
    this.registerMajor = registerMajor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root each time, the view a fragment would give back as its content.
    return rootView;
  }

  @NonNull
  public static RegisterSecondFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root's layout_ attributes are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterSecondFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attaching is false here; adding
    // the view is left to the next step.
    View root = inflater.inflate(R.layout.register_second_fragment, parent, false);
    // A true flag requires a non-null parent, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root goes through the same checks as any root passed to bind directly.
    return bind(root);
  }

  /**
   * Either returns a binding with all eighteen fields set or throws NullPointerException; it never
   * returns null.
   */
  @NonNull
  public static RegisterSecondFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Order matters only for reporting: if register_actionBar and register_email were both
      // absent, the message would name register_actionBar, because it is checked first.
      id = R.id.register_actionBar;
      RelativeLayout registerActionBar = ViewBindings.findChildViewById(rootView, id);
      if (registerActionBar == null) {
        break missingId;
      }

      id = R.id.register_area;
      CustomEditText registerArea = ViewBindings.findChildViewById(rootView, id);
      if (registerArea == null) {
        break missingId;
      }

      id = R.id.register_back;
      ImageView registerBack = ViewBindings.findChildViewById(rootView, id);
      if (registerBack == null) {
        break missingId;
      }

      id = R.id.register_birthday;
      CustomEditText registerBirthday = ViewBindings.findChildViewById(rootView, id);
      if (registerBirthday == null) {
        break missingId;
      }

      id = R.id.register_cellphone;
      CustomEditText registerCellphone = ViewBindings.findChildViewById(rootView, id);
      if (registerCellphone == null) {
        break missingId;
      }

      id = R.id.register_check_agree;
      CheckBox registerCheckAgree = ViewBindings.findChildViewById(rootView, id);
      if (registerCheckAgree == null) {
        break missingId;
      }

      id = R.id.register_divider;
      View registerDivider = ViewBindings.findChildViewById(rootView, id);
      if (registerDivider == null) {
        break missingId;
      }

      id = R.id.register_email;
      CustomEditText registerEmail = ViewBindings.findChildViewById(rootView, id);
      if (registerEmail == null) {
        break missingId;
      }

      id = R.id.register_finish_button;
      Button registerFinishButton = ViewBindings.findChildViewById(rootView, id);
      if (registerFinishButton == null) {
        break missingId;
      }

      id = R.id.register_id_error_text;
      TextView registerIdErrorText = ViewBindings.findChildViewById(rootView, id);
      if (registerIdErrorText == null) {
        break missingId;
      }

      id = R.id.register_man_button;
      ToggleButton registerManButton = ViewBindings.findChildViewById(rootView, id);
      if (registerManButton == null) {
        break missingId;
      }

      id = R.id.register_name;
      CustomEditText registerName = ViewBindings.findChildViewById(rootView, id);
      if (registerName == null) {
        break missingId;
      }

      id = R.id.register_select_sex_layout;
      LinearLayout registerSelectSexLayout = ViewBindings.findChildViewById(rootView, id);
      if (registerSelectSexLayout == null) {
        break missingId;
      }

      id = R.id.register_woman_button;
      ToggleButton registerWomanButton = ViewBindings.findChildViewById(rootView, id);
      if (registerWomanButton == null) {
        break missingId;
      }

      // From here on, the lookups run in the order of the last four fields, so these ids are
      // checked only after the first fourteen were found.
      id = R.id.register_education;
      CustomEditText registerEducation = ViewBindings.findChildViewById(rootView, id);
      if (registerEducation == null) {
        break missingId;
      }

      id = R.id.register_education_system;
      CustomEditText registerEducationSystem = ViewBindings.findChildViewById(rootView, id);
      if (registerEducationSystem == null) {
        break missingId;
      }

      id = R.id.register_school;
      CustomEditText registerSchool = ViewBindings.findChildViewById(rootView, id);
      if (registerSchool == null) {
        break missingId;
      }

      id = R.id.register_major;
      CustomEditText registerMajor = ViewBindings.findChildViewById(rootView, id);
      if (registerMajor == null) {
        break missingId;
      }

      // All eighteen lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new RegisterSecondFragmentBinding((ConstraintLayout) rootView, registerActionBar,
          registerArea, registerBack, registerBirthday, registerCellphone, registerCheckAgree,
          registerDivider, registerEmail, registerFinishButton, registerIdErrorText,
          registerManButton, registerName, registerSelectSexLayout, registerWomanButton,
          registerEducation, registerEducationSystem, registerSchool, registerMajor);
    }
    // getResourceName returns the full name, for example "dorvovia.app1111:id/register_email",
    // so the error message identifies the id in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the value assigned just before the failed lookup, so the message names that view.
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
