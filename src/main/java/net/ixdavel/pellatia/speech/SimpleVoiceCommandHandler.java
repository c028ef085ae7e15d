/*
 * Speaks navigation voice commands on map location updates and plays any text list passed to
 * speak. On each update, while navigating with a route and with voice mode on, it tracks the first
 * command from VoiceCommandProvider. It then asks StageValidator for that command's stage and
 * builds text for one or all commands, split at break markers and with abbreviations converted.
 * Every request ends in queueUpNewVoiceCommands. That method checks the preference again, puts a
 * notification sound first if more than 30 seconds have passed since the last queued request, and
 * chains the jobs into one sequential AudioJob for AudioJobPlayer. Preference changes enable the
 * player and start or stop text-to-speech.
 */
package net.ixdavel.pellatia.speech;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.location.Location;
import net.ixdavel.multiplatform.core.units.Length;
import net.ixdavel.multiplatform.navigation.location.MapLocationProvider;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.audio.media.MediaPlayerJobFactory;
import net.ixdavel.pellatia.audio.player.AudioJob;
import net.ixdavel.pellatia.audio.player.AudioJobPlayer;
import net.ixdavel.pellatia.audio.tts.TextToSpeechHandler;
import net.ixdavel.pellatia.audio.tts.TextToSpeechJobFactory;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.navigation.voice.VoiceCommand;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandAudioJob;
import net.ixdavel.pellatia.navigation.voice.VoiceCommandHandler;
import net.ixdavel.pellatia.navigation.voice.validator.stage.StageValidator;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.persistence.infrastructure.PreferenceProvider;
import net.ixdavel.pellatia.speech.generator.VoiceCommandStringGenerator;
import net.ixdavel.pellatia.speech.utils.VoiceCommandUtils;

/**
 * This class is listening on map location updates and, while navigating, uses the distance to the next maneuver.
 * Out of these data points it will generate voice commands that the user will hear, when navigating.
 */
public class SimpleVoiceCommandHandler implements VoiceCommandHandler, MapLocationProvider.MapLocationUpdateListener, PreferenceProvider.OnPellatiaPreferenceChangeListener {

	private static final String TAG = "SimpleVoiceCommandHandler";
	/**
	 * 30 seconds as milliseconds (30000). This is the gap since the last queued request that must
	 * be exceeded before the notification sound is added again.
	 */
	private static final long MIN_TIME_FOR_NOTIFICATION = TimeUnit.SECONDS.toMillis(30);

	/**
	 * The first command from the latest processed update. A command that is not equal replaces it;
	 * an equal one only refreshes its distance and time.
	 */
	private VoiceCommand trackedVoiceCommand;
	private final VoiceCommandProvider voiceCommandProvider;
	private final NavigationStateProvider navigationStateProvider;
	private final VoiceCommandStringGenerator voiceCommandStringGenerator;
	private final AudioJobPlayer audioJobPlayer;
	private final StageValidator stageValidator;
	private TextToSpeechHandler textToSpeechHandler;
	private final Context context;
	/**
	 * Zero means nothing has been queued yet, so the first request always gets the notification
	 * sound, because the current time minus zero exceeds 30000.
	 */
	private long lastVoiceCommandTimeStamp = 0L;

	public SimpleVoiceCommandHandler(Context context,
			VoiceCommandProvider voiceCommandProvider,
			TextToSpeechHandler textToSpeechHandler,
			StageValidator stageValidator,
			NavigationStateProvider navigationStateProvider,
			VoiceCommandStringGenerator voiceCommandStringGenerator,
			AudioJobPlayer audioJobPlayer) {
		this.context = context;
		this.voiceCommandProvider = voiceCommandProvider;
		this.textToSpeechHandler = textToSpeechHandler;
		this.stageValidator = stageValidator;
		this.navigationStateProvider = navigationStateProvider;
		this.voiceCommandStringGenerator = voiceCommandStringGenerator;
		this.audioJobPlayer = audioJobPlayer;

		// Text-to-speech starts here only if voice mode is already on; otherwise
		// onPreferenceChanged starts it when the mode is switched on.
		if (PreferenceManager.getBoolean("saved_voice_command_mode")) {
			this.textToSpeechHandler.init();
		}
	}

	/**
	 * This listener will be called each time a location update was happening.
	 */
	@Override
	public void onMapLocationUpdated(Location location) {
		if (shouldProcessVoiceCommands()) {
			try {
				process();
			} catch (Exception e) {
				// Errors from one update are logged, so they never reach the location update
				// source and the next update is processed normally.
				GMLog.e(this, e);
			}
		}
	}

	private boolean shouldProcessVoiceCommands() {
		NavigationStateProvider.NavigationState navigationState = navigationStateProvider.getNavigationState();
		// All three must hold: navigation is active, a route exists, and the voice mode preference
		// is on.
		return (navigationState.getCurrentlyNavigating() && navigationState.getRoute() != null &&
				PreferenceManager.getBoolean("saved_voice_command_mode"));
	}

	@Override
	public void speak(List<String> commandStrings) {
		// Same as the two-argument form with no completion listener.
		speak(commandStrings, null);
	}

	@Override
	public void speak(List<String> commandStrings, VoiceCommandListener voiceCommandListener) {
		try {
			List<AudioJob> audioJobs = new ArrayList<>();

			for (String commandString : commandStrings) {
				// Each string becomes its own text-to-speech job, so the texts are spoken in list
				// order.
				AudioJob audioJob = TextToSpeechJobFactory.INSTANCE.create(commandString);
				audioJobs.add(audioJob);
			}

			// The queue step adds the optional sound and its preference check; when voice mode is
			// off, nothing plays and the listener is never called.
			queueUpNewVoiceCommands(audioJobs, voiceCommandListener);

		} catch (Exception e) {
			GMLog.e(TAG, e);
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////////
	// Inner logic
	/////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * This is the core of this class. If location updates can be processed, a new voice command will be generated using the information of the current voice command.
	 * The new voice command will then be communicated to the AudioJobPlayer.
	 */
	private void process() {
		List<VoiceCommand> voiceCommands = voiceCommandProvider.getVoiceCommands();
		// Nothing is announced for an empty list, and trackedVoiceCommand keeps its previous
		// value.
		if ( voiceCommands.isEmpty() ) return;
		updateCurrentVoiceCommand(voiceCommands.get(0));

		if (isReadyForNextVoiceCommand()) {
			// STAGE_2 announces only the next maneuver at its current distance. STAGE_1 combines
			// all commands at that distance. STAGE_0 combines all commands with a zero distance.
			// Any other stage announces nothing on this update.
			VoiceCommand.VoiceCommandStage stage = stageValidator.getVoiceCommandStage(trackedVoiceCommand);
			Length currentDistanceToManeuver = voiceCommands.get(0).getDistanceToManeuver();
			switch (stage) {
			case STAGE_2:
				processCommand(currentDistanceToManeuver, Arrays.asList(voiceCommands.get(0)));
				break;

			case STAGE_1:
				processCommand(currentDistanceToManeuver, voiceCommands);
				break;

			case STAGE_0:
				processCommand(Length.Companion.getZERO(), voiceCommands);
				break;

			default: break;
			}
		}
	}

	private boolean isReadyForNextVoiceCommand() {
		// Requires a tracked command with a known time to maneuver, and a destination that has not
		// been reached yet.
		return (trackedVoiceCommand != null
				&& trackedVoiceCommand.getTimeToManeuver() != null
				&& !navigationStateProvider.getNavigationState().getDestinationReached());
	}

	private void processCommand(
			Length currentDistanceToManeuver,
			List<VoiceCommand> voiceCommands) {
		try {
			String[] commandStrings;

			// The list is never empty here because process returns early on an empty list. More
			// than one command goes through the combined generator, and exactly one goes through
			// the single-command generator.
			if ( voiceCommands.size() > 1 ) {
				commandStrings = postProcessCommands(voiceCommandStringGenerator.generateCombinedCommandString(currentDistanceToManeuver,
						voiceCommands.toArray(new VoiceCommand[0])));
			}
			else {
				commandStrings = postProcessCommands(voiceCommandStringGenerator.generateCommandString(currentDistanceToManeuver, voiceCommands.get(0)));
			}

			List<AudioJob> audioJobs = new ArrayList<>();

			for (String commandString : commandStrings) {
				AudioJob audioJob = TextToSpeechJobFactory.INSTANCE.create(commandString);
				audioJobs.add(audioJob);
			}

			// The spoken parts become one sequential job, wrapped with the first command and the
			// navigation state, and queued as a single item. The queue step wraps it again with
			// the optional sound.
			AudioJob sequentialAudioJob = AudioJob.Factory.INSTANCE.create(audioJobs);
			VoiceCommandAudioJob audioJob = new VoiceCommandAudioJob(navigationStateProvider, voiceCommands.get(0), sequentialAudioJob);
			queueUpNewVoiceCommands(Collections.singletonList(audioJob), null);

		} catch (Exception e) {
			GMLog.e(e);
		}
	}

	private synchronized boolean shouldPlayNotificationSound() {
		// For example, if the last request was at 100000 ms and now is 125000 ms, the gap of 25000
		// is not above 30000, so there is no sound. The absolute value also counts a clock moved
		// back by more than 30 seconds as elapsed time.
		return Math.abs(System.currentTimeMillis() - lastVoiceCommandTimeStamp) > MIN_TIME_FOR_NOTIFICATION;
	}

	private void queueUpNewVoiceCommands(List<AudioJob> audioJobs, VoiceCommandListener voiceCommandListener) {
		if (PreferenceManager.getBoolean("saved_voice_command_mode")) {
			// Copied so that adding the sound never changes the caller's list.
			List<AudioJob> audioJobsWithSound = new ArrayList<>(audioJobs);

			if (shouldPlayNotificationSound()) {
				AudioJob audioJob = MediaPlayerJobFactory.INSTANCE.create("appointed.mp3");
				// Inserted at index 0 so the sound plays before any speech.
				audioJobsWithSound.add(0, audioJob);
			}

			AudioJob sequentialAudioJob = AudioJob.Factory.INSTANCE.create(audioJobsWithSound);

			sequentialAudioJob.addListener(new AudioJob.Listener() {
				@Override
				public void onStart() {}

				@Override
				public void onDone() {
					// The listener gets onDone after success and also after an error, so callers
					// receive one completion signal either way; onStart is ignored.
					if (voiceCommandListener != null) {
						voiceCommandListener.onDone();
					}
				}

				@Override
				public void onError(Exception e) {
					net.ixdavel.multiplatform.core.logging.GMLog.INSTANCE.e(TAG, e);

					if (voiceCommandListener != null) {
						voiceCommandListener.onDone();
					}
				}
			});

			GMLog.d(TAG, "Passing jobs to audio player: " + Arrays.toString(audioJobsWithSound.toArray()));

			audioJobPlayer.execute(sequentialAudioJob);

			// Stamped when the job is handed to the player, not when playback ends, so the
			// 30-second gap counts from queuing.
			lastVoiceCommandTimeStamp = System.currentTimeMillis();
		}
	}

	/**
	 * Splits the speech commands at speech breaks and converts abbreviations.
	 * @return Formatted speech strings
	 */
	private String[] postProcessCommands(String... raw) {
		List<String> processedCommands = new ArrayList<>();

		for (String command : raw) {
			// For example, "Turn left!SPEECH_BREAK!then right" becomes "Turn left" and "then
			// right", each with abbreviations converted. Empty pieces from neighbouring or leading
			// markers are dropped.
			if (StringUtils.contains(command, "!SPEECH_BREAK!")) {
				String[] split = command.split("!SPEECH_BREAK!");
				for (String s : split) {
					if ( !StringUtils.isNullOrEmpty(s) ) {
						processedCommands.add(VoiceCommandUtils.convertAbbreviations(context, s));
					}
				}
			}
			else {
				// A command without a marker stays one string and is not filtered, even when it is
				// empty.
				processedCommands.add(VoiceCommandUtils.convertAbbreviations(context, command));
			}
		}

		return processedCommands.toArray(new String[0]);
	}

	/**
	 * Update the current voice command, either its data or set a new voice command.
	 * @param currentVoiceCommand Source for the properties to update the internal voice command.
	 */
	private void updateCurrentVoiceCommand(VoiceCommand currentVoiceCommand) {

		// equals decides whether this is the same command. A null tracked command always counts as
		// different, so the first command is registered. For an equal command the tracked object
		// is kept and only its distance and time are refreshed.
		if (!currentVoiceCommand.equals(trackedVoiceCommand)) {
			trackedVoiceCommand = currentVoiceCommand;
			GMLog.d(TAG, "Registering new tracked voice command[%s]", currentVoiceCommand.toString());
		}
		else {
			GMLog.d(TAG, "Updating properties of tracked voice command[%s]", trackedVoiceCommand.toString());
			trackedVoiceCommand.setDistanceToManeuver(currentVoiceCommand.getDistanceToManeuver());
			trackedVoiceCommand.setTimeToManeuver(currentVoiceCommand.getTimeToManeuver());
		}
	}

	@Override
	public void onPreferenceChanged(String key) {
		// Only the voice mode key matters. The player is enabled to match the setting, and
		// text-to-speech is started when the mode turns on and shut down when it turns off.
		if (org.apache.commons.lang3.StringUtils.equals("saved_voice_command_mode", key)) {
			audioJobPlayer.setEnabled(PreferenceManager.getBoolean("saved_voice_command_mode"));
			if (PreferenceManager.getBoolean("saved_voice_command_mode")) {
				textToSpeechHandler.init();
			} else {
				textToSpeechHandler.shutdown();
			}
		}
	}
}
