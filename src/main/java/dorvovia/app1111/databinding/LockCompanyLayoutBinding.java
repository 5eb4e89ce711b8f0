/*
 * Binds the view tree of R.layout.lock_company_layout to eight required, final child fields plus
 * the root. inflate creates the tree, optionally adds it to a parent, and hands the root to bind.
 * bind looks up each child by ID in a fixed order and only then casts the root and builds the
 * binding. Callers get either a fully populated binding or an exception that names the first ID it
 * could not find.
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
 * Holds the views of R.layout.lock_company_layout.
 */
public final class LockCompanyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final LinearLayout addTradeDataLayout;

  @NonNull
  public final ImageView backPressIcon;

  @NonNull
  public final LinearLayout lockDataLayout;

  @NonNull
  public final RecyclerView lockDataList;

  @NonNull
  public final TextView locktotalCount;

  @NonNull
  public final LinearLayout noLockDataLayout;

  @NonNull
  public final TextView nowLockCount2;

  private LockCompanyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addButton, @NonNull LinearLayout addTradeDataLayout, @NonNull ImageView backPressIcon, @NonNull LinearLayout lockDataLayout, @NonNull RecyclerView lockDataList, @NonNull TextView locktotalCount, @NonNull LinearLayout noLockDataLayout, @NonNull TextView nowLockCount2) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addTradeDataLayout = addTradeDataLayout;
    this.backPressIcon = backPressIcon;
    this.lockDataLayout = lockDataLayout;
    this.lockDataList = lockDataList;
    this.locktotalCount = locktotalCount;
    this.noLockDataLayout = noLockDataLayout;
    this.nowLockCount2 = nowLockCount2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // layout_* attributes are not applied. The caller sets parameters when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockCompanyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lock_company_layout, parent, false);
    // attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockCompanyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path after it. Because each step
    // assigns id just before its lookup, id still holds the ID that failed when control arrives
    // there.
    missingId: {
      id = R.id.add_button;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. A view found under this ID but of another class fails with ClassCastException at
      // this assignment instead of taking the missing-ID path.
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.add_trade_data_layout;
      LinearLayout addTradeDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (addTradeDataLayout == null) {
        break missingId;
      }

      id = R.id.back_press_icon;
      ImageView backPressIcon = ViewBindings.findChildViewById(rootView, id);
      if (backPressIcon == null) {
        break missingId;
      }

      id = R.id.lock_data_layout;
      LinearLayout lockDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockDataLayout == null) {
        break missingId;
      }

      id = R.id.lock_data_list;
      RecyclerView lockDataList = ViewBindings.findChildViewById(rootView, id);
      if (lockDataList == null) {
        break missingId;
      }

      id = R.id.locktotal_count;
      TextView locktotalCount = ViewBindings.findChildViewById(rootView, id);
      if (locktotalCount == null) {
        break missingId;
      }

      id = R.id.no_lock_data_layout;
      LinearLayout noLockDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLockDataLayout == null) {
        break missingId;
      }

      id = R.id.now_lock_count2;
      TextView nowLockCount2 = ViewBindings.findChildViewById(rootView, id);
      if (nowLockCount2 == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found. A root that is not a
      // LinearLayout then fails here with ClassCastException.
      return new LockCompanyLayoutBinding((LinearLayout) rootView, addButton, addTradeDataLayout, backPressIcon, lockDataLayout, lockDataList, locktotalCount, noLockDataLayout, nowLockCount2);
    }
    // Example: if lock_data_list is absent, the four earlier lookups succeed and the fifth breaks.
    // The message then ends in id/lock_data_list, and the three later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
