/*
 * Binds the map wrapper layout and gives typed access to mapTouchBlockView, the mapViewContainer
 * FrameLayout and the watermark ImageView under a ConstraintLayout root. inflate produces the root
 * and passes it to bind. bind requires all three children, throws with the first absent ID, and
 * only then casts the root.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class MapWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View mapTouchBlockView;

  @NonNull
  public final FrameLayout mapViewContainer;

  @NonNull
  public final ImageView watermark;

  private MapWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mapTouchBlockView, @NonNull FrameLayout mapViewContainer,
      @NonNull ImageView watermark) {
    this.rootView = rootView;
    this.mapTouchBlockView = mapTouchBlockView;
    this.mapViewContainer = mapViewContainer;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. When attachToParent is true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.map_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing: mapTouchBlockView
      // first, then map_view_container, then watermark.
      id = R.id.mapTouchBlockView;
      View mapTouchBlockView = ViewBindings.findChildViewById(rootView, id);
      if (mapTouchBlockView == null) {
        break missingId;
      }

      // The resource ID is map_view_container while the field is mapViewContainer. A layout edit
      // must keep this ID or bind fails here.
      id = R.id.map_view_container;
      FrameLayout mapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapViewContainer == null) {
        break missingId;
      }

      id = R.id.watermark;
      ImageView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new MapWrapperBinding((ConstraintLayout) rootView, mapTouchBlockView, mapViewContainer,
          watermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
