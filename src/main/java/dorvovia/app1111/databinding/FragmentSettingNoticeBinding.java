/*
 * Binds a LinearLayout-rooted layout with a SwitchCompat, two TextViews, a RecyclerView and one
 * child kept only as a plain View. bind resolves the five children by id in order. It returns a
 * binding when all exist and otherwise throws a NullPointerException naming the first missing id.
 * The inflate overloads inflate the layout and delegate to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.fragment_setting_notice.
 */
public final class FragmentSettingNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as View, so the id may sit on any view type; no narrower cast is applied to it.
   */
  @NonNull
  public final View groupNotifyManager;

  @NonNull
  public final RecyclerView rvNotifyManager;

  /**
   * The view under sw_allow_notify must be a SwitchCompat or a subclass, or the lookup's implicit
   * cast fails with a ClassCastException.
   */
  @NonNull
  public final SwitchCompat swAllowNotify;

  @NonNull
  public final TextView tvAllowNotify;

  @NonNull
  public final TextView tvNotifyManager;

  private FragmentSettingNoticeBinding(@NonNull LinearLayout rootView, @NonNull View groupNotifyManager, @NonNull RecyclerView rvNotifyManager, @NonNull SwitchCompat swAllowNotify, @NonNull TextView tvAllowNotify, @NonNull TextView tvNotifyManager) {
    this.rootView = rootView;
    this.groupNotifyManager = groupNotifyManager;
    this.rvNotifyManager = rvNotifyManager;
    this.swAllowNotify = swAllowNotify;
    this.tvAllowNotify = tvAllowNotify;
    this.tvNotifyManager = tvNotifyManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the parent supply layout params without adding the view; addView
    // below does the adding when requested.
    View root = inflater.inflate(R.layout.fragment_setting_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow field order. With both group_notify_manager and tv_notify_manager missing,
      // the exception names group_notify_manager, the first one tried.
      id = R.id.group_notify_manager;
      View groupNotifyManager = ViewBindings.findChildViewById(rootView, id);
      if (groupNotifyManager == null) {
        break missingId;
      }

      id = R.id.rv_notify_manager;
      RecyclerView rvNotifyManager = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifyManager == null) {
        break missingId;
      }

      id = R.id.sw_allow_notify;
      SwitchCompat swAllowNotify = ViewBindings.findChildViewById(rootView, id);
      if (swAllowNotify == null) {
        break missingId;
      }

      id = R.id.tv_allow_notify;
      TextView tvAllowNotify = ViewBindings.findChildViewById(rootView, id);
      if (tvAllowNotify == null) {
        break missingId;
      }

      id = R.id.tv_notify_manager;
      TextView tvNotifyManager = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyManager == null) {
        break missingId;
      }

      return new FragmentSettingNoticeBinding((LinearLayout) rootView, groupNotifyManager, rvNotifyManager, swAllowNotify, tvAllowNotify, tvNotifyManager);
    }
    // Resolving through the root's resources reports the id by its entry name, such as
    // id/rv_notify_manager with its package prefix, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
