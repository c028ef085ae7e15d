/*
 * Connects the fragment_anchor layout to typed fields for its anchor frames, toolbar, texts and a
 * TargetView. The inflate overloads inflate the layout and delegate to bind. bind searches
 * thirteen child ids in order and reuses the root itself as overlayContainer. Any missing child
 * ends bind with an exception naming that id; otherwise the private constructor stores the
 * references. Because overlayContainer is the root, getRoot and overlayContainer always return the
 * same ConstraintLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.wizard.steps.anchors.target.TargetView;

public final class FragmentAnchorBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; the same object is also published as overlayContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * anchor1 through anchor5 are separate FrameLayouts, each found by its own id, so a layout must
   * contain all five for bind to succeed.
   */
  @NonNull
  public final FrameLayout anchor1;

  @NonNull
  public final FrameLayout anchor2;

  @NonNull
  public final FrameLayout anchor3;

  @NonNull
  public final FrameLayout anchor4;

  @NonNull
  public final FrameLayout anchor5;

  @NonNull
  public final FrameLayout center;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView nextStep;

  /**
   * Not looked up by id but taken from the root in bind, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final LinearLayout setAnchor;

  /**
   * Typed as the app's own TargetView. The view under R.id.targetView must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TargetView targetView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters must follow the field order; the six FrameLayout parameters in particular would
   * still compile if two were swapped, but would bind the wrong anchors.
   */
  private FragmentAnchorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout anchor1,
      @NonNull FrameLayout anchor2, @NonNull FrameLayout anchor3, @NonNull FrameLayout anchor4,
      @NonNull FrameLayout anchor5, @NonNull FrameLayout center,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView nextStep,
      @NonNull ConstraintLayout overlayContainer, @NonNull FrameLayout separator,
      @NonNull LinearLayout setAnchor, @NonNull TargetView targetView, @NonNull TextView textView16,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.anchor1 = anchor1;
    this.anchor2 = anchor2;
    this.anchor3 = anchor3;
    this.anchor4 = anchor4;
    this.anchor5 = anchor5;
    this.center = center;
    this.constraintLayout = constraintLayout;
    this.nextStep = nextStep;
    this.overlayContainer = overlayContainer;
    this.separator = separator;
    this.setAnchor = setAnchor;
    this.targetView = targetView;
    this.textView16 = textView16;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same instance as overlayContainer, since bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind needs; the parent is
    // used only for layout params.
    View root = inflater.inflate(R.layout.fragment_anchor, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it still holds the first id not found in the
    // order below, starting with anchor1.
    missingId: {
      id = R.id.anchor1;
      FrameLayout anchor1 = ViewBindings.findChildViewById(rootView, id);
      if (anchor1 == null) {
        break missingId;
      }

      id = R.id.anchor2;
      FrameLayout anchor2 = ViewBindings.findChildViewById(rootView, id);
      if (anchor2 == null) {
        break missingId;
      }

      id = R.id.anchor3;
      FrameLayout anchor3 = ViewBindings.findChildViewById(rootView, id);
      if (anchor3 == null) {
        break missingId;
      }

      id = R.id.anchor4;
      FrameLayout anchor4 = ViewBindings.findChildViewById(rootView, id);
      if (anchor4 == null) {
        break missingId;
      }

      id = R.id.anchor5;
      FrameLayout anchor5 = ViewBindings.findChildViewById(rootView, id);
      if (anchor5 == null) {
        break missingId;
      }

      id = R.id.center;
      FrameLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.nextStep;
      TextView nextStep = ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      // The root is cast here rather than searched, because findChildViewById looks only among the
      // root's children and would not return the root. A root of another type throws
      // ClassCastException at this point.
      ConstraintLayout overlayContainer = (ConstraintLayout) rootView;

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.setAnchor;
      LinearLayout setAnchor = ViewBindings.findChildViewById(rootView, id);
      if (setAnchor == null) {
        break missingId;
      }

      id = R.id.targetView;
      // If R.id.targetView exists but is not a TargetView, the cast in this assignment throws
      // before the null check runs.
      TargetView targetView = ViewBindings.findChildViewById(rootView, id);
      if (targetView == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as overlayContainer, so both fields
      // share one object.
      return new FragmentAnchorBinding((ConstraintLayout) rootView, anchor1, anchor2, anchor3,
          anchor4, anchor5, center, constraintLayout, nextStep, overlayContainer, separator,
          setAnchor, targetView, textView16, toolbar);
    }
    // Uses the resource name of the failed id so the exception identifies which view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
