/*
 * Wraps the fragment_map_selection_overlay layout, giving typed access to its root and ten child
 * views. Eight of those views are required: bind stops at the first one it cannot find and throws.
 * The other two, constraintLayout and separator, are looked up without a check and may be null.
 * overlayContainer is not looked up at all; it is the root itself, cast to ConstraintLayout.
 * inflate creates the tree and hands it to bind, which is the only caller of the private
 * constructor.
 */
package net.ixdavel.pellatia.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.feature.feedback.R;

public final class FragmentMapSelectionOverlayBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final View addLocation;

  @NonNull
  public final FrameLayout centerAnchor;

  /**
   * May be null. bind stores whatever the lookup returns without checking it, so code that uses
   * this field must test for null first.
   */
  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout horizontal;

  @NonNull
  public final View nextStep;

  /**
   * The same object as rootView, so this field and getRoot always return the same view.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout overlayContainer;

  @NonNull
  public final Toolbar selectionToolbar;

  /**
   * May be null, for the same reason as constraintLayout.
   */
  @Nullable
  public final FrameLayout separator;

  @NonNull
  public final ImageView targetLocationIndicator;

  @NonNull
  public final FrameLayout vertical;

  private FragmentMapSelectionOverlayBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull View addLocation, @NonNull FrameLayout centerAnchor,
      @Nullable androidx.constraintlayout.widget.ConstraintLayout constraintLayout,
      @NonNull FrameLayout horizontal, @NonNull View nextStep,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout overlayContainer,
      @NonNull Toolbar selectionToolbar, @Nullable FrameLayout separator,
      @NonNull ImageView targetLocationIndicator, @NonNull FrameLayout vertical) {
    this.rootView = rootView;
    this.addLocation = addLocation;
    this.centerAnchor = centerAnchor;
    this.constraintLayout = constraintLayout;
    this.horizontal = horizontal;
    this.nextStep = nextStep;
    this.overlayContainer = overlayContainer;
    this.selectionToolbar = selectionToolbar;
    this.separator = separator;
    this.targetLocationIndicator = targetLocationIndicator;
    this.vertical = vertical;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapSelectionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapSelectionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own top view; when requested, it is
    // added to parent by hand below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map_selection_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapSelectionOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addLocation;
      View addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }

      id = R.id.centerAnchor;
      FrameLayout centerAnchor = ViewBindings.findChildViewById(rootView, id);
      if (centerAnchor == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      androidx.constraintlayout.widget.ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);

      // The optional lookup above does not touch id, which still holds R.id.centerAnchor. As a
      // result, the exception can only ever name a required view.
      id = R.id.horizontal;
      FrameLayout horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.nextStep;
      View nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // This view comes from the root rather than from a lookup. If the root is not a
      // ConstraintLayout, the cast fails with a ClassCastException before the remaining required
      // views are checked.
      androidx.constraintlayout.widget.ConstraintLayout overlayContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.selectionToolbar;
      Toolbar selectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (selectionToolbar == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      FrameLayout separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      // Binding succeeds even when both optional views are absent. For example, with separator
      // missing and targetLocationIndicator present, the instance is built with separator set to
      // null.
      id = R.id.targetLocationIndicator;
      ImageView targetLocationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (targetLocationIndicator == null) {
        break missingId;
      }

      id = R.id.vertical;
      FrameLayout vertical = ViewBindings.findChildViewById(rootView, id);
      if (vertical == null) {
        break missingId;
      }

      return new FragmentMapSelectionOverlayBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          addLocation, centerAnchor, constraintLayout, horizontal, nextStep, overlayContainer,
          selectionToolbar, separator, targetLocationIndicator, vertical);
    }
    // Turns the numeric id of the first missing required view into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
