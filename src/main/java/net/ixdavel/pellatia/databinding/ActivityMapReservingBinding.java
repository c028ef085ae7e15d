/*
 * Binds a layout whose root is a MaterialCardView and which exposes no child views. inflate
 * creates the tree, bind only checks and casts the root, and getRoot returns it.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import net.ixdavel.pellatia.R;

public final class ActivityMapReservingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ActivityMapReservingBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapReservingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapReservingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_reserving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapReservingBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw: without this check, bind would build a binding
    // whose @NonNull root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ActivityMapReservingBinding((MaterialCardView) rootView);
  }
}
