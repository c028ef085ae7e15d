/*
 * Plays an enforcement notification by passing the provider's audio job to the audio job player,
 * but only while the boolean preference "settings_enforcement_notification" is true. It plays
 * nothing of its own: the sound comes from whatever job the provider returns.
 */
package net.ixdavel.pellatia.navigation.enforcement.warning.notification;

import android.media.MediaPlayer;

import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.navigation.enforcement.warning.EnforcementNotification;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class SimpleEnforcementNotificationPlayer
        implements EnforcementNotificationPlayer {
    private static final String TAG = "SimpleEnforcementNotificationPlayer";

    // Constants

    private static final String ASSET_NAME = "warning/enforcement-simple.mp3";

    // Variables

    private AudioJobPlayer audioJobPlayer;
    private MediaPlayer mediaPlayer;

    private final NotificationJobProvider notificationJobProvider;

    public SimpleEnforcementNotificationPlayer(AudioJobPlayer audioJobPlayer, NotificationJobProvider
            notificationJobProvider) {
        this.audioJobPlayer = audioJobPlayer;
        this.notificationJobProvider = notificationJobProvider;
    }

    @Override
    public void playNotification(EnforcementNotification.Stage stage) {
        // The preference is read on every call, so turning the setting on or off applies from the
        // next notification.
        final boolean settingActive = PreferenceManager.getBoolean(
                "settings_enforcement_notification");

        if(settingActive) {
            // A job is requested from the provider each time, so it decides whether a fresh or a
            // reused job is played.
            audioJobPlayer.execute(notificationJobProvider.getNotificationJob());
        }
    }
}
