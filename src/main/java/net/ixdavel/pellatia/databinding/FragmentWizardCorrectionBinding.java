/*
 * Binds the fragment_wizard_correction layout, rooted at a ConstraintLayout, to four children: a
 * nested ConstraintLayout, a RecyclerView, a TextView and a Toolbar. inflate creates the tree and
 * hands it to bind. bind resolves the children in field-name order and throws on the first missing
 * one, so a returned binding always holds all four.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class FragmentWizardCorrectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; instances come only from bind, after all four lookups have passed.
   */
  private FragmentWizardCorrectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout4, @NonNull RecyclerView recyclerView,
      @NonNull TextView textView17, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout4 = constraintLayout4;
    this.recyclerView = recyclerView;
    this.textView17 = textView17;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardCorrectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardCorrectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wizard_correction, parent, false);
    // Attaching happens here instead of inside LayoutInflater.inflate; a true flag with a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardCorrectionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The declared type is the AndroidX Toolbar imported above, so a platform
      // android.widget.Toolbar under this id would fail the assignment cast.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentWizardCorrectionBinding((ConstraintLayout) rootView, constraintLayout4,
          recyclerView, textView17, toolbar);
    }
    // Example: with recyclerView missing, id still holds R.id.recyclerView when the block is left,
    // and the text view and toolbar lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
