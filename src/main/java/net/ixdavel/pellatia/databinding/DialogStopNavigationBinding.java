/*
 * Binds the stop-navigation dialog layout to typed fields: two buttons, a FrameLayout, a TextView
 * and a LinearLayout root. The inflate overloads build the layout and pass it to bind. bind looks
 * up cancel, frameLayout, greetingText and stopNavigationButton in that order and throws at the
 * first one missing. settingBottomSheet is not looked up at all; bind assigns the root to it, so
 * that field and getRoot return the same object.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogStopNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView greetingText;

  /**
   * Same object as rootView, because bind assigns the root to it instead of searching for it.
   */
  @NonNull
  public final LinearLayout settingBottomSheet;

  @NonNull
  public final Button stopNavigationButton;

  private DialogStopNavigationBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull FrameLayout frameLayout, @NonNull TextView greetingText,
      @NonNull LinearLayout settingBottomSheet, @NonNull Button stopNavigationButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.frameLayout = frameLayout;
    this.greetingText = greetingText;
    this.settingBottomSheet = settingBottomSheet;
    this.stopNavigationButton = stopNavigationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStopNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStopNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_stop_navigation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStopNavigationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // cancel is checked first, so when several views are absent the error names cancel.
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      // No lookup and no null check: the root is reused, this step can never trigger the
      // missing-view error, and id keeps R.id.greetingText until the next assignment.
      LinearLayout settingBottomSheet = (LinearLayout) rootView;

      id = R.id.stopNavigationButton;
      // The lookup order decides which id is reported: if only this button is absent, the message
      // names stopNavigationButton.
      Button stopNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (stopNavigationButton == null) {
        break missingId;
      }

      // The root appears twice among the arguments, once as rootView and once as
      // settingBottomSheet; both casts require a LinearLayout root.
      return new DialogStopNavigationBinding((LinearLayout) rootView, cancel, frameLayout,
          greetingText, settingBottomSheet, stopNavigationButton);
    }
    // Example: if frameLayout is missing, id is R.id.frameLayout here, and greetingText and
    // stopNavigationButton are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
