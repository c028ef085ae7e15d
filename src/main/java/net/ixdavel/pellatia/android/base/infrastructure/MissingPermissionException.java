/*
 * Unchecked exception that carries the name of the missing permission; it passes no message to its
 * superclass, so getMessage() returns null.
 */
package net.ixdavel.pellatia.android.base.infrastructure;

public class MissingPermissionException extends RuntimeException {

    private String permission;

    public String getPermission() {
        return permission;
    }

    public MissingPermissionException(String permission) {
        this.permission = permission;
    }
}
