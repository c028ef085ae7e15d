/*
 * Binds the QR scanner dialog layout, whose root is a FrameLayout, to three typed fields: a nested
 * FrameLayout, a hint TextView and an appcompat Toolbar. The inflate overloads inflate the layout
 * and defer to bind. bind looks up camera_preview, hint and toolbar_title in that order and throws
 * NullPointerException naming the first id it cannot find.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogQrScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child FrameLayout, distinct from the root, found through the camera_preview id.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Toolbar toolbarTitle;

  private DialogQrScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cameraPreview, @NonNull TextView hint, @NonNull Toolbar toolbarTitle) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.hint = hint;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_qr_scanner, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrScannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Resource ids in this layout are snake_case, while the fields use the camelCase form of the
      // same names, e.g. camera_preview becomes cameraPreview.
      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      // The local is the appcompat Toolbar type; a view of another class with this id makes the
      // generic lookup's implicit cast throw ClassCastException.
      Toolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws.
      return new DialogQrScannerBinding((FrameLayout) rootView, cameraPreview, hint, toolbarTitle);
    }
    // The resource name of the failing id, e.g. the one for toolbar_title when only the toolbar is
    // absent, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
