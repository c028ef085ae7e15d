/*
 * Handles the user's star rating after navigation. It logs a RatingStatistic with the rating, the
 * session id and whether the user chose to rate in the Play Store. For an eligible rating it first
 * shows a one-time dialog asking for a store rating. A counter of processed ratings and a shown
 * flag are kept in PreferenceManager, so eligibility survives restarts. The session id comes from
 * the latest initialized navigation state.
 */
package net.ixdavel.pellatia.navigation.statistics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.ixdavel.multiplatform.navigation.routing.state.NavigationState;
import net.ixdavel.multiplatform.navigation.routing.state.OnNavigationStateInitializedListener;
import net.ixdavel.pellatia.android.base.app.CurrentActivityProvider;
import net.ixdavel.pellatia.core.common.R;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class OnlineRatingStatisticsHandler implements RatingStatisticsHandler, OnNavigationStateInitializedListener {

	private static final String TAG = "OnlineRatingStatistics";

	private static final String RATING_BAR_COUNTER = "rating-bar-counter";
	private static final String RATED_IN_PLAY_STORE = "rated-in-play-store";

	private static final int MIN_COUNT_FOR_RATING_BAR_SHOWN = 3;
	private static final int MIN_RATING = 5;

	private static final String PLAY_STORE_ADDRESS = "https://play.google.com/store/apps/details?id=com.example.app"; //$NON-NLS-1$

	private CurrentActivityProvider currentActivityProvider;

	private int rating;
	/**
	 * Null until a dialog button is tapped, and logged as-is, so it is null in statistics sent
	 * before that.
	 */
	private Boolean ratedInPlayStore = null;
	private String sessionId = "";

	public OnlineRatingStatisticsHandler(CurrentActivityProvider currentActivityProvider) {
		this.currentActivityProvider = currentActivityProvider;
	}

	@Override
	public void processRating(int rating) {
		this.rating = rating;

		// On the dialog path the statistic is sent from the dialog's dismiss listener, after the
		// user's choice, instead of here.
		if (canShowPlayStoreDialog()) {
			handlePlayStoreDialog();
		} else {
			sendRatingStatistics();
		}

		// The counter rises after the check: the first two ratings see 0 and 1, so the third is
		// the earliest that can show the dialog.
		increaseCounter();
	}

	private boolean canShowPlayStoreDialog() {
		// All three must hold: the dialog was never shown, at least two ratings came before, and
		// the rating equals MIN_RATING (5).
		return !hasShownPlayStore() && getCounter() >= 2 && rating == MIN_RATING;
	}

	private void handlePlayStoreDialog() {
		openPlayStoreDialog();
		// The dialog is marked as shown as soon as it opens, whatever the user picks, so it
		// appears at most once while the preference is kept.
		setPlayStoreAsShown();
	}

	private int getCounter() {
		return PreferenceManager.getInt(RATING_BAR_COUNTER);
	}

	private void increaseCounter() {
		PreferenceManager.storeInt(RATING_BAR_COUNTER, getCounter() + 1);
	}


	private void openPlayStoreDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(currentActivityProvider.getCurrentActivity());
		// The dialog is not cancelable, so it closes only through a button. Each button sets
		// ratedInPlayStore before the dismiss triggers sendRatingStatistics.
		builder.setTitle(net.ixdavel.pellatia.R.string.rate_us_play_store_title)
				.setMessage(net.ixdavel.pellatia.R.string.rate_us_play_store_text)
				.setCancelable(false)
				.setPositiveButton(net.ixdavel.pellatia.R.string.rate_us_on_play_store, (di, which) -> {
					openPlayStore();
					ratedInPlayStore = true;
					di.dismiss();
				})
				.setNegativeButton(R.string.cancel, (di, which) -> {
					ratedInPlayStore = false;
					di.dismiss();
				})
				.setOnDismissListener(di -> sendRatingStatistics());

		builder.create().show();
	}

	private void setPlayStoreAsShown() {
		PreferenceManager.storeBoolean(RATED_IN_PLAY_STORE, true);
	}

	private boolean hasShownPlayStore() {
		return PreferenceManager.getBoolean(RATED_IN_PLAY_STORE);
	}

	private void openPlayStore() {
		Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
		playStoreIntent.setData(Uri.parse(PLAY_STORE_ADDRESS));
		// Starts the store view in a new task.
		playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		Activity currentActivity = currentActivityProvider.getCurrentActivity();
		currentActivity.startActivity(playStoreIntent);
	}

	private void sendRatingStatistics() {
		RatingStatistic ratingStatistic = new RatingStatistic();
		ratingStatistic.rating = rating;
		ratingStatistic.ratedInPlayStore = ratedInPlayStore;
		ratingStatistic.sessionId = sessionId;

		GMLog.o(TAG,
				Logger.EntryBuilder.getNewInstance()
						.add(ratingStatistic)
						.add(LogEntryKey.Subject.INFO)
						.build()
		);
	}

	@Override
	public void onNavigationStateInitialized(NavigationState navigationState) {
		// Later rating statistics carry this id until the next initialization.
		this.sessionId = navigationState.getSessionId();
	}

	static class RatingStatistic implements Serializable {
		@SerializedName("Rating")
		int rating;

		@SerializedName("RatedInPlayStore")
		Boolean ratedInPlayStore;

		@SerializedName("SessionId")
		String sessionId;
	}

}
