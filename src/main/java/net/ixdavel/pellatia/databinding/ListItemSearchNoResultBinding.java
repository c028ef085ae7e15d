/*
 * Binds list_item_search_no_result, a ConstraintLayout root holding a LinearLayout and a
 * suggestion text. Both inflate overloads end in bind, which resolves linearLayout2 and then
 * suggestion_text, and throws naming the first one missing.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemSearchNoResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView suggestionText;

  /**
   * Private, and only reached from bind once both lookups have succeeded, so neither child field
   * is ever null.
   */
  private ListItemSearchNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params only, and addView attaches afterwards, so attachToParent true
   * with a null parent fails.
   */
  @NonNull
  public static ListItemSearchNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * suggestion_text is also used by the placeholder and suggest item layouts. Each binding
   * searches only below its own root, so the same id resolves to a different view in each layout.
   */
  @NonNull
  public static ListItemSearchNoResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new ListItemSearchNoResultBinding((ConstraintLayout) rootView, linearLayout2,
          suggestionText);
    }
    // For example, with linearLayout2 present and suggestion_text absent, id is
    // R.id.suggestion_text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
