/*
 * Gives typed, final references to the views of the activity_login layout, so callers need no id
 * searches. Both inflate methods build the tree and hand its root to bind. bind looks up each
 * child id under that root in a fixed order. Eight of the views are required, and the first one
 * that is absent causes a NullPointerException that names it. frameLayout4, frameLayout5 and
 * guideline6 may stay null.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it receives to this type, so it must be the
   * top ConstraintLayout of activity_login.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView button4;

  @Nullable
  public final FrameLayout frameLayout4;

  @Nullable
  public final FrameLayout frameLayout5;

  @Nullable
  public final Guideline guideline6;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final Button signInEnterprise;

  @NonNull
  public final Button signInExplanation;

  @NonNull
  public final LinearLayout signInWithGoogle;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final VideoView videoView;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView button4,
      @Nullable FrameLayout frameLayout4, @Nullable FrameLayout frameLayout5,
      @Nullable Guideline guideline6, @NonNull LinearLayout linearLayout12,
      @NonNull Button signInEnterprise, @NonNull Button signInExplanation,
      @NonNull LinearLayout signInWithGoogle, @NonNull TextView textView12,
      @NonNull TextView textView18, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.button4 = button4;
    this.frameLayout4 = frameLayout4;
    this.frameLayout5 = frameLayout5;
    this.guideline6 = guideline6;
    this.linearLayout12 = linearLayout12;
    this.signInEnterprise = signInEnterprise;
    this.signInExplanation = signInExplanation;
    this.signInWithGoogle = signInWithGoogle;
    this.textView12 = textView12;
    this.textView18 = textView18;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so it returns the inflated root
    // itself; attaching, when requested, is done by hand just below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each required lookup that returns null jumps past the rest of the block with break, leaving
    // id set to the id that failed; only a full pass reaches the return.
    missingId: {
      // id is assigned before every lookup, including the optional ones, so after a break it names
      // the view that was missing.
      id = R.id.button4;
      TextView button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      // These views are optional and may be absent in some layout variants.
      id = R.id.frameLayout4;
      // There is no null check here, so an absent view becomes a null field instead of ending the
      // pass.
      FrameLayout frameLayout4 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.frameLayout5;
      FrameLayout frameLayout5 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.signInEnterprise;
      Button signInEnterprise = ViewBindings.findChildViewById(rootView, id);
      if (signInEnterprise == null) {
        break missingId;
      }

      id = R.id.signInExplanation;
      Button signInExplanation = ViewBindings.findChildViewById(rootView, id);
      if (signInExplanation == null) {
        break missingId;
      }

      id = R.id.signInWithGoogle;
      LinearLayout signInWithGoogle = ViewBindings.findChildViewById(rootView, id);
      if (signInWithGoogle == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind was handed a root that is not a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, button4, frameLayout4,
          frameLayout5, guideline6, linearLayout12, signInEnterprise, signInExplanation,
          signInWithGoogle, textView12, textView18, videoView);
    }
    // Resolves the failing id to its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking textView12 fails here after button4 through signInWithGoogle
    // were all found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
