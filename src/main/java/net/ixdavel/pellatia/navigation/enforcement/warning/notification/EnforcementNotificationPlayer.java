/*
 * Declares the callback that plays a notification for a given enforcement warning stage.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning.notification;

import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotification;

public interface EnforcementNotificationPlayer {

    void playNotification(EnforcementNotification.Stage stage);
}
