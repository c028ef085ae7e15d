/*
 * Binds the fragment_breaks layout to typed final references. Its children include a SeekBar, a
 * nextStep text, a separator and a Toolbar. inflate produces the tree, and bind resolves its seven
 * required children in order, aliasing the root as overlayContainer. The private constructor then
 * stores them. A child that cannot be found makes bind throw a NullPointerException naming that
 * id.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentBreaksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView nextStep;

  /**
   * Same view as rootView; bind assigns it by casting the root, not by searching the children.
   */
  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout separator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances are created only in bind once all seven lookups succeeded.
   */
  private FragmentBreaksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView nextStep,
      @NonNull ConstraintLayout overlayContainer, @NonNull SeekBar seekBar,
      @NonNull FrameLayout separator, @NonNull TextView textView, @NonNull TextView textView10,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.nextStep = nextStep;
    this.overlayContainer = overlayContainer;
    this.seekBar = seekBar;
    this.separator = separator;
    this.textView = textView;
    this.textView10 = textView10;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreaksBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreaksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_breaks, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreaksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // If the root is not a ConstraintLayout this cast throws ClassCastException before the
      // remaining lookups run.
      ConstraintLayout overlayContainer = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.separator;
      FrameLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentBreaksBinding((ConstraintLayout) rootView, constraintLayout, nextStep,
          overlayContainer, seekBar, separator, textView, textView10, toolbar);
    }
    // id here is the first required view found missing, in the order the lookups above run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
