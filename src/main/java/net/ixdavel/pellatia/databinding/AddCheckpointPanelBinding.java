/*
 * Binds the add_checkpoint_panel layout, a ConstraintLayout root with twelve required descendants:
 * TextViews, LinearLayouts, a FrameLayout and a plain View. inflate creates the tree and delegates
 * to bind, which resolves the ids one by one in a fixed order and constructs the binding only once
 * all twelve are found. A caller holding an instance can therefore use any field without null
 * checks, while a layout lacking one of these ids fails at bind time with an exception naming it.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class AddCheckpointPanelBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addCheckpoint;

  @NonNull
  public final LinearLayout buttonWrapper;

  /**
   * Declared as a TextView, not a Button, so only TextView's API is available through this field.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final FrameLayout contentWrapper;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout errorWrapper;

  @NonNull
  public final LinearLayout placeWrapper;

  /**
   * Typed LinearLayout in spite of its name, so callers get a container, not a ProgressBar, from
   * this field.
   */
  @NonNull
  public final LinearLayout previewPanelProgressBar;

  @NonNull
  public final TextView retrievingAddressDataText;

  /**
   * Held as a plain View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View routeInfoPanelTopBorder;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, where every argument has already been checked
   * against null.
   */
  private AddCheckpointPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addCheckpoint, @NonNull LinearLayout buttonWrapper,
      @NonNull TextView cancelButton, @NonNull FrameLayout contentWrapper,
      @NonNull TextView errorText, @NonNull LinearLayout errorWrapper,
      @NonNull LinearLayout placeWrapper, @NonNull LinearLayout previewPanelProgressBar,
      @NonNull TextView retrievingAddressDataText, @NonNull View routeInfoPanelTopBorder,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.addCheckpoint = addCheckpoint;
    this.buttonWrapper = buttonWrapper;
    this.cancelButton = cancelButton;
    this.contentWrapper = contentWrapper;
    this.errorText = errorText;
    this.errorWrapper = errorWrapper;
    this.placeWrapper = placeWrapper;
    this.previewPanelProgressBar = previewPanelProgressBar;
    this.retrievingAddressDataText = retrievingAddressDataText;
    this.routeInfoPanelTopBorder = routeInfoPanelTopBorder;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCheckpointPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCheckpointPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the root's layout params while attachToRoot stays false; addView below does
    // the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.add_checkpoint_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCheckpointPanelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from addCheckpoint to title and stop at the first miss; id keeps
    // that miss's value, so if both errorText and title were absent the message would name
    // errorText only.
    missingId: {
      id = R.id.addCheckpoint;
      LinearLayout addCheckpoint = ViewBindings.findChildViewById(rootView, id);
      if (addCheckpoint == null) {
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

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorWrapper;
      LinearLayout errorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (errorWrapper == null) {
        break missingId;
      }

      id = R.id.placeWrapper;
      LinearLayout placeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (placeWrapper == null) {
        break missingId;
      }

      id = R.id.previewPanelProgressBar;
      LinearLayout previewPanelProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (previewPanelProgressBar == null) {
        break missingId;
      }

      id = R.id.retrievingAddressDataText;
      TextView retrievingAddressDataText = ViewBindings.findChildViewById(rootView, id);
      if (retrievingAddressDataText == null) {
        break missingId;
      }

      id = R.id.routeInfoPanelTopBorder;
      View routeInfoPanelTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (routeInfoPanelTopBorder == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Because the cast comes last, a root other than ConstraintLayout passes every lookup and
      // then throws ClassCastException here.
      return new AddCheckpointPanelBinding((ConstraintLayout) rootView, addCheckpoint, buttonWrapper,
          cancelButton, contentWrapper, errorText, errorWrapper, placeWrapper,
          previewPanelProgressBar, retrievingAddressDataText, routeInfoPanelTopBorder, subTitle,
          title);
    }
    // Built only after a break; it resolves id to its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
