/*
 * Binds the enterprise login layout: inflate creates the view tree and passes its root to bind,
 * which finds the three buttons by id in a fixed order and returns a binding only when all of them
 * are present.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Typed handles to the views of the fragment_enterprise_login layout: the depot-code, QR-code and
 * more-info buttons of the enterprise login sheet.
 */
public final class FragmentEnterpriseLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button connectWithDepotCode;

  @NonNull
  public final Button connectWithQrCode;

  @NonNull
  public final Button getMoreInfo;

  /**
   * Reached only through bind, so every field is non-null once constructed.
   */
  private FragmentEnterpriseLoginBinding(@NonNull LinearLayout rootView,
      @NonNull Button connectWithDepotCode, @NonNull Button connectWithQrCode,
      @NonNull Button getMoreInfo) {
    this.rootView = rootView;
    this.connectWithDepotCode = connectWithDepotCode;
    this.connectWithQrCode = connectWithQrCode;
    this.getMoreInfo = getMoreInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterpriseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterpriseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by an explicit addView after inflating; the parent still shapes
    // the root's layout parameters and must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enterprise_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterpriseLoginBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, control breaks out with id still set to that view's id; for
    // example, a layout lacking getMoreInfo passes both connect lookups and then fails naming
    // getMoreInfo.
    missingId: {
      id = R.id.connectWithDepotCode;
      Button connectWithDepotCode = ViewBindings.findChildViewById(rootView, id);
      if (connectWithDepotCode == null) {
        break missingId;
      }

      id = R.id.connectWithQrCode;
      Button connectWithQrCode = ViewBindings.findChildViewById(rootView, id);
      if (connectWithQrCode == null) {
        break missingId;
      }

      id = R.id.getMoreInfo;
      Button getMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (getMoreInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level view must be one or a
      // ClassCastException follows.
      return new FragmentEnterpriseLoginBinding((LinearLayout) rootView, connectWithDepotCode,
          connectWithQrCode, getMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
