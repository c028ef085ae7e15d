/*
 * A bottom-sheet dialog that offers to stop navigation or cancel. It inflates its layout and makes
 * itself the click listener of both buttons. Each click is forwarded to an optional
 * StopNavigationDialogListener, with the dialog passed as the DialogInterface. Neither click
 * handler dismisses the dialog, so closing it is left to the listener.
 */
package net.ixdavel.pellatia.navigation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.ui.widget.sheet.PellatiaBottomSheetDialogFragment;

public class StopNavigationDialog extends PellatiaBottomSheetDialogFragment
    implements View.OnClickListener {
  private View parentView;
  private View cancelButton;
  private View stopNavigationButton;

  private StopNavigationDialogListener stopNavigationDialogListener;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null root means the root element's layout parameters are not applied
    // against the container, and container itself goes unused.
    parentView = inflater.inflate(R.layout.dialog_stop_navigation, null);

    // initViews looks up buttons inside parentView, so it must run after parentView is assigned.
    initViews();

    return parentView;
  }

  private void initViews() {
    stopNavigationButton = parentView.findViewById(R.id.stopNavigationButton);
    stopNavigationButton.setOnClickListener(this);
    cancelButton = parentView.findViewById(R.id.cancel);
    cancelButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    // A view whose id matches neither button falls through both branches and is ignored.
    final int id = v.getId();
    if (id == R.id.stopNavigationButton) {
      onStopNavigationClicked();
    } else if (id == R.id.cancel) {
      onCancelClicked();
    }
  }

  private void onStopNavigationClicked() {
    // The listener is read at click time, so it may be set or replaced any time before a click.
    // With none set, the click is silently dropped.
    if (stopNavigationDialogListener != null) {
      stopNavigationDialogListener.onStopNavigationClicked(this);
    }
  }

  private void onCancelClicked() {
    if (stopNavigationDialogListener != null) {
      stopNavigationDialogListener.onCancelClicked(this);
    }
  }

  /**
   * Passing null clears the listener, after which both buttons do nothing.
   */
  public void setStopNavigationDialogListener(
          StopNavigationDialogListener stopNavigationDialogListener) {
    this.stopNavigationDialogListener = stopNavigationDialogListener;
  }

  public interface StopNavigationDialogListener {
    void onStopNavigationClicked(DialogInterface dialogInterface);

    void onCancelClicked(DialogInterface dialogInterface);
  }
}
