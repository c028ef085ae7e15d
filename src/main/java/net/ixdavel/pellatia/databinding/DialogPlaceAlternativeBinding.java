/*
 * Binds the alternative-place dialog layout, a LinearLayout that holds an included place item
 * instead of plain widgets. bind finds the included layout's root by id and hands it to
 * ListItemPlaceBinding.bind, which produces the nested binding stored in alternativePlace. The
 * outer binding exposes only that nested binding and the root.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogPlaceAlternativeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a view; the included item's widgets are reached through its fields.
   */
  @NonNull
  public final ListItemPlaceBinding alternativePlace;

  private DialogPlaceAlternativeBinding(@NonNull LinearLayout rootView,
      @NonNull ListItemPlaceBinding alternativePlace) {
    this.rootView = rootView;
    this.alternativePlace = alternativePlace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaceAlternativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaceAlternativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_place_alternative, parent, false);
    // attachToParent true with a null parent makes this call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaceAlternativeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.alternativePlace;
      // Looked up as a plain View because it is the root of the included layout; its typed
      // children are bound in the next step.
      View alternativePlace = ViewBindings.findChildViewById(rootView, id);
      if (alternativePlace == null) {
        break missingId;
      }
      // Binding of the inner views is handed to ListItemPlaceBinding.bind; the missing-id handling
      // in this method covers only the alternativePlace lookup.
      ListItemPlaceBinding binding_alternativePlace = ListItemPlaceBinding.bind(alternativePlace);

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new DialogPlaceAlternativeBinding((LinearLayout) rootView, binding_alternativePlace);
    }
    // This line is reached only when alternativePlace itself is not found, so the message always
    // names R.id.alternativePlace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
