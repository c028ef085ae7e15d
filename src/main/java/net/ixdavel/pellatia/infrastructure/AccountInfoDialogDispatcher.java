/*
 * Declares a single callback that asks for the account info dialog to be shown.
 */
package net.ixdavel.pellatia.infrastructure;

public interface AccountInfoDialogDispatcher {
    @Deprecated
    void showAccountInfoDialog();
}
