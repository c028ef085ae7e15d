/*
 * Contract for a sheet: an id used as its key, heights, draggability, and hooks for requested and
 * reported states.
 */
package net.ixdavel.pellatia.ui.bottomsheets.model;

public interface BottomSheet {

    int getId();

    int getState();

    void onStateChanged(int newState);

    void onStateSet(int state);

    int getPeekHeight();

    boolean isDraggable();

    int getExpandedHeight();
}
