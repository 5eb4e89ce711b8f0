/*
 * Connects R.layout.choose_country_fragment to three of its views: an ImageView, a RecyclerView
 * and a TextView. Each inflate method inflates the layout detached, adds the root to parent if
 * asked, and hands the root to bind. bind looks up back_press_icon, chose_job_list and title_name
 * in that order and throws a NullPointerException naming the first one not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.choose_country_fragment.
 */
public final class ChooseCountryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final RecyclerView choseJobList;

  @NonNull
  public final TextView titleName;

  private ChooseCountryFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView backPressIcon, @NonNull RecyclerView choseJobList, @NonNull TextView titleName) {
    this.rootView = rootView;
    this.backPressIcon = backPressIcon;
    this.choseJobList = choseJobList;
    this.titleName = titleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseCountryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseCountryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root view itself is returned for bind. A null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.choose_country_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseCountryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.back_press_icon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.chose_job_list;
      RecyclerView choseJobList = ViewBindings.findChildViewById(rootView, id);
      if (choseJobList == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a LinearLayout for this cast to
      // succeed.
      return new ChooseCountryFragmentBinding((LinearLayout) rootView, backPressIcon, choseJobList, titleName);
    }
    // The id is turned into its resource name to identify the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
