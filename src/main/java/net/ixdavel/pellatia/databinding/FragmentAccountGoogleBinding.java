/*
 * Holds typed references to the views of the fragment_account_google layout so callers can use
 * them without looking each one up again. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks twenty-three child ids in a fixed order and stops at the first one it
 * cannot find. Only when every lookup succeeds does it cast the root to LinearLayout and build the
 * binding through the private constructor. Callers therefore get a fully populated binding or an
 * exception, never a partly filled one.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentAccountGoogleBinding implements ViewBinding {
  /**
   * The inflated LinearLayout root, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public view fields are final and set once from bind's checked lookups, so they are
   * non-null for the life of the binding.
   */
  @NonNull
  public final TextView accountId;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final CardView accountStatusCard;

  @NonNull
  public final ConstraintLayout accountStatusWrapper;

  /**
   * consumeDayPass and consumeDayPassWrapper are separate views with separate ids; the fields keep
   * them apart, so code that touches one leaves the other unchanged.
   */
  @NonNull
  public final ConstraintLayout consumeDayPass;

  @NonNull
  public final CardView consumeDayPassWrapper;

  @NonNull
  public final ImageView dayPassInfo;

  @NonNull
  public final ConstraintLayout getMore;

  @NonNull
  public final CardView getMoreWrapper;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final FrameLayout inAppPurchasesFrameLayout;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout9;

  /**
   * loadingIndicator and progressBar are both ProgressBar but are bound to different ids, so each
   * field controls its own widget.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView remainingDays3;

  @NonNull
  public final TextView remainingDaysPasses;

  @NonNull
  public final TextView remainingTimeInfo;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ConstraintLayout unbindDevice;

  @NonNull
  public final CardView unbindDeviceWrapper;

  /**
   * The argument order must match the field assignments below. Many parameters share TextView,
   * ConstraintLayout or CardView, so a swapped pair would compile but would wire the wrong views
   * to the fields.
   */
  private FragmentAccountGoogleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountId, @NonNull TextView accountName,
      @NonNull CardView accountStatusCard, @NonNull ConstraintLayout accountStatusWrapper,
      @NonNull ConstraintLayout consumeDayPass, @NonNull CardView consumeDayPassWrapper,
      @NonNull ImageView dayPassInfo, @NonNull ConstraintLayout getMore,
      @NonNull CardView getMoreWrapper, @NonNull Guideline guideline, @NonNull ImageView imageView8,
      @NonNull FrameLayout inAppPurchasesFrameLayout, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout9, @NonNull ProgressBar loadingIndicator,
      @NonNull ImageView profilePicture, @NonNull ProgressBar progressBar,
      @NonNull TextView remainingDays3, @NonNull TextView remainingDaysPasses,
      @NonNull TextView remainingTimeInfo, @NonNull TextView textView9,
      @NonNull ConstraintLayout unbindDevice, @NonNull CardView unbindDeviceWrapper) {
    this.rootView = rootView;
    this.accountId = accountId;
    this.accountName = accountName;
    this.accountStatusCard = accountStatusCard;
    this.accountStatusWrapper = accountStatusWrapper;
    this.consumeDayPass = consumeDayPass;
    this.consumeDayPassWrapper = consumeDayPassWrapper;
    this.dayPassInfo = dayPassInfo;
    this.getMore = getMore;
    this.getMoreWrapper = getMoreWrapper;
    this.guideline = guideline;
    this.imageView8 = imageView8;
    this.inAppPurchasesFrameLayout = inAppPurchasesFrameLayout;
    this.linearLayout10 = linearLayout10;
    this.linearLayout9 = linearLayout9;
    this.loadingIndicator = loadingIndicator;
    this.profilePicture = profilePicture;
    this.progressBar = progressBar;
    this.remainingDays3 = remainingDays3;
    this.remainingDaysPasses = remainingDaysPasses;
    this.remainingTimeInfo = remainingTimeInfo;
    this.textView9 = textView9;
    this.unbindDevice = unbindDevice;
    this.unbindDeviceWrapper = unbindDeviceWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance bind cast from its argument, so its type matches the layout's root
    // element.
    return rootView;
  }

  @NonNull
  public static FragmentAccountGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, leaving the caller to place getRoot into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from that parent,
    // while making inflate return the layout root itself instead of the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_account_google, parent, false);
    if (attachToParent) {
      // Calls addView on parent, so attachToParent true with a null parent fails here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountGoogleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path,
    // with id still set to the id that failed.
    missingId: {
      id = R.id.accountId;
      // findChildViewById returns a generic type. If a view exists under this id but is of another
      // class, the assignment throws ClassCastException instead of taking the missing-view path.
      TextView accountId = ViewBindings.findChildViewById(rootView, id);
      if (accountId == null) {
        break missingId;
      }

      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountStatusCard;
      CardView accountStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusCard == null) {
        break missingId;
      }

      id = R.id.accountStatusWrapper;
      ConstraintLayout accountStatusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (accountStatusWrapper == null) {
        break missingId;
      }

      id = R.id.consumeDayPass;
      ConstraintLayout consumeDayPass = ViewBindings.findChildViewById(rootView, id);
      if (consumeDayPass == null) {
        break missingId;
      }

      id = R.id.consumeDayPassWrapper;
      CardView consumeDayPassWrapper = ViewBindings.findChildViewById(rootView, id);
      if (consumeDayPassWrapper == null) {
        break missingId;
      }

      id = R.id.dayPassInfo;
      ImageView dayPassInfo = ViewBindings.findChildViewById(rootView, id);
      if (dayPassInfo == null) {
        break missingId;
      }

      id = R.id.getMore;
      ConstraintLayout getMore = ViewBindings.findChildViewById(rootView, id);
      if (getMore == null) {
        break missingId;
      }

      id = R.id.getMoreWrapper;
      CardView getMoreWrapper = ViewBindings.findChildViewById(rootView, id);
      if (getMoreWrapper == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.inAppPurchasesFrameLayout;
      FrameLayout inAppPurchasesFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchasesFrameLayout == null) {
        break missingId;
      }

      // linearLayout10 is checked before linearLayout9, so if both are missing, the exception
      // names linearLayout10.
      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.remainingDays3;
      TextView remainingDays3 = ViewBindings.findChildViewById(rootView, id);
      if (remainingDays3 == null) {
        break missingId;
      }

      id = R.id.remainingDaysPasses;
      TextView remainingDaysPasses = ViewBindings.findChildViewById(rootView, id);
      if (remainingDaysPasses == null) {
        break missingId;
      }

      id = R.id.remainingTimeInfo;
      TextView remainingTimeInfo = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeInfo == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.unbindDevice;
      ConstraintLayout unbindDevice = ViewBindings.findChildViewById(rootView, id);
      if (unbindDevice == null) {
        break missingId;
      }

      id = R.id.unbindDeviceWrapper;
      CardView unbindDeviceWrapper = ViewBindings.findChildViewById(rootView, id);
      if (unbindDeviceWrapper == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when bind is given a view whose
      // root has another type.
      return new FragmentAccountGoogleBinding((LinearLayout) rootView, accountId, accountName,
          accountStatusCard, accountStatusWrapper, consumeDayPass, consumeDayPassWrapper,
          dayPassInfo, getMore, getMoreWrapper, guideline, imageView8, inAppPurchasesFrameLayout,
          linearLayout10, linearLayout9, loadingIndicator, profilePicture, progressBar,
          remainingDays3, remainingDaysPasses, remainingTimeInfo, textView9, unbindDevice,
          unbindDeviceWrapper);
    }
    // Builds the message from the resource name of the first id that failed, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
