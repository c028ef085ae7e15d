/*
 * Wraps the inflated fragment_account_enterprise layout so callers reach its views through typed
 * fields instead of repeated lookups. Both inflate overloads inflate the layout and pass the root
 * to bind. bind resolves every required child id under that root, casts the root to LinearLayout
 * and hands everything to the private constructor. A binding exists only when all thirteen child
 * views are found; otherwise bind throws before any object is built. The fields are final, so a
 * binding keeps referring to the same views for its whole life, and a fresh inflation needs a
 * fresh binding.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentAccountEnterpriseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the ViewBinding accessor callers use to get the
   * view to attach or return.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is filled from a lookup that bind has already checked, so none holds
   * null once the binding exists.
   */
  @NonNull
  public final TextView accountName;

  @NonNull
  public final CardView accountStatusCard;

  @NonNull
  public final ConstraintLayout accountStatusWrapper;

  @NonNull
  public final TextView depotName;

  @NonNull
  public final TextView greetingText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final FrameLayout inAppPurchasesFrameLayout;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ConstraintLayout logout;

  @NonNull
  public final CardView logoutWrapper;

  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final TextView textView9;

  /**
   * Private so that instances come only from bind, which has already found every argument; the
   * references are stored without further checks. Several parameters share a type, so swapping two
   * of them would still compile but would bind the wrong views.
   */
  private FragmentAccountEnterpriseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountName, @NonNull CardView accountStatusCard,
      @NonNull ConstraintLayout accountStatusWrapper, @NonNull TextView depotName,
      @NonNull TextView greetingText, @NonNull Guideline guideline,
      @NonNull ImageView imageView8, @NonNull FrameLayout inAppPurchasesFrameLayout,
      @NonNull LinearLayout linearLayout9, @NonNull ConstraintLayout logout,
      @NonNull CardView logoutWrapper, @NonNull ImageView profilePicture,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountStatusCard = accountStatusCard;
    this.accountStatusWrapper = accountStatusWrapper;
    this.depotName = depotName;
    this.greetingText = greetingText;
    this.guideline = guideline;
    this.imageView8 = imageView8;
    this.inAppPurchasesFrameLayout = inAppPurchasesFrameLayout;
    this.linearLayout9 = linearLayout9;
    this.logout = logout;
    this.logoutWrapper = logoutWrapper;
    this.profilePicture = profilePicture;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received, narrowed from View by the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentAccountEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so LayoutInflater returns the layout root instead of the parent.
    // The parent is still passed so the root gets layout params that suit it, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_account_enterprise, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEnterpriseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so a break leaves id holding the first
    // view not found in this order. For example, if accountName exists but accountStatusCard does
    // not, id ends as R.id.accountStatusCard and the later ids are never checked.
    missingId: {
      id = R.id.accountName;
      // findChildViewById looks among the children of rootView, so these ids must belong to views
      // inside the root and not to the root itself.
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

      id = R.id.depotName;
      TextView depotName = ViewBindings.findChildViewById(rootView, id);
      if (depotName == null) {
        break missingId;
      }

      id = R.id.greetingText;
      TextView greetingText = ViewBindings.findChildViewById(rootView, id);
      if (greetingText == null) {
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

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.logout;
      ConstraintLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logoutWrapper;
      CardView logoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (logoutWrapper == null) {
        break missingId;
      }

      id = R.id.profilePicture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is called on a view from another layout.
      return new FragmentAccountEnterpriseBinding((LinearLayout) rootView, accountName,
          accountStatusCard, accountStatusWrapper, depotName, greetingText, guideline, imageView8,
          inAppPurchasesFrameLayout, linearLayout9, logout, logoutWrapper, profilePicture,
          textView9);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
