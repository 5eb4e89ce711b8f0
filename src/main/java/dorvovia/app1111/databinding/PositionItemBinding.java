/*
 * Binds a CardView item that shows three TextViews for company, position and work location.
 * inflate creates the view from its layout and passes it to bind. bind fetches the three children
 * in a fixed order and builds the holder only when all are present, so a holder's view fields are
 * never null.
 */
package dorvovia.app1111.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dorvovia.app1111.R;

/**
 * Holds the views of R.layout.position_item.
 */
public final class PositionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView workLocation;

  private PositionItemBinding(@NonNull CardView rootView, @NonNull TextView companyText, @NonNull TextView positionText, @NonNull TextView workLocation) {
    this.rootView = rootView;
    this.companyText = companyText;
    this.positionText = positionText;
    this.workLocation = workLocation;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block lets the code below
    // report exactly the view that was missing.
    missingId: {
      id = R.id.company_text;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.work_location;
      TextView workLocation = ViewBindings.findChildViewById(rootView, id);
      if (workLocation == null) {
        break missingId;
      }

      // The CardView cast runs only after every lookup has succeeded, so a root of another type
      // fails here with ClassCastException instead of the missing-view message.
      return new PositionItemBinding((CardView) rootView, companyText, positionText, workLocation);
    }
    // Only the first failing lookup is reported. With company_text and work_location both absent,
    // the checks stop at company_text, and only its full resource name follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
