/*
 * Binds list_item_search_placeholder, a ConstraintLayout root holding a suggestion icon and a
 * suggestion text. Both inflate overloads end in bind, which resolves suggestion_icon and then
 * suggestion_text below the root, and either builds the binding or throws naming the first id
 * missing.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class ListItemSearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView suggestionIcon;

  @NonNull
  public final TextView suggestionText;

  /**
   * Private, and only reached from bind once both lookups have succeeded, so the icon and text
   * fields are never null.
   */
  private ListItemSearchPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView suggestionIcon, @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.suggestionIcon = suggestionIcon;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only for layout params, and addView attaches afterwards, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ListItemSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the icon first, so when both views are missing the error names suggestion_icon. The
   * lookups search only below rootView, so ids shared with other item layouts do not clash.
   */
  @NonNull
  public static ListItemSearchPlaceholderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.suggestion_icon;
      ImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // both children were found.
      return new ListItemSearchPlaceholderBinding((ConstraintLayout) rootView, suggestionIcon,
          suggestionText);
    }
    // id is whichever lookup failed last: R.id.suggestion_icon if the icon is absent, otherwise
    // R.id.suggestion_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
