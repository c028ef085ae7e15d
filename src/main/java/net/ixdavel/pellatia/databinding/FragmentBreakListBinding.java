/*
 * Binds the fragment_break_list layout to typed final references. Its children include four
 * duration radio buttons, a Material Slider and start and end time texts. inflate creates the
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up all seventeen
 * required children in a fixed order and only then calls the private constructor. No field aliases
 * the root, so the root is reachable only through getRoot. The first absent child ends binding
 * with a NullPointerException carrying its resource name.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import net.ixdavel.pellatia.R;

public final class FragmentBreakListBinding implements ViewBinding {
  /**
   * The cast to ConstraintLayout happens only when the constructor is called, after every child
   * lookup has succeeded, so a root of another class shows up as a ClassCastException only once
   * all children were found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final CardView currentBreakInfo;

  @NonNull
  public final TextView currentBreakText;

  /**
   * The four duration radio buttons are separate required references; nothing in this class groups
   * them or tracks which one is checked.
   */
  @NonNull
  public final AppCompatRadioButton duration15;

  @NonNull
  public final AppCompatRadioButton duration30;

  @NonNull
  public final AppCompatRadioButton duration45;

  @NonNull
  public final AppCompatRadioButton duration60;

  @NonNull
  public final CardView durationWrapper;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView save;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView sliderTitle;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only way to get an instance is through bind, after each argument has passed
   * its null check.
   */
  private FragmentBreakListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView2, @NonNull ConstraintLayout constraintLayout4,
      @NonNull CardView currentBreakInfo, @NonNull TextView currentBreakText,
      @NonNull AppCompatRadioButton duration15, @NonNull AppCompatRadioButton duration30,
      @NonNull AppCompatRadioButton duration45, @NonNull AppCompatRadioButton duration60,
      @NonNull CardView durationWrapper, @NonNull TextView endTime, @NonNull ImageView imageView12,
      @NonNull TextView save, @NonNull Slider slider, @NonNull TextView sliderTitle,
      @NonNull TextView startTime, @NonNull TextView textView17, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.constraintLayout4 = constraintLayout4;
    this.currentBreakInfo = currentBreakInfo;
    this.currentBreakText = currentBreakText;
    this.duration15 = duration15;
    this.duration30 = duration30;
    this.duration45 = duration45;
    this.duration60 = duration60;
    this.durationWrapper = durationWrapper;
    this.endTime = endTime;
    this.imageView12 = imageView12;
    this.save = save;
    this.slider = slider;
    this.sliderTitle = sliderTitle;
    this.startTime = startTime;
    this.textView17 = textView17;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreakListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the layout root itself; the parent only
    // supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_break_list, parent, false);
    if (attachToParent) {
      // Attaching is opt-in and needs a non-null parent; a null parent with attachToParent true
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreakListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, which is what the code after the block
    // reports when a break leaves it early.
    int id;
    missingId: {
      id = R.id.cardView2;
      // A null result means no child in the tree has this id; a child of a different class would
      // instead fail with ClassCastException at this assignment.
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.currentBreakInfo;
      CardView currentBreakInfo = ViewBindings.findChildViewById(rootView, id);
      if (currentBreakInfo == null) {
        break missingId;
      }

      id = R.id.currentBreakText;
      TextView currentBreakText = ViewBindings.findChildViewById(rootView, id);
      if (currentBreakText == null) {
        break missingId;
      }

      id = R.id.duration15;
      AppCompatRadioButton duration15 = ViewBindings.findChildViewById(rootView, id);
      if (duration15 == null) {
        break missingId;
      }

      id = R.id.duration30;
      AppCompatRadioButton duration30 = ViewBindings.findChildViewById(rootView, id);
      if (duration30 == null) {
        break missingId;
      }

      id = R.id.duration45;
      AppCompatRadioButton duration45 = ViewBindings.findChildViewById(rootView, id);
      if (duration45 == null) {
        break missingId;
      }

      id = R.id.duration60;
      AppCompatRadioButton duration60 = ViewBindings.findChildViewById(rootView, id);
      if (duration60 == null) {
        break missingId;
      }

      id = R.id.durationWrapper;
      CardView durationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (durationWrapper == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sliderTitle;
      TextView sliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sliderTitle == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, so every @NonNull field is set
      // before the binding escapes.
      return new FragmentBreakListBinding((ConstraintLayout) rootView, cardView2, constraintLayout4,
          currentBreakInfo, currentBreakText, duration15, duration30, duration45, duration60,
          durationWrapper, endTime, imageView12, save, slider, sliderTitle, startTime, textView17,
          toolbar);
    }
    // Converts the failing id to its resource name for the exception text, for example
    // "net.ixdavel.pellatia:id/slider".
    String missingId = rootView.getResources().getResourceName(id);
    // Any early exit from the block ends here, so callers get an exception rather than a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
