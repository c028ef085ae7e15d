/*
 * Collects the scan screen's thirteen views, from camera preview, switch and barcode input and
 * labels to status icons, two progress bars and the toolbar, as final fields of one object.
 * inflate creates the view tree from fragment_scan_shipment and delegates to bind, and bind can
 * also wrap a tree that was inflated elsewhere. bind checks the twelve child ids one after another
 * and throws on the first one that is absent, so callers can use every field without null checks.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Binding for fragment_scan_shipment, rooted in a ConstraintLayout: camera preview, scanner input field and scan status.
 */
public final class FragmentScanShipmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout rather than LinearLayout, and bind casts the root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barcode;

  @NonNull
  public final ImageView barcodeStatus;

  @NonNull
  public final EditText barcodeText;

  @NonNull
  public final LinearLayout barcodeWrapper;

  @NonNull
  public final SwitchCompat cameraActiveSwitch;

  @NonNull
  public final ImageView failedIndicator;

  @NonNull
  public final TextView hint;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarSmall;

  @NonNull
  public final ImageView successIndicator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The argument order
   * must match the call in bind: several parameters share a type, so a swapped pair would still
   * compile.
   */
  private FragmentScanShipmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barcode, @NonNull ImageView barcodeStatus, @NonNull EditText barcodeText, @NonNull LinearLayout barcodeWrapper, @NonNull SwitchCompat cameraActiveSwitch, @NonNull ImageView failedIndicator, @NonNull TextView hint, @NonNull PreviewView previewView, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarSmall, @NonNull ImageView successIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.barcodeStatus = barcodeStatus;
    this.barcodeText = barcodeText;
    this.barcodeWrapper = barcodeWrapper;
    this.cameraActiveSwitch = cameraActiveSwitch;
    this.failedIndicator = failedIndicator;
    this.hint = hint;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.progressBarSmall = progressBarSmall;
    this.successIndicator = successIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanShipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanShipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build the root's layout params from the
    // parent's type. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_scan_shipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanShipmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds exactly the id that failed.
    int id;
    // The labeled block acts as a jump: any break skips the return and goes to the error path, and
    // only reaching the end of the checks yields a binding.
    missingId: {
      id = R.id.barcode;
      TextView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.barcodeStatus;
      ImageView barcodeStatus = ViewBindings.findChildViewById(rootView, id);
      if (barcodeStatus == null) {
        break missingId;
      }

      id = R.id.barcodeText;
      EditText barcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeText == null) {
        break missingId;
      }

      id = R.id.barcodeWrapper;
      LinearLayout barcodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (barcodeWrapper == null) {
        break missingId;
      }

      id = R.id.cameraActiveSwitch;
      SwitchCompat cameraActiveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraActiveSwitch == null) {
        break missingId;
      }

      // The layout uses the id failed_indicator, which maps here to the camel-case field
      // failedIndicator; success_indicator below follows the same pattern.
      id = R.id.failed_indicator;
      ImageView failedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (failedIndicator == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarSmall;
      ProgressBar progressBarSmall = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSmall == null) {
        break missingId;
      }

      id = R.id.success_indicator;
      ImageView successIndicator = ViewBindings.findChildViewById(rootView, id);
      if (successIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every lookup above succeeded. A root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view message.
      return new FragmentScanShipmentBinding((ConstraintLayout) rootView, barcode, barcodeStatus, barcodeText, barcodeWrapper, cameraActiveSwitch, failedIndicator, hint, previewView, progressBar, progressBarSmall, successIndicator, toolbar);
    }
    // Example: if barcode and barcodeStatus exist but barcodeText does not, id is R.id.barcodeText
    // and the message ends with its full resource name; the remaining nine lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
