/*
 * Methodless type under which the enforcement warning handler is bound.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning;

public interface EnforcementNotificationHandler {}
