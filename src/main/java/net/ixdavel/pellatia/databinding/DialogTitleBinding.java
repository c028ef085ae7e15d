/*
 * Binds a layout whose root is itself an appcompat Toolbar, so bind searches for no children and
 * both fields refer to the same view. The inflate overloads inflate the layout and pass it to
 * bind, which only checks for null and casts.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import net.ixdavel.pellatia.R;

public final class DialogTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar dialogToolbar;

  private DialogTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar dialogToolbar) {
    this.rootView = rootView;
    this.dialogToolbar = dialogToolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming the parameter,
    // since the @NonNull annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not an appcompat Toolbar.
    Toolbar dialogToolbar = (Toolbar) rootView;

    return new DialogTitleBinding((Toolbar) rootView, dialogToolbar);
  }
}
