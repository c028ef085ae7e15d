/*
 * Binds the search view layout, which has a ConstraintLayout root and ten required views: four
 * ImageButtons, a progress bar, an EditText, a nested ConstraintLayout top bar, a ListView and a
 * plain View, plus the root itself exposed again as searchLayout. inflate creates the root and
 * passes it to bind. bind checks the children in field order and throws with the first missing ID,
 * so any returned instance has every field set.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class SearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionEmptyBtn;

  @NonNull
  public final ImageButton actionScan;

  @NonNull
  public final ImageButton actionUpBtn;

  @NonNull
  public final ImageButton actionVoiceBtn;

  /**
   * Refers to the root object itself and is never looked up by ID.
   */
  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final EditText searchTextView;

  /**
   * Unlike searchLayout, this is a nested ConstraintLayout that must exist under the root with its
   * own ID.
   */
  @NonNull
  public final ConstraintLayout searchTopBar;

  @NonNull
  public final ListView suggestionList;

  /**
   * Only its ID is checked, because it is declared as a plain View.
   */
  @NonNull
  public final View transparentView;

  private SearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionEmptyBtn, @NonNull ImageButton actionScan,
      @NonNull ImageButton actionUpBtn, @NonNull ImageButton actionVoiceBtn,
      @NonNull ConstraintLayout searchLayout, @NonNull ProgressBar searchProgressBar,
      @NonNull EditText searchTextView, @NonNull ConstraintLayout searchTopBar,
      @NonNull ListView suggestionList, @NonNull View transparentView) {
    this.rootView = rootView;
    this.actionEmptyBtn = actionEmptyBtn;
    this.actionScan = actionScan;
    this.actionUpBtn = actionUpBtn;
    this.actionVoiceBtn = actionVoiceBtn;
    this.searchLayout = searchLayout;
    this.searchProgressBar = searchProgressBar;
    this.searchTextView = searchTextView;
    this.searchTopBar = searchTopBar;
    this.suggestionList = suggestionList;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters to the inflater. addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.action_empty_btn;
      ImageButton actionEmptyBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionEmptyBtn == null) {
        break missingId;
      }

      id = R.id.action_scan;
      ImageButton actionScan = ViewBindings.findChildViewById(rootView, id);
      if (actionScan == null) {
        break missingId;
      }

      id = R.id.action_up_btn;
      ImageButton actionUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionUpBtn == null) {
        break missingId;
      }

      id = R.id.action_voice_btn;
      ImageButton actionVoiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionVoiceBtn == null) {
        break missingId;
      }

      // Cast directly from the root, leaving id untouched. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the five remaining lookups run.
      ConstraintLayout searchLayout = (ConstraintLayout) rootView;

      id = R.id.searchProgressBar;
      ProgressBar searchProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (searchProgressBar == null) {
        break missingId;
      }

      id = R.id.searchTextView;
      EditText searchTextView = ViewBindings.findChildViewById(rootView, id);
      if (searchTextView == null) {
        break missingId;
      }

      id = R.id.search_top_bar;
      // The field's type requires a ConstraintLayout, so a top bar of another class fails with
      // ClassCastException on assignment rather than a missing-view error.
      ConstraintLayout searchTopBar = ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = R.id.suggestion_list;
      ListView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      View transparentView = ViewBindings.findChildViewById(rootView, id);
      if (transparentView == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as searchLayout; this cast repeats one that
      // has already succeeded.
      return new SearchViewBinding((ConstraintLayout) rootView, actionEmptyBtn, actionScan,
          actionUpBtn, actionVoiceBtn, searchLayout, searchProgressBar, searchTextView,
          searchTopBar, suggestionList, transparentView);
    }
    // Example: with action_voice_btn missing, the break happens during the fourth lookup, before
    // the root cast, so the message names that ID even if the root's type is also wrong.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
