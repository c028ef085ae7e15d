/*
 * Binds the fragment_verify_last_stop layout, rooted at a NestedScrollView, to fourteen typed
 * views: thirteen found among the root's children by id, plus the root itself exposed under a
 * second name. inflate builds the view tree and passes it to bind. bind checks the children one by
 * one in field-name order. It either returns a full binding through the private constructor or
 * throws, naming the first id it could not find.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentVerifyLastStopBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView currentStopLabel;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ConstraintLayout searchNewStop;

  @NonNull
  public final ConstraintLayout selectStop;

  /**
   * Not looked up by id: bind assigns the root itself here, so getRoot() and this field always
   * refer to one view.
   */
  @NonNull
  public final NestedScrollView settingBottomSheet;

  @NonNull
  public final TextView textVie11;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ConstraintLayout useCurrentStop;

  @NonNull
  public final CardView useCurrentStopWrapper;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private FragmentVerifyLastStopBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView currentStopLabel, @NonNull FrameLayout frameLayout,
      @NonNull TextView greetingText, @NonNull ImageView imageView10, @NonNull ImageView imageView6,
      @NonNull ImageView imageView8, @NonNull ConstraintLayout searchNewStop,
      @NonNull ConstraintLayout selectStop, @NonNull NestedScrollView settingBottomSheet,
      @NonNull TextView textVie11, @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull ConstraintLayout useCurrentStop, @NonNull CardView useCurrentStopWrapper) {
    this.rootView = rootView;
    this.currentStopLabel = currentStopLabel;
    this.frameLayout = frameLayout;
    this.greetingText = greetingText;
    this.imageView10 = imageView10;
    this.imageView6 = imageView6;
    this.imageView8 = imageView8;
    this.searchNewStop = searchNewStop;
    this.selectStop = selectStop;
    this.settingBottomSheet = settingBottomSheet;
    this.textVie11 = textVie11;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.useCurrentStop = useCurrentStop;
    this.useCurrentStopWrapper = useCurrentStopWrapper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyLastStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyLastStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a given parent only supplies layout params; the explicit addView
    // below does any attaching.
    View root = inflater.inflate(R.layout.fragment_verify_last_stop, parent, false);
    // With attachToParent true a non-null parent is required, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyLastStopBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.currentStopLabel;
      // A view under this id whose class is not TextView fails with ClassCastException here, not
      // through the missing-id path.
      TextView currentStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentStopLabel == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.searchNewStop;
      ConstraintLayout searchNewStop = ViewBindings.findChildViewById(rootView, id);
      if (searchNewStop == null) {
        break missingId;
      }

      id = R.id.selectStop;
      ConstraintLayout selectStop = ViewBindings.findChildViewById(rootView, id);
      if (selectStop == null) {
        break missingId;
      }

      // No null check is needed because the root was passed in. The cast runs after the eight
      // lookups above but before the rest, so a missing earlier child is reported first. A root
      // that is not a NestedScrollView throws ClassCastException even if textVie11 or a later
      // child is also missing.
      NestedScrollView settingBottomSheet = (NestedScrollView) rootView;

      id = R.id.textVie11;
      TextView textVie11 = ViewBindings.findChildViewById(rootView, id);
      if (textVie11 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.useCurrentStop;
      ConstraintLayout useCurrentStop = ViewBindings.findChildViewById(rootView, id);
      if (useCurrentStop == null) {
        break missingId;
      }

      id = R.id.useCurrentStopWrapper;
      CardView useCurrentStopWrapper = ViewBindings.findChildViewById(rootView, id);
      if (useCurrentStopWrapper == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as settingBottomSheet.
      return new FragmentVerifyLastStopBinding((NestedScrollView) rootView, currentStopLabel,
          frameLayout, greetingText, imageView10, imageView6, imageView8, searchNewStop, selectStop,
          settingBottomSheet, textVie11, textView7, textView9, useCurrentStop, useCurrentStopWrapper);
    }
    // Example: if imageView6 and useCurrentStop are both absent, the break after imageView6 leaves
    // id at R.id.imageView6 and every later lookup is skipped. The message names only that entry,
    // in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
