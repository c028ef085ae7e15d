/*
 * Binds the trip_update_panel layout: a LinearLayout root holding error and success images, a
 * FrameLayout, a progress bar and a status text. inflate builds the tree and passes its root to
 * bind. bind looks up the five children in a fixed order and stops at the first one not found,
 * reporting its resource name in a NullPointerException. Once bind returns, every field is
 * non-null and the root has been cast to LinearLayout.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class TripUpdatePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView error;

  @NonNull
  public final FrameLayout relativeLayout2;

  @NonNull
  public final ImageView success;

  @NonNull
  public final ProgressBar tripUpdateProgressBar;

  @NonNull
  public final TextView tripUpdateText;

  private TripUpdatePanelBinding(@NonNull LinearLayout rootView, @NonNull ImageView error,
      @NonNull FrameLayout relativeLayout2, @NonNull ImageView success,
      @NonNull ProgressBar tripUpdateProgressBar, @NonNull TextView tripUpdateText) {
    this.rootView = rootView;
    this.error = error;
    this.relativeLayout2 = relativeLayout2;
    this.success = success;
    this.tripUpdateProgressBar = tripUpdateProgressBar;
    this.tripUpdateText = tripUpdateText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripUpdatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripUpdatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. parent only supplies layout parameters, and
    // addView below attaches the view when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.trip_update_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripUpdatePanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw after this block. The order error,
    // relativeLayout2, success, tripUpdateProgressBar, tripUpdateText therefore decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      FrameLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.success;
      ImageView success = ViewBindings.findChildViewById(rootView, id);
      if (success == null) {
        break missingId;
      }

      id = R.id.tripUpdateProgressBar;
      ProgressBar tripUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (tripUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.tripUpdateText;
      TextView tripUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (tripUpdateText == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a root of the wrong type
      // that is also missing a child reports the missing id, not a ClassCastException.
      return new TripUpdatePanelBinding((LinearLayout) rootView, error, relativeLayout2, success,
          tripUpdateProgressBar, tripUpdateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
