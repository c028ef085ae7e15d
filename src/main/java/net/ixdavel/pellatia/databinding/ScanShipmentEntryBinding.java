package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Typed references to the views of scan_shipment_entry, whose root is a CardView with textView8
 * and textView9 beneath it.
 */
public final class ScanShipmentEntryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private ScanShipmentEntryBinding(@NonNull CardView rootView, @NonNull TextView textView8,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanShipmentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanShipmentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. The manual addView below does, and it throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.scan_shipment_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanShipmentEntryBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with its ID in id. textView8 is checked first, so it is the one
    // named if both are absent.
    missingId: {
      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      return new ScanShipmentEntryBinding((CardView) rootView, textView8, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
