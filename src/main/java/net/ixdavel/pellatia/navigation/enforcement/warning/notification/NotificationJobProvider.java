/*
 * Supplies the audio job that an enforcement notification plays.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning.notification;

import net.ixdavel.pellatia.audio.player.AudioJob;

public interface NotificationJobProvider {
    AudioJob getNotificationJob();
}
