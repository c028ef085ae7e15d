/*
 * Lets callers show or hide a toolbar through two parameterless commands.
 */
package net.ixdavel.pellatia.infrastructure;

@Deprecated
public interface ToolbarToggle {

    void showToolbar();

    void hideToolbar();
}
