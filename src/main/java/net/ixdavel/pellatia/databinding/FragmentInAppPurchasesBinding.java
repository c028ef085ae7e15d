/*
 * Holds typed references to the views of the in-app purchases layout, whose root is a
 * LinearLayout: three CardViews, each paired by name with title, description and price TextViews,
 * plus three images, a guideline, a heading, a button and containers. inflate builds the view tree
 * and hands it to bind. bind looks up each required child by id and either constructs the binding
 * or throws. The private constructor only stores what bind found, so once an instance exists every
 * field points at a view and callers need no null checks.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

/**
 * Implementing ViewBinding lets generic code reach the layout's top view through getRoot, and
 * because the constructor is private, instances come only from bind.
 */
public final class FragmentInAppPurchasesBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final CardView inApp1;

  @NonNull
  public final TextView inApp1Description;

  @NonNull
  public final TextView inApp1Price;

  @NonNull
  public final TextView inApp1Title;

  @NonNull
  public final CardView inApp2;

  @NonNull
  public final TextView inApp2Description;

  @NonNull
  public final TextView inApp2Price;

  @NonNull
  public final TextView inApp2Title;

  @NonNull
  public final CardView inApp3;

  @NonNull
  public final TextView inApp3Description;

  @NonNull
  public final TextView inApp3Price;

  @NonNull
  public final TextView inApp3Title;

  @NonNull
  public final FrameLayout inAppPurchasesFrameLayout;

  @NonNull
  public final TextView inAppPurchasesTitle;

  @NonNull
  public final Button learnMore;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout8;

  private FragmentInAppPurchasesBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageView16, @NonNull ImageView imageView17,
      @NonNull ImageView imageView18, @NonNull CardView inApp1,
      @NonNull TextView inApp1Description, @NonNull TextView inApp1Price,
      @NonNull TextView inApp1Title, @NonNull CardView inApp2,
      @NonNull TextView inApp2Description, @NonNull TextView inApp2Price,
      @NonNull TextView inApp2Title, @NonNull CardView inApp3,
      @NonNull TextView inApp3Description, @NonNull TextView inApp3Price,
      @NonNull TextView inApp3Title, @NonNull FrameLayout inAppPurchasesFrameLayout,
      @NonNull TextView inAppPurchasesTitle, @NonNull Button learnMore,
      @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout8) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.inApp1 = inApp1;
    this.inApp1Description = inApp1Description;
    this.inApp1Price = inApp1Price;
    this.inApp1Title = inApp1Title;
    this.inApp2 = inApp2;
    this.inApp2Description = inApp2Description;
    this.inApp2Price = inApp2Price;
    this.inApp2Title = inApp2Title;
    this.inApp3 = inApp3;
    this.inApp3Description = inApp3Description;
    this.inApp3Price = inApp3Price;
    this.inApp3Title = inApp3Title;
    this.inAppPurchasesFrameLayout = inAppPurchasesFrameLayout;
    this.inAppPurchasesTitle = inAppPurchasesTitle;
    this.learnMore = learnMore;
    this.linearLayout11 = linearLayout11;
    this.linearLayout8 = linearLayout8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInAppPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInAppPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters suited to that parent type.
    // Attaching stays false here because with true the inflater would return the parent instead of
    // the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_in_app_purchases, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInAppPurchasesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Example: if imageView17 and learnMore are both absent, the check after imageView17 breaks
    // first, id still holds R.id.imageView17, and learnMore is never looked up.
    missingId: {
      id = R.id.guideline;
      // findChildViewById searches among the root's children, and its result takes the type of the
      // local variable, so a view of another class under this id fails with ClassCastException
      // rather than null.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.inApp1;
      CardView inApp1 = ViewBindings.findChildViewById(rootView, id);
      if (inApp1 == null) {
        break missingId;
      }

      id = R.id.inApp1Description;
      TextView inApp1Description = ViewBindings.findChildViewById(rootView, id);
      if (inApp1Description == null) {
        break missingId;
      }

      id = R.id.inApp1Price;
      TextView inApp1Price = ViewBindings.findChildViewById(rootView, id);
      if (inApp1Price == null) {
        break missingId;
      }

      id = R.id.inApp1Title;
      TextView inApp1Title = ViewBindings.findChildViewById(rootView, id);
      if (inApp1Title == null) {
        break missingId;
      }

      id = R.id.inApp2;
      CardView inApp2 = ViewBindings.findChildViewById(rootView, id);
      if (inApp2 == null) {
        break missingId;
      }

      id = R.id.inApp2Description;
      TextView inApp2Description = ViewBindings.findChildViewById(rootView, id);
      if (inApp2Description == null) {
        break missingId;
      }

      id = R.id.inApp2Price;
      TextView inApp2Price = ViewBindings.findChildViewById(rootView, id);
      if (inApp2Price == null) {
        break missingId;
      }

      id = R.id.inApp2Title;
      TextView inApp2Title = ViewBindings.findChildViewById(rootView, id);
      if (inApp2Title == null) {
        break missingId;
      }

      id = R.id.inApp3;
      CardView inApp3 = ViewBindings.findChildViewById(rootView, id);
      if (inApp3 == null) {
        break missingId;
      }

      id = R.id.inApp3Description;
      TextView inApp3Description = ViewBindings.findChildViewById(rootView, id);
      if (inApp3Description == null) {
        break missingId;
      }

      id = R.id.inApp3Price;
      TextView inApp3Price = ViewBindings.findChildViewById(rootView, id);
      if (inApp3Price == null) {
        break missingId;
      }

      id = R.id.inApp3Title;
      TextView inApp3Title = ViewBindings.findChildViewById(rootView, id);
      if (inApp3Title == null) {
        break missingId;
      }

      id = R.id.inAppPurchasesFrameLayout;
      FrameLayout inAppPurchasesFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchasesFrameLayout == null) {
        break missingId;
      }

      id = R.id.inAppPurchasesTitle;
      TextView inAppPurchasesTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppPurchasesTitle == null) {
        break missingId;
      }

      id = R.id.learnMore;
      Button learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong type could throw ClassCastException.
      return new FragmentInAppPurchasesBinding((LinearLayout) rootView, guideline, imageView16,
          imageView17, imageView18, inApp1, inApp1Description, inApp1Price, inApp1Title, inApp2,
          inApp2Description, inApp2Price, inApp2Title, inApp3, inApp3Description, inApp3Price,
          inApp3Title, inAppPurchasesFrameLayout, inAppPurchasesTitle, learnMore, linearLayout11,
          linearLayout8);
    }
    // getResourceName turns the int id into a name of the form package:type/entry, such as
    // net.ixdavel.pellatia:id/learnMore, which reads better in the message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
