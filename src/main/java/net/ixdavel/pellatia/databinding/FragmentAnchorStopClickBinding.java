/*
 * Binds the fragment_anchor_stop_click layout to typed, final view references, so callers reach
 * each child without repeated lookups. Either inflate overload builds the view tree and hands it
 * to bind. Callers may also call bind directly on a tree they inflated themselves. bind finds each
 * required child by id in a fixed order and only then calls the private constructor, so every
 * reference is set once and never looked up again. A missing child stops binding with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentAnchorStopClickBinding implements ViewBinding {
  /**
   * Root of the tree given to bind, typed as ConstraintLayout; if the root is of any other class,
   * bind fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addCheckpoint;

  @NonNull
  public final FrameLayout bottomBorder;

  @NonNull
  public final LinearLayout buttonWrapper;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  /**
   * Same object as rootView: bind takes it from the root by a cast rather than by a child lookup,
   * so it and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final View routeInfoPanelTopBorder;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView titleEnd;

  @NonNull
  public final TextView titleMiddle;

  @NonNull
  public final TextView titleStart;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAnchorStopClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addCheckpoint, @NonNull FrameLayout bottomBorder,
      @NonNull LinearLayout buttonWrapper, @NonNull TextView cancelButton,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout overlayContainer, @NonNull ProgressBar progressBar2,
      @NonNull View routeInfoPanelTopBorder, @NonNull TextView textView16,
      @NonNull TextView titleEnd, @NonNull TextView titleMiddle, @NonNull TextView titleStart,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCheckpoint = addCheckpoint;
    this.bottomBorder = bottomBorder;
    this.buttonWrapper = buttonWrapper;
    this.cancelButton = cancelButton;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.overlayContainer = overlayContainer;
    this.progressBar2 = progressBar2;
    this.routeInfoPanelTopBorder = routeInfoPanelTopBorder;
    this.textView16 = textView16;
    this.titleEnd = titleEnd;
    this.titleMiddle = titleMiddle;
    this.titleStart = titleStart;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorStopClickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout attributes are not turned into
    // LayoutParams and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorStopClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and uses parent only to build the root's
    // LayoutParams; attaching happens separately below, so bind receives the layout root rather
    // than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_anchor_stop_click, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorStopClickBinding bind(@NonNull View rootView) {
    // id is set before each required lookup, so after a break it still names the view that was not
    // found; the first missing view in this order is the one reported.
    int id;
    missingId: {
      id = R.id.addCheckpoint;
      // findChildViewById returns null when no child carries the id; its result is cast to the
      // declared type, so a child of another class throws ClassCastException instead of reaching
      // the break.
      LinearLayout addCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (addCheckpoint == null) {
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

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so there is no null check and id is
      // left unchanged here.
      ConstraintLayout overlayContainer = (ConstraintLayout) rootView;

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.routeInfoPanelTopBorder;
      View routeInfoPanelTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoPanelTopBorder == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.titleEnd;
      TextView titleEnd = ViewBindings.findChildViewById(rootView, id);
      if (titleEnd == null) {
        break missingId;
      }

      id = R.id.titleMiddle;
      TextView titleMiddle = ViewBindings.findChildViewById(rootView, id);
      if (titleMiddle == null) {
        break missingId;
      }

      id = R.id.titleStart;
      TextView titleStart = ViewBindings.findChildViewById(rootView, id);
      if (titleStart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentAnchorStopClickBinding((ConstraintLayout) rootView, addCheckpoint,
          bottomBorder, buttonWrapper, cancelButton, constraintLayout2, constraintLayout3,
          overlayContainer, progressBar2, routeInfoPanelTopBorder, textView16, titleEnd,
          titleMiddle, titleStart, toolbar);
    }
    // Reached only through a break, with id holding the first missing required view;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
