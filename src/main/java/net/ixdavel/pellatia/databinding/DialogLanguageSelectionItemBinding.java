/*
 * Binds one language row from dialog_language_selection_item, a LinearLayout root with a single
 * TextView. inflate builds the row and passes its root to bind. bind finds that TextView and fails
 * fast with the resource name when it is missing. Each inflate call creates a separate row and
 * holder, so one holder can exist per row.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class DialogLanguageSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageItemTextView;

  /**
   * Private; reached only through bind, after the TextView lookup has succeeded.
   */
  private DialogLanguageSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageItemTextView) {
    this.rootView = rootView;
    this.languageItemTextView = languageItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; attaching is done by the addView below, and only when
    // the flag is true.
    View root = inflater.inflate(R.layout.dialog_language_selection_item, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageSelectionItemBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block; the check and the throw are inline, and id is
    // assigned just once.
    int id = R.id.languageItemTextView;
    TextView languageItemTextView = ViewBindings.findChildViewById(rootView, id);
    if (languageItemTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException unless the row's top view is a LinearLayout.
    return new DialogLanguageSelectionItemBinding((LinearLayout) rootView, languageItemTextView);
  }
}
