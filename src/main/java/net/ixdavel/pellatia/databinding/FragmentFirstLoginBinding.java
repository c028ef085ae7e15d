/*
 * Wraps an inflated or existing view tree in one object with a typed field for its single required
 * child, the info text view. Both inflate overloads end in bind, which finds that child by
 * resource id and casts the root to LinearLayout. It then either returns a binding or throws an
 * exception that names the missing id.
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

/**
 * Typed handles to the views of the fragment_first_login layout: the free-trial message shown
 * after the first Google sign-in.
 */
public final class FragmentFirstLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; because bind casts the root to this type, a layout whose root is not a
   * LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoText;

  private FragmentFirstLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because with true LayoutInflater would return parent
    // instead of the layout root and bind would cast the wrong view; attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_first_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new FragmentFirstLoginBinding((LinearLayout) rootView, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
