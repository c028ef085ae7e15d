/*
 * Binds the extra content entry layout: a LinearLayout root with one required TextView header. The
 * inflate overloads build the layout and hand it to bind. bind finds the header by the snake_case
 * id entry_header and throws NullPointerException naming that id if it is absent, so entryHeader
 * is never null on a returned binding.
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

public final class ExtraContentEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView entryHeader;

  private ExtraContentEntryBinding(@NonNull LinearLayout rootView, @NonNull TextView entryHeader) {
    this.rootView = rootView;
    this.entryHeader = entryHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraContentEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraContentEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.extra_content_entry, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraContentEntryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The id is snake_case while the field is camelCase; the two refer to the same view.
      id = R.id.entry_header;
      TextView entryHeader = ViewBindings.findChildViewById(rootView, id);
      if (entryHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ExtraContentEntryBinding((LinearLayout) rootView, entryHeader);
    }
    // Only a missing header reaches this line, so the message always names R.id.entry_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
