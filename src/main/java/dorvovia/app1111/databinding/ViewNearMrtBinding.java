/*
 * Binds view_near_mrt, a LinearLayout root holding a nearMrt TextView and a nearMrtSwitch
 * SwitchCompat. inflate creates the root without attaching it, optionally calls addView on the
 * parent, and passes the root to bind. bind looks up near_mrt before near_mrt_switch and throws a
 * NullPointerException naming the first one that is absent.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.view_near_mrt.
 */
public final class ViewNearMrtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nearMrt;

  /**
   * Typed as SwitchCompat, so the view with id near_mrt_switch must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat nearMrtSwitch;

  private ViewNearMrtBinding(@NonNull LinearLayout rootView, @NonNull TextView nearMrt, @NonNull SwitchCompat nearMrtSwitch) {
    this.rootView = rootView;
    this.nearMrt = nearMrt;
    this.nearMrtSwitch = nearMrtSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNearMrtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNearMrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_near_mrt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNearMrtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.near_mrt;
      TextView nearMrt = ViewBindings.findChildViewById(rootView, id);
      if (nearMrt == null) {
        break missingId;
      }

      id = R.id.near_mrt_switch;
      SwitchCompat nearMrtSwitch = ViewBindings.findChildViewById(rootView, id);
      if (nearMrtSwitch == null) {
        break missingId;
      }

      return new ViewNearMrtBinding((LinearLayout) rootView, nearMrt, nearMrtSwitch);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // for example, when only near_mrt_switch is missing, nearMrt has already been found and the
    // message names near_mrt_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
