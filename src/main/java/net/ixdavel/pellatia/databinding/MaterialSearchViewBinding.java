/*
 * Binds the material search view layout, whose CoordinatorLayout root is exposed twice, through
 * getRoot and through the searchLayout field. bind resolves nine further children in field order:
 * four ImageButtons, a progress bar, an EditText, a RelativeLayout top bar, a ListView and a plain
 * View. inflate supplies the root from its layout, and bind alone checks it, throwing with the
 * first missing ID. SearchViewBinding uses the same field names but ConstraintLayout types for the
 * root and top bar, so the two classes cannot stand in for each other.
 */
package net.ixdavel.pellatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ixdavel.pellatia.R;

public final class MaterialSearchViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton actionEmptyBtn;

  @NonNull
  public final ImageButton actionScan;

  @NonNull
  public final ImageButton actionUpBtn;

  @NonNull
  public final ImageButton actionVoiceBtn;

  /**
   * The same object as the root, not a separate child found by ID.
   */
  @NonNull
  public final CoordinatorLayout searchLayout;

  @NonNull
  public final ProgressBar searchProgressBar;

  @NonNull
  public final EditText searchTextView;

  @NonNull
  public final RelativeLayout searchTopBar;

  @NonNull
  public final ListView suggestionList;

  /**
   * Declared as a plain View, so only its ID is checked, not its class.
   */
  @NonNull
  public final View transparentView;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private MaterialSearchViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton actionEmptyBtn, @NonNull ImageButton actionScan,
      @NonNull ImageButton actionUpBtn, @NonNull ImageButton actionVoiceBtn,
      @NonNull CoordinatorLayout searchLayout, @NonNull ProgressBar searchProgressBar,
      @NonNull EditText searchTextView, @NonNull RelativeLayout searchTopBar,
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached to any parent and has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below; a true attachToParent with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.material_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialSearchViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the error path can report the child that broke the chain.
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

      // Taken straight from the root instead of found by ID, so id is left unchanged. This cast
      // runs before the remaining five lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException even when later children are also missing.
      CoordinatorLayout searchLayout = (CoordinatorLayout) rootView;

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
      // The top bar must be a RelativeLayout. The generic result is checked by a cast on
      // assignment, so a different layout class throws ClassCastException rather than the
      // missing-view message.
      RelativeLayout searchTopBar = ViewBindings.findChildViewById(rootView, id);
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

      // This second cast of the same root cannot fail, because the earlier searchLayout cast has
      // already proved its type.
      return new MaterialSearchViewBinding((CoordinatorLayout) rootView, actionEmptyBtn, actionScan,
          actionUpBtn, actionVoiceBtn, searchLayout, searchProgressBar, searchTextView,
          searchTopBar, suggestionList, transparentView);
    }
    // Example: if suggestion_list is absent, id equals R.id.suggestion_list at the break, and
    // transparent_view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
