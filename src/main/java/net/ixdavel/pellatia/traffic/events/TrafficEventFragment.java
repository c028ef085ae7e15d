/*
 * Shows one traffic event in a bottom sheet over the map. setTrafficEvent stores the event and
 * calls showTrafficEventInfo, which does nothing until initViews has created the sheet behaviour;
 * onResume calls it again for that case. The display fills the text fields and centres the camera
 * on the event, then after 300 ms expands the sheet, fades the content in, re-centres and may
 * speak the content. Thumb taps go to RatingRepository, and the result returns through onRated
 * only while the fragment is resumed. When the sheet reaches the hidden state, by a swipe or the
 * close button, the fragment is dismissed.
 */
package net.ixdavel.pellatia.traffic.events;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.ui.audio.player.AudioPlayer;
import net.ixdavel.multiplatform.navigation.ui.camera.CameraUpdate;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.SystemUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.feature.trafficevents.R;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraHandler;
import net.ixdavel.pellatia.map.infrastructure.camera.CameraUpdateBuilder;
import net.ixdavel.pellatia.persistence.PreferenceManager;
import net.ixdavel.pellatia.traffic.events.format.TrafficEventFormatter;
import net.ixdavel.pellatia.traffic.events.rating.RatingRepository;

@AndroidEntryPoint
public class TrafficEventFragment extends Hilt_TrafficEventFragment implements RatingRepository.OnRatedListener {

    public static final int DELAY_UNTIL_CONTINUE_NAVIGATION = 1;
    /**
     * Replaced by the word "Richtung" when the segment text is prepared for speech.
     */
    public static final String DIRECTION_ARROW = "➔";
    /**
     * Pattern handed to FormatUtils.convertTo for the event's update time: day.month.year, then
     * 24-hour hours and minutes.
     */
    private static final String READABLE_FORMAT = "dd.MM.yyyy, HH:mm";
    /**
     * Milliseconds between filling the sheet and expanding it.
     */
    private static final int ANIMATION_DELAY = 300;
    public static final long MIN_TIME_SINCE_LAST_TOUCH = TimeUnit.SECONDS.toMillis(5);

    @Inject
    public RatingRepository ratingRepository;
    @Inject
    public CameraHandler cameraHandler;
    @Inject
    public AudioPlayer audioPlayer;
    @Inject
    public NavigationSdk navigationSdk;
    @Inject
    public Handler handler;

    private View parentView;
    private TextView roadNumberText;
    private TextView segmentText;
    private TextView contentText;
    private TextView timeStamp;

    private View contentView;

    private View thumbsUp;
    private View thumbsDown;
    private View thumbsUpPressed;
    private View thumbsDownPressed;
    /**
     * Null until setTrafficEvent is called; showTrafficEventInfo returns early while it is null.
     */
    private TrafficEvent trafficEvent;
    private View trafficEventInfo;
    private BottomSheetBehavior<View> bottomSheetBehavior;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_traffic_event, null);
        return parentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyNavigationBarColor();
        // Views and the sheet behaviour are created only here, so bottomSheetBehavior stays null
        // before this point and showTrafficEventInfo waits for it.
        initViews();
    }

    private void applyNavigationBarColor() {
        WindowUtils.setNavigationBarColor(getActivity(), ResourceUtils.getColorByReference(getContext(), R.attr.mapBottomPanelBackgroundActionBar, Color.BLACK));
    }

    @Override
    public void onResume() {
        super.onResume();
        ratingRepository.setOnRatedListener(this);
        // Covers an event that was set before the views existed, and re-shows the event after the
        // fragment returns.
        showTrafficEventInfo();
        setRatingState(ratingRepository.getRating(trafficEvent.getId()));
    }

    @Override
    public void onPause() {
        // Set again in onResume, so the repository does not keep a sheet that is gone.
        ratingRepository.setOnRatedListener(null);
        super.onPause();
    }

    private void initViews() {
        trafficEventInfo = parentView.findViewById(R.id.traffic_event_info);
        // Tapping the sheet re-centres the camera on the event.
        trafficEventInfo.setOnClickListener(p -> moveCameraToTrafficEvent());

        bottomSheetBehavior = BottomSheetBehavior.from(trafficEventInfo);
        bottomSheetBehavior.setHideable(true);

        // The sheet starts hidden, so the later switch to STATE_EXPANDED slides it in.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Every path to the hidden state closes the fragment, including closeFragment.
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        contentView = parentView.findViewById(R.id.content_view);
        roadNumberText = parentView.findViewById(R.id.roadNumberText);
        segmentText = parentView.findViewById(R.id.segmentText);
        contentText = parentView.findViewById(R.id.contentText);
        timeStamp = parentView.findViewById(R.id.eventTimeStamp);

        View closeButton = parentView.findViewById(R.id.closeButton);
        // The layout may lack a close button, hence the null check.
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> closeFragment());
        }

        thumbsUp = parentView.findViewById(R.id.thumbsUp);
        thumbsDown = parentView.findViewById(R.id.thumbsDown);
        thumbsUpPressed = parentView.findViewById(R.id.thumbsUpPressed);
        thumbsDownPressed = parentView.findViewById(R.id.thumbsDownPressed);

        // The buttons are not changed here; the new state arrives through onRated.
        thumbsUp.setOnClickListener(v -> ratingRepository.rate(trafficEvent, RatingRepository.Rating.GOOD));
        thumbsDown.setOnClickListener(v -> ratingRepository.rate(trafficEvent, RatingRepository.Rating.BAD));
    }

    private void closeFragment() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void applyTrafficEventInfo() {
        roadNumberText.setText(trafficEvent.getRoadNumber());
        final String segment = TrafficEventFormatter.cleanUpSegment(trafficEvent.getSegment());
        segmentText.setText(segment);
        final String txt = trafficEvent.getContent();
        contentText.setText(TrafficEventFormatter.formatContent(txt.trim()));
        // If the update time cannot be converted, the timestamp row is hidden rather than the
        // whole display failing.
        try {
            timeStamp.setText(FormatUtils.convertTo(trafficEvent.getUpdatedOn(), READABLE_FORMAT));
            timeStamp.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            timeStamp.setVisibility(View.GONE);
        }
        // Hides empty fields and shows filled ones again.
        checkVisibility(roadNumberText);
        checkVisibility(segmentText);
        checkVisibility(contentText);
    }

    private void moveCameraToTrafficEvent() {
        try {
            // Flat, north-up view that animates over two seconds.
            final CameraUpdate cameraUpdate = getCameraBuilder()
                    .setTilt(0d)
                    .setBearing(0d)
                    .setDismissible(false).setDuration(Duration.Companion.fromSeconds(2))
                    .build();
            cameraHandler.animateCamera(cameraUpdate);
        } catch (Exception e) {
            GMAnalytics.INSTANCE.postError(e, Collections.emptyMap());
            GMLog.INSTANCE.e(e);
        }
    }

    private CameraUpdateBuilder getCameraBuilder() {
        final CameraUpdate.Padding padding = getCorrectPadding();
        // Fits the camera to the bounding box of the event's line, with space left below for the
        // sheet.
        final CameraUpdateBuilder cameraBuilder = cameraHandler.getCameraUpdateBuilderForBoundingBox(trafficEvent.getLine(), padding);

        // if the calculated zoom level is > MIN_ZOOM go for it..
        if (cameraBuilder.build().getZoom() > getZoomLevelByPriority(trafficEvent.getPriority())) {
            return cameraBuilder;
        } else {
            // ...else use the traffic event's position
            return CameraUpdateBuilder.getNewInstance()
                    .setPosition(trafficEvent.getPosition())
                    .setZoom(14.75d);
        }
    }

    private float getZoomLevelByPriority(int priority) {
        // Priority 0 has its own minimum zoom, and every other priority uses the priority-1 value.
        if (priority != 0) {
            return ResourceUtils.getFloat(getContext(), R.dimen.traffic_layer_priority_1_min_zoom);
        }
        return ResourceUtils.getFloat(getContext(), R.dimen.traffic_layer_priority_0_min_zoom);
    }

    /**
     * calculates the correct padding to ensure to position the event at the top of all surrounding UI elements.
     *
     * @return Padding
     */
    private CameraUpdate.Padding getCorrectPadding() {
        // 64 dp in pixels on each side. With a density of 2 this is 128 px, and a sheet measured
        // at 400 px makes the bottom 528 px, which keeps the event above the sheet.
        final int absolutePadding = WindowUtils.pxFromDp(getContext(), 64);
        final int bottomPadding = getBottomSheetHeight() + absolutePadding;
        return new CameraUpdate.Padding(absolutePadding, absolutePadding, absolutePadding, bottomPadding <= 0 ? absolutePadding : bottomPadding);
    }

    private int getBottomSheetHeight() {
        // Before the first layout the height is still 0, so the sheet is measured without limits
        // to get a usable height; otherwise the last measured value is reused.
        if (trafficEventInfo.getMeasuredHeight() == 0) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            trafficEventInfo.measure(measureSpec, measureSpec);
        }
        return trafficEventInfo.getMeasuredHeight();
    }

    public void setTrafficEvent(final TrafficEvent trafficEvent) {
        this.trafficEvent = trafficEvent;
        showTrafficEventInfo();
    }

    @SuppressLint("WrongConstant")
    private void showTrafficEventInfo() {
        if (bottomSheetBehavior == null || trafficEvent == null) {
            return;
        }

        // Content stays invisible while it is filled and the camera moves, then fades in once the
        // sheet expands.
        contentView.setVisibility(View.INVISIBLE);
        applyTrafficEventInfo();
        moveCameraToTrafficEvent();
        handler.postDelayed(() -> {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            AnimationUtils.fadeInView(contentView);
            // The camera is moved a second time after expansion, when the sheet's measured height
            // for the bottom padding is current.
            moveCameraToTrafficEvent();
            handleTextToSpeech();
        }, ANIMATION_DELAY);
    }

    private void handleTextToSpeech() {
        // Speech happens only with an active navigation state and the auto-play setting on.
        if (isPlaybackActive()) {
            // get location string
            String locationContent;
            final CharSequence text = segmentText.getText();
            if (text != null) {
                final String location = text.toString();
                locationContent = location.replace(DIRECTION_ARROW, "Richtung");
            } else {
                locationContent = null;
            }

            // The formatted content as shown in the view is what gets spoken.
            String content = contentText.getText().toString();
            audioPlayer.playTextToSpeech(content, null, false, 2L, null);
        }
    }

    /**
     * Determines if playback is not initially stopped and if auto play in settings is enabled.
     *
     * @return True if playback is active and auto play enabled
     */
    private boolean isPlaybackActive() {
        return navigationSdk.getNavigationState() != null && PreferenceManager.getBoolean(R.string.key_settings_auto_play_traffic_events);
    }

    private void checkVisibility(TextView view) {
        // Empty fields are collapsed with GONE, so they take no space in the sheet.
        if (StringUtils.isNullOrEmpty(view.getText())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setRatingState(RatingRepository.Rating rating) {
        // The chosen thumb is swapped for its pressed version while the other thumb stays plain;
        // NONE shows both plain thumbs.
        switch (rating) {
            case GOOD:
                thumbsDown.setVisibility(View.VISIBLE);
                thumbsUp.setVisibility(View.INVISIBLE);
                thumbsDownPressed.setVisibility(View.INVISIBLE);
                thumbsUpPressed.setVisibility(View.VISIBLE);
                break;
            case BAD:
                thumbsDown.setVisibility(View.INVISIBLE);
                thumbsUp.setVisibility(View.VISIBLE);
                thumbsUpPressed.setVisibility(View.INVISIBLE);
                thumbsDownPressed.setVisibility(View.VISIBLE);
                break;
            case NONE:
                thumbsDown.setVisibility(View.VISIBLE);
                thumbsUp.setVisibility(View.VISIBLE);
                thumbsDownPressed.setVisibility(View.INVISIBLE);
                thumbsUpPressed.setVisibility(View.INVISIBLE);
                break;
            default:
                /* no implementation needed */
                break;
        }
    }

    @Override
    public void onRated(String traffiEventId, RatingRepository.Rating rating) {
        // Confirms the rating with a toast, updates the thumbs and vibrates for 200 ms.
        PellatiaToast.show(ResourceUtils.getString(getContext(), R.string.toast_rating_done));
        setRatingState(rating);
        SystemUtils.vibrate(getContext(), 200);
    }
}
