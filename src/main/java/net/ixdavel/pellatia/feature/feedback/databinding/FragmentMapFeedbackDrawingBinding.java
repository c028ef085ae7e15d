/*
 * Wraps the fragment_map_feedback_drawing layout, giving typed access to its root ConstraintLayout
 * and fifteen child views through public final fields. Callers get an instance in one of two ways:
 * call inflate, which builds the view tree and passes it on to bind, or call bind directly on a
 * tree that already exists. bind looks up each child by its id under the root and calls the
 * private constructor only once every lookup has returned a view. If any lookup fails, no binding
 * is created and a NullPointerException names the missing id. Fields are assigned once, so an
 * instance always refers to the same views.
 */
package net.ixdavel.pellatia.feature.feedback.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.feature.feedback.R;
import net.ixdavel.pellatia.feedback.zendesk.drawing.DrawingView;

public final class FragmentMapFeedbackDrawingBinding implements ViewBinding {
  /**
   * The layout's top-level view, which is the same object passed to bind, and the value getRoot
   * returns.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The capitalised name follows the id bind looks up, R.id.PanelTopBorder. The field is typed as
   * plain View, so any view class declared at that id fits.
   */
  @NonNull
  public final View PanelTopBorder;

  @NonNull
  public final FrameLayout bottomBorder;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout contentWrapper;

  @NonNull
  public final Toolbar drawingFeatureToolbar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout drawingPanel;

  /**
   * Typed as the project's DrawingView, so the layout must declare that class at this id; a view
   * of another class fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final DrawingView drawingView;

  @NonNull
  public final ImageView imageColorBlack;

  @NonNull
  public final ImageView imageColorBlue;

  @NonNull
  public final ImageView imageColorGreen;

  @NonNull
  public final ImageView imageColorRed;

  @NonNull
  public final ImageView imageUndo;

  @NonNull
  public final ImageView screenshotView;

  @NonNull
  public final LinearLayout sendFeedbackButton;

  /**
   * Only bind calls this constructor, and only after every lookup has passed its null check, so
   * each non-null annotation holds for any instance that exists.
   */
  private FragmentMapFeedbackDrawingBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull View PanelTopBorder, @NonNull FrameLayout bottomBorder,
      @NonNull LinearLayout buttonWrapper, @NonNull TextView cancelButton,
      @NonNull FrameLayout contentWrapper, @NonNull Toolbar drawingFeatureToolbar,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout drawingPanel,
      @NonNull DrawingView drawingView, @NonNull ImageView imageColorBlack,
      @NonNull ImageView imageColorBlue, @NonNull ImageView imageColorGreen,
      @NonNull ImageView imageColorRed, @NonNull ImageView imageUndo,
      @NonNull ImageView screenshotView, @NonNull LinearLayout sendFeedbackButton) {
    this.rootView = rootView;
    this.PanelTopBorder = PanelTopBorder;
    this.bottomBorder = bottomBorder;
    this.buttonWrapper = buttonWrapper;
    this.cancelButton = cancelButton;
    this.contentWrapper = contentWrapper;
    this.drawingFeatureToolbar = drawingFeatureToolbar;
    this.drawingPanel = drawingPanel;
    this.drawingView = drawingView;
    this.imageColorBlack = imageColorBlack;
    this.imageColorBlue = imageColorBlue;
    this.imageColorGreen = imageColorGreen;
    this.imageColorRed = imageColorRed;
    this.imageUndo = imageUndo;
    this.screenshotView = screenshotView;
    this.sendFeedbackButton = sendFeedbackButton;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not create layout params from the root
   * element's layout_ attributes; the caller must supply params when it adds the view.
   */
  @NonNull
  public static FragmentMapFeedbackDrawingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapFeedbackDrawingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true returns the parent rather than
    // the layout root. Attaching by hand below keeps root as the layout's own top view, which bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_map_feedback_drawing, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in declaration order and stops at the first one missing. For example, if
   * drawingView is absent, the seven lookups before it succeed, id is left holding
   * R.id.drawingView, and the exception names that id.
   */
  @NonNull
  public static FragmentMapFeedbackDrawingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.PanelTopBorder;
      View PanelTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (PanelTopBorder == null) {
        break missingId;
      }

      id = R.id.bottomBorder;
      FrameLayout bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.buttonWrapper;
      LinearLayout buttonWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonWrapper == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contentWrapper;
      FrameLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (contentWrapper == null) {
        break missingId;
      }

      id = R.id.drawingFeatureToolbar;
      Toolbar drawingFeatureToolbar = ViewBindings.findChildViewById(rootView, id);
      if (drawingFeatureToolbar == null) {
        break missingId;
      }

      id = R.id.drawingPanel;
      androidx.constraintlayout.widget.ConstraintLayout drawingPanel = ViewBindings.findChildViewById(rootView, id);
      if (drawingPanel == null) {
        break missingId;
      }

      id = R.id.drawingView;
      DrawingView drawingView = ViewBindings.findChildViewById(rootView, id);
      if (drawingView == null) {
        break missingId;
      }

      id = R.id.imageColorBlack;
      ImageView imageColorBlack = ViewBindings.findChildViewById(rootView, id);
      if (imageColorBlack == null) {
        break missingId;
      }

      id = R.id.imageColorBlue;
      ImageView imageColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (imageColorBlue == null) {
        break missingId;
      }

      id = R.id.imageColorGreen;
      ImageView imageColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (imageColorGreen == null) {
        break missingId;
      }

      id = R.id.imageColorRed;
      ImageView imageColorRed = ViewBindings.findChildViewById(rootView, id);
      if (imageColorRed == null) {
        break missingId;
      }

      id = R.id.imageUndo;
      ImageView imageUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageUndo == null) {
        break missingId;
      }

      id = R.id.screenshotView;
      ImageView screenshotView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotView == null) {
        break missingId;
      }

      id = R.id.sendFeedbackButton;
      LinearLayout sendFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackButton == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout; any other root
      // class fails here with a ClassCastException.
      return new FragmentMapFeedbackDrawingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          PanelTopBorder, bottomBorder, buttonWrapper, cancelButton, contentWrapper,
          drawingFeatureToolbar, drawingPanel, drawingView, imageColorBlack, imageColorBlue,
          imageColorGreen, imageColorRed, imageUndo, screenshotView, sendFeedbackButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, which means no instance is ever built with a null required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
