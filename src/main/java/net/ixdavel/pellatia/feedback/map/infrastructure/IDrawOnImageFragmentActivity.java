/*
 * Callback interface whose single method, onDone, takes no arguments and returns nothing.
 */
package net.ixdavel.pellatia.feedback.map.infrastructure;

public interface IDrawOnImageFragmentActivity {
    void onDone();
}
