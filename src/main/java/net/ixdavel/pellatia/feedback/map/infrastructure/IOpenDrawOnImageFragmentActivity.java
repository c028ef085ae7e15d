/*
 * Single no-argument callback, openDrawOnImageFragment, for whatever class implements this
 * interface.
 */
package net.ixdavel.pellatia.feedback.map.infrastructure;

public interface IOpenDrawOnImageFragmentActivity {
    void openDrawOnImageFragment();
}
