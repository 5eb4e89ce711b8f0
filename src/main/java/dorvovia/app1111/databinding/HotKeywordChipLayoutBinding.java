/*
 * Wraps a layout whose root view is itself a Material Chip, so there are no children to look up.
 * The inflate overloads create the chip from the layout resource and pass it to bind, which casts
 * the root and stores that one object in both rootView and chip.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.hot_keyword_chip_layout.
 */
public final class HotKeywordChipLayoutBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  @NonNull
  public final Chip chip;

  private HotKeywordChipLayoutBinding(@NonNull Chip rootView, @NonNull Chip chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static HotKeywordChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotKeywordChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hot_keyword_chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotKeywordChipLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, before any
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both arguments are the same view, so getRoot and chip return one object; a root that is not
    // a Chip throws ClassCastException.
    return new HotKeywordChipLayoutBinding((Chip) rootView, (Chip) rootView);
  }
}
