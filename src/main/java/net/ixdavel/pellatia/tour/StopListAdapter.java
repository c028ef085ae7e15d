/*
 * Renders a tour's stops as an expandable list, with one group row and exactly one detail child
 * per stop. Stops sit in a single list; the lock guards clearing, replacing, the size check and
 * element reads. Group rows are recycled through ViewHolderGroup, which is reset before each bind.
 * A chain of apply methods then turns on only the badges that fit the stop's state, ETA,
 * appointment, geocoding accuracy and suspension alert. Child panels are inflated fresh on each
 * call, filled with shipment lines, driver info and business hours, then faded in. The
 * suspend-notification controller and navigation state provider come in through optional setters;
 * when they are absent, the alert time and waiting-time hint are not shown.
 */
package net.ixdavel.pellatia.tour;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.routing.state.NavigationStateProvider;
import net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.businesshours.BusinessHourView;
import net.ixdavel.pellatia.core.logger.GMLog;
import net.ixdavel.pellatia.core.logger.infrastructure.LogEntryKey;
import net.ixdavel.pellatia.core.logger.infrastructure.Logger;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.CourierRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.formatter.shipment.ShipmentFormatter;
import net.ixdavel.pellatia.notifications.SuspendNotificationController;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;
import net.ixdavel.pellatia.utils.ApplicationUtils;
import net.ixdavel.pellatia.utils.CourierUtils;
import net.ixdavel.pellatia.widgets.ExtraContentContainerLayout;

public class StopListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "TripExpandableListAdapter";
    /**
     * Length in milliseconds of the child panel's fade-in, as AlphaAnimation.setDuration expects.
     */
    private static final int CHILD_SHOW_DURATION = 350;

    private final TripFragment tripFragment;
    /**
     * Captured from the fragment once at construction and used for string lookups in child panels
     * and the waiting-time hint; other paths ask the fragment for its context again.
     */
    private final Context context;
    private final CourierRepository courierRepository;

    /**
     * Backs both groups and children: list position is group position and group id. It starts
     * empty, yet most accessors still null-check it.
     */
    private List<Tour.Stop> stops = new ArrayList<>();

    /**
     * Monitor shared by clear, setStops and the group and child getters, so a size check and the
     * element read after it see the same list.
     */
    private final Object lock = new Object();
    private SuspendNotificationController mSuspendNotificationController;
    private NavigationStateProvider navigationStateProvider;

    /**
     * Re-fetched at the start of every getGroupView and then used for that row's title and
     * subtitle.
     */
    private ListEntryFormatter<Tour.Stop> listEntryFormatter;

    /**
     * Reads the fragment's context immediately, so the context field holds whatever the fragment
     * returned at this moment.
     */
    StopListAdapter(TripFragment tripFragment, CourierRepository courierRepository) {
        context = tripFragment.getContext();
        this.tripFragment = tripFragment;
        this.courierRepository = courierRepository;
    }

    public void setSuspendNotificationController(
            SuspendNotificationController suspendNotificationController) {
        mSuspendNotificationController = suspendNotificationController;
    }

    public void setRoutingStateProvider(NavigationStateProvider navigationStateProvider) {
        this.navigationStateProvider = navigationStateProvider;
    }

    /**
     * Appends without notifying the list view; the row appears only after the caller triggers a
     * data-set change.
     */
    public void add(Tour.Stop stop) {
        if (stops == null) {
            stops = new ArrayList<>();
        }
        stops.add(stop);
    }

    /**
     * Appends in the given order; a null argument throws from ArrayList.addAll.
     */
    public void addAll(List<Tour.Stop> stops) {
        if (this.stops == null) {
            this.stops = new ArrayList<>();
        }
        this.stops.addAll(stops);
    }

    /**
     * Empties the list in place, so a list handed out earlier by getAll becomes empty too.
     */
    public void clear() {
        synchronized (lock) {
            if (stops != null) {
                stops.clear();
            }
        }
    }

    /**
     * Returns the live backing list, not a copy, so caller changes show up in the adapter; the
     * empty list built for the null case is not stored.
     */
    public List<Tour.Stop> getAll() {
        return stops == null ? new ArrayList<>() : stops;
    }

    @Override
    public int getGroupCount() {
        synchronized (lock) {
            return stops != null ? stops.size() : 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        synchronized (lock) {
            return groupPosition < stops.size() ? stops.get(groupPosition) : null;
        }
    }

    /**
     * Finds the stop through indexOf, so equals decides the match and an absent stop gives -1;
     * with no list it gives 0.
     */
    public int getGroupPosition(Object stop) {
        synchronized (lock) {
            return stops != null ? stops.indexOf(stop) : 0;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Binds one stop row in a fixed order: reset the recycled holder, apply the expand style and
     * last-row shadow, set the state badges, title and subtitle, then the state-specific block.
     * The reset must come first because the apply methods only switch views on, so without it a
     * badge from the previous stop would stay visible.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        listEntryFormatter = CourierUtils.getListEntryFormatter(tripFragment.getContext());

        final Tour.Stop stop = (Tour.Stop) getGroup(groupPosition);

        ViewHolderGroup viewHolder = getViewHolderGroup(convertView, parent);

        applyGroupStyle(isExpanded, viewHolder);

        // The last row shows its separator and shadow only while collapsed; when expanded,
        // getChildView shows the child's bottom separator for that group instead.
        if (isLastElement(groupPosition) && !isExpanded) {
            viewHolder.bottomSeparator.setVisibility(View.VISIBLE);
            viewHolder.lastItemShadow.setVisibility(View.VISIBLE);
        }

        if (stop != null) {
            initOptionsButton(stop, viewHolder.optionsButton);
            applyDeliveryState(stop, viewHolder);
            applyPlaceConfidence(stop, viewHolder);
            applyForceNextState(stop, viewHolder);

            // A failure in the announcement banner is logged and swallowed so the rest of the row
            // still gets bound.
            try {
                applyAnnouncementEta(stop, viewHolder);
            } catch (Exception e) {
                GMLog.o(this, Logger.EntryBuilder.getNewInstance()
                        .add("EtaAnnouncement")
                        .add(e)
                        .add(LogEntryKey.Subject.BUG_HUNT)
                        .build());
            }

            // Color int 0 is fully transparent, clearing any background left on the recycled
            // title.
            viewHolder.title.setBackgroundColor(0);
            viewHolder.title.setText(listEntryFormatter.getFormattedTitle(stop));
            viewHolder.subtitle.setText(listEntryFormatter.getFormattedSubTitle(stop));

            // Read back after setText so the check below uses what the formatter produced.
            CharSequence title = viewHolder.title.getText();

            // Stops without a formatted title get a fixed placeholder and an empty subtitle; for
            // open stops the order index is later prefixed to this placeholder.
            if (StringUtils.isNullOrEmpty(title)) {
                title = tripFragment.getString(R.string.no_address_available);
                viewHolder.title.setText(title);
                viewHolder.subtitle.setText(null);
            }

            // Passes the whole list because the destination check compares against its final
            // element.
            applyDestinationState(stops, stop, viewHolder);

            // Done stops show their delivery time; open or prioritised stops get appointment data,
            // a numbered title and an ETA; suspended stops get appointment data and the alert
            // time. Any other state keeps only the common badges set above.
            if (stop.getState() == Tour.Stop.State.DONE && stop.getState() != Tour.Stop.State.INVALID) {
                viewHolder.doneWrapper.setVisibility(View.VISIBLE);
                viewHolder.doneText.setVisibility(View.VISIBLE);
                viewHolder.doneText.setText(ArrivalTimeConverter.convertToString(stop.getDeliveryTime()));
            } else if (stop.getState() == Tour.Stop.State.OPEN || stop.getState() == Tour.Stop.State.PRIORITISED) {

                if (CourierUtils.hasAppointment(stop)) {
                    applyAppointmentData(groupPosition, stop, viewHolder);
                }

                // Replaces the title set above with the numbered form built from the same text.
                viewHolder.title.setText(getTitleWithOrderIndex(stop, title));
                applyEta(stop, viewHolder);
            } else if (stop.getState() == Tour.Stop.State.SUSPENDED) {
                applySuspendedState(stop, viewHolder);
            }
        }

        return viewHolder.view;
    }

    /**
     * Picks one of three banners by the absolute gap between announced and estimated arrival, and
     * each shows the announced time. Example: announced 10:00, estimated 10:40 is a 40-minute gap,
     * not under 30 but under 45, so the late banner shows. A gap of exactly 30 minutes already
     * counts as late, 45 or more as too late. If either time is null, nothing shows.
     */
    private void applyAnnouncementEta(Tour.Stop stop, ViewHolderGroup viewHolder) {
        Long announcedArrivalTime = stop.getAnnouncedArrivalTime();
        Long estimatedArrivalTime = stop.getEstimatedArrivalTime();

        if (announcedArrivalTime != null && estimatedArrivalTime != null) {
            Duration duration = Duration.Companion.fromMilliseconds(Math.abs(announcedArrivalTime - estimatedArrivalTime));
            if (duration.milliseconds() < Duration.Companion.fromMinutes(30).milliseconds()) {
                viewHolder.announcedEtaPerfectWrapper.setVisibility(View.VISIBLE);
                viewHolder.announcedEtaPerfectText.setText(ArrivalTimeConverter.convertToString(announcedArrivalTime));
            } else if (duration.milliseconds() < Duration.Companion.fromMinutes(45).milliseconds()) {
                viewHolder.announcedEtaLateWrapper.setVisibility(View.VISIBLE);
                viewHolder.announcedEtaLateText.setText(ArrivalTimeConverter.convertToString(announcedArrivalTime));
            } else {
                viewHolder.announcedEtaTooLateWrapper.setVisibility(View.VISIBLE);
                viewHolder.announcedEtaTooLateText.setText(ArrivalTimeConverter.convertToString(announcedArrivalTime));
            }
        }
    }

    /**
     * The wrapper always shows; a positive estimate shows its time with the icon, while null, zero
     * or a negative value shows the loading indicator instead.
     */
    private void applyEta(Tour.Stop stop, ViewHolderGroup viewHolder) {
        viewHolder.etaWrapper.setVisibility(View.VISIBLE);

        if (stop.getEstimatedArrivalTime() != null && stop.getEstimatedArrivalTime() > 0) {
            viewHolder.etaText.setVisibility(View.VISIBLE);
            viewHolder.etaIcon.setVisibility(View.VISIBLE);
            viewHolder.etaText.setText(ArrivalTimeConverter.convertToString(stop.getEstimatedArrivalTime()));
        } else {
            viewHolder.etaLoadingIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For the stop at index 2 with title "Title", this builds "3 • Title" and bolds the text
     * before the first space, which is just the number.
     */
    private CharSequence getTitleWithOrderIndex(Tour.Stop stop, CharSequence title) {
        final String template = "%s \u2022 %s";
        String titleWithIndex = String.format(template, getGroupPosition(stop) + 1, title);
        return FormatUtils.boldSubString(titleWithIndex, 0, titleWithIndex.indexOf(" "));
    }

    /**
     * Each of the three markers is set to visible or gone explicitly, so at most one shows, and
     * none for any other accuracy.
     */
    private void applyPlaceConfidence(Tour.Stop stop, ViewHolderGroup holder) {
        Tour.Stop.GeocodingAccuracy accuracy = stop.getPositionAccuracy();
        holder.placeConfidenceMedium.setVisibility(
                accuracy == Tour.Stop.GeocodingAccuracy.MEDIUM ? View.VISIBLE : View.GONE);
        holder.placeConfidenceBad.setVisibility(
                accuracy == Tour.Stop.GeocodingAccuracy.BAD ? View.VISIBLE : View.GONE);
        holder.placeConfidenceInvalid.setVisibility(
                accuracy == Tour.Stop.GeocodingAccuracy.NOT_AVAILABLE ? View.VISIBLE : View.GONE);
    }

    /**
     * The destination stop hides its options button with INVISIBLE, which keeps the button's space
     * in the layout; other stops open the stop dialog by id.
     */
    private void initOptionsButton(Tour.Stop stop, View optionsButton) {
        if (courierRepository.isDestination(stop)) {
            optionsButton.setVisibility(View.INVISIBLE);
        } else {
            optionsButton.setVisibility(View.VISIBLE);
            optionsButton.setOnClickListener(view -> tripFragment.showStopDialog(stop.getId()));
        }
    }

    private void applyDeliveryState(Tour.Stop stop, ViewHolderGroup viewHolder) {
        // Only the first job's action is checked, so a pickup listed after another job does not
        // show the badge.
        boolean hasPickup = stop.getJobs().get(0).getAction() == Tour.Stop.Job.Action.PICKUP;
        if (hasPickup) {
            viewHolder.pickUpIcon.setVisibility(View.VISIBLE);
            ViewUtils.setBackgroundColor(viewHolder.pickUpIcon, tripFragment.getResources().getColor(R.color.checkpoint_pick_up));
        }
    }

    /**
     * Resolves both colors from theme attributes on each bind; background and top border switch
     * together with expansion.
     */
    private void applyGroupStyle(boolean isExpanded, ViewHolderGroup viewHolder) {
        int defaultColor = ApplicationUtils.getColorByReference(tripFragment.getContext(), R.attr.tripItemBackground, -1);
        int expandedGroupColor = ApplicationUtils.getColorByReference(tripFragment.getContext(), R.attr.tripItemExpandedBackground, -1);
        viewHolder.content.setBackgroundColor(isExpanded ? expandedGroupColor : defaultColor);
        viewHolder.borderTop.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Inflates and tags a new row only when there is no view to recycle, otherwise reuses the
     * tagged holder. Reset runs in both cases, so the holder comes back with its optional badges
     * hidden.
     */
    private ViewHolderGroup getViewHolderGroup(View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(tripFragment.getFragmentActivity())
                    .inflate(R.layout.list_item_tour, parent, false);
            viewHolder = new ViewHolderGroup(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderGroup) convertView.getTag();
        }

        viewHolder.reset();
        return viewHolder;
    }

    /**
     * The waiting-time hint is computed only for the first row and only while navigation is
     * active, using the current route's arrival estimate.
     */
    private void applyAppointmentData(int groupPosition, Tour.Stop stop, ViewHolderGroup viewHolder) {
        showAppointment(viewHolder);
        applyTimeRestrictionsString(stop, viewHolder.appointmentText);

        Tour.Stop.Job.Appointment appointment = stop.getAppointment();
        if (groupPosition == 0 && isNavigating() && appointment != null) {
            applyWaitingTimeInfo(viewHolder, appointment.getFrom());
        }
    }

    /**
     * Estimates arrival as the route's update timestamp plus its remaining travel time and shows
     * the whole minutes left until the appointment opens. Example: updated at 12:00:00 with 20
     * minutes remaining gives 12:20:00; an appointment from 12:45:30 leaves 25 minutes, because
     * toMinutes drops the 30 seconds. Arriving at or after the start, or a gap under one minute,
     * shows nothing.
     */
    private void applyWaitingTimeInfo(ViewHolderGroup viewHolder, Long appointmentFrom) {
        Route route = navigationStateProvider.getNavigationState().getRoute();
        // With no route there is nothing to estimate from, so the hint stays hidden.
        if (route == null) return;

        long eta = route.getUpdateTimestamp() + route.getRemainingTravelTime().milliseconds();

        if (appointmentFrom != null && eta < appointmentFrom) {
            int minutesToWait = (int) TimeUnit.MILLISECONDS.toMinutes(appointmentFrom - eta);
            if (minutesToWait > 0) {
                final String template = String.format(context.getString(R.string.wait_because_of_appointment), minutesToWait);
                CharSequence string = FormatUtils.boldSubString(template, minutesToWait + " min");
                viewHolder.waitingTimeText.setText(string);
                viewHolder.waitingTimeTextWrapper.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * False when no provider was set, which keeps applyWaitingTimeInfo from ever reaching the
     * provider in that case.
     */
    private boolean isNavigating() {
        return (navigationStateProvider != null && navigationStateProvider.getNavigationState().getCurrentlyNavigating());
    }

    /**
     * Shows the appointment as for open stops. If an alert is scheduled for this stop, its time
     * shows in the error color once passed and in the suspended color while still ahead.
     */
    private void applySuspendedState(Tour.Stop stop, ViewHolderGroup viewHolder) {
        if (CourierUtils.hasAppointment(stop)) {
            showAppointment(viewHolder);
            applyTimeRestrictionsString(stop, viewHolder.appointmentText);
        }

        if (mSuspendNotificationController != null &&
                mSuspendNotificationController.hasNotificationScheduled(stop.getId())) {

            viewHolder.suspendNotificationTimeWrapper.setVisibility(View.VISIBLE);
            long alertTime = mSuspendNotificationController.getScheduledNotificationTime(stop.getId());
            viewHolder.suspendNotificationTimeWrapperText.setText(ArrivalTimeConverter.convertToString(alertTime));

            if (alertTime < System.currentTimeMillis()) {
                viewHolder.suspendNotificationTimeWrapperText
                        .setTextColor(tripFragment.getResources().getColor(R.color.error));
            } else {
                viewHolder.suspendNotificationTimeWrapperText
                        .setTextColor(tripFragment.getResources().getColor(R.color.checkpoint_suspended));
            }
        }
    }

    private void applyForceNextState(Tour.Stop stop, ViewHolderGroup viewHolder) {
        // Only prioritised stops show the force-next badge; reset hides it for every other state.
        if (stop.getState() == Tour.Stop.State.PRIORITISED) {
            viewHolder.forceNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares by identity, so only the object at the end of the list counts. The badge shows only
     * while that stop is OPEN, not when it is prioritised or done.
     */
    private void applyDestinationState(List<Tour.Stop> stops, Tour.Stop stop, ViewHolderGroup viewHolder) {
        if (stop == stops.get(stops.size() - 1) && stop.getState() == Tour.Stop.State.OPEN) {
            viewHolder.destination.setVisibility(View.VISIBLE);
        }
    }

    private void showAppointment(ViewHolderGroup viewHolder) {
        viewHolder.appointmentWrapper.setVisibility(View.VISIBLE);
    }

    private boolean isLastElement(int groupPosition) {
        return groupPosition == stops.size() - 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        synchronized (lock) {
            return stops != null ? stops.get(groupPosition) : null;
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, a single constant id suffices.
        return 0;
    }

    /**
     * Ignores convertView and inflates a new panel each call, so nothing carries over between
     * stops, and the fade-in runs on every bind. The divider is hidden when both the shipment and
     * extra sections end up with no children.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final Tour.Stop stopInfo = (Tour.Stop) getGroup(groupPosition);

        LayoutInflater inflater = LayoutInflater.from(tripFragment.getFragmentActivity());
        convertView = inflater.inflate(R.layout.list_item_tour_child, parent, false);

        ViewGroup shipmentInfoWrapper = (ViewGroup) convertView.findViewById(R.id.shipmentInfoWrapper);

        View bottomSeparator = convertView.findViewById(R.id.bottomSeparator);
        // Hidden by default and shown only for the last group, which pairs with the collapsed
        // last-row shadow in getGroupView.
        bottomSeparator.setVisibility(View.GONE);

        if(isLastElement(groupPosition)) {
            bottomSeparator.setVisibility(View.VISIBLE);
        }

        attachShipmentInfo(inflater, shipmentInfoWrapper, stopInfo);

        ExtraContentContainerLayout extraInfoWrapper = (ExtraContentContainerLayout) convertView.findViewById(R.id.extraContentContainer);

        populateExtraInfoWrapper(extraInfoWrapper, stopInfo);
        runOpenAnimation(extraInfoWrapper);

        if (shipmentInfoWrapper.getChildCount() == 0
                && extraInfoWrapper.getChildCount() == 0) {
            View dividerView = convertView.findViewById(R.id.divider);
            dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void runOpenAnimation(ExtraContentContainerLayout extraInfoWrapper) {
        // Fades from transparent to opaque over CHILD_SHOW_DURATION, easing in and out.
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(CHILD_SHOW_DURATION);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        extraInfoWrapper.startAnimation(fadeInAnimation);
    }

    /**
     * Stores a copy, so later changes to the caller's list do not reach the adapter. A null
     * argument empties the current list in place, which also empties any list getAll returned
     * earlier.
     */
    public void setStops(List<Tour.Stop> stops) {
        synchronized (lock) {
            if (stops != null) {
                this.stops = new ArrayList<>(stops);
            } else {
                this.stops.clear();
            }
        }
    }

    /**
     * The extra section is shown only if driver info or business hours added an entry, checked
     * after both had their turn.
     */
    private void populateExtraInfoWrapper(ExtraContentContainerLayout extraInfoWrapper, Tour.Stop stopInfo) {
        attachDriverInfo(extraInfoWrapper, stopInfo);
        attachBusinessHours(extraInfoWrapper, stopInfo);

        extraInfoWrapper.setVisibility(extraInfoWrapper.getChildCount() > 0 ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Adds a titled business-hours view only when the map has at least one day.
     */
    private void attachBusinessHours(ExtraContentContainerLayout extraInfoWrapper, Tour.Stop stop) {
        Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> businessHours = CourierUtils.getBusinessHours(stop);
        if (!businessHours.isEmpty()) {
            extraInfoWrapper.addView(context.getString(R.string.header_opening_hours),
                    BusinessHourView.getBusinessHoursView(context, businessHours));
        }
    }

    /**
     * Adds one shipment row per job whose formatted text is non-empty, in job order. The bucket
     * label is filled from the job when the stop reports bucket info and hidden otherwise. If no
     * rows were added, the wrapper's top and bottom padding are set to zero.
     */
    private void attachShipmentInfo(LayoutInflater inflater, ViewGroup shipmentInfoWrapper,
                                    Tour.Stop stopInfo) {

        List<Tour.Stop.Job> jobs = stopInfo.getJobs();
        boolean hasBucketInfo = stopInfo.getHasBucketInfo();

        if (!jobs.isEmpty()) {
            ShipmentFormatter shipmentInfoFormatter = CourierUtils.getShipmentFormatter(tripFragment.getContext());
            for (Tour.Stop.Job job : jobs) {
                CharSequence shipmentInfoText = shipmentInfoFormatter.generateShipmentString(job);
                if (!StringUtils.isNullOrEmpty(shipmentInfoText)) {
                    // Inflated without a parent, so the entry root's layout attributes are dropped
                    // and addView gives it the wrapper's default params.
                    View shipmentInfoEntry = inflater.inflate(R.layout.shipment_entry, null);
                    TextView itemDes = (TextView) shipmentInfoEntry.findViewById(R.id.shipmentInfo);
                    TextView bucketNumber = (TextView) shipmentInfoEntry.findViewById(R.id.bucketInfo);
                    if (hasBucketInfo) {
                        bucketNumber.setText(job.getBucketInfo());
                    } else {
                        bucketNumber.setVisibility(View.GONE);
                    }
                    itemDes.setText(shipmentInfoText);
                    shipmentInfoWrapper.addView(shipmentInfoEntry);
                }
            }
        }

        if (shipmentInfoWrapper.getChildCount() == 0) {
            ViewUtils.setPadding(shipmentInfoWrapper, Gravity.BOTTOM, 0);
            ViewUtils.setPadding(shipmentInfoWrapper, Gravity.TOP, 0);
        }
    }

    private void attachDriverInfo(ExtraContentContainerLayout extraInfoWrapper, Tour.Stop stopInfo) {
        // Driver info is added under its header only when the text is non-empty.
        if (!StringUtils.isNullOrEmpty(stopInfo.getDriverInfo())) {

            extraInfoWrapper.addView(context.getString(R.string.header_driver_info),
                    stopInfo.getDriverInfo());
        }
    }

    /**
     * Clears and hides the text first so no stale value survives. It then shows only if the
     * appointment has at least one bound and the formatter returns text. Only the text view is
     * toggled here; the callers show the wrapper.
     */
    private void applyTimeRestrictionsString(Tour.Stop stopInfo, TextView timeRestrictions) {

        timeRestrictions.setText(StringUtils.empty());
        timeRestrictions.setVisibility(View.GONE);

        Tour.Stop.Job.Appointment appointment = stopInfo.getAppointment();
        if (appointment == null || (appointment.getFrom() == null && appointment.getTill() == null)) {
            return;
        }

        String timeRestrictionString = FormatUtils.getTimeRestrictionString(
                tripFragment.getFragmentActivity(), appointment.getFrom(), appointment.getTill());

        if (!StringUtils.isNullOrEmpty(timeRestrictionString)) {
            timeRestrictions.setText(timeRestrictionString);
            timeRestrictions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Caches a group row's views once at inflation so binds avoid repeated findViewById; reset
     * hides the optional badges that the apply methods may turn on.
     */
    private static class ViewHolderGroup {

        View view;

        View content;

        View borderTop;

        TextView title;
        TextView subtitle;

        View waitingTimeTextWrapper;
        TextView waitingTimeText;

        View placeConfidenceBad;
        View placeConfidenceMedium;
        View placeConfidenceInvalid;

        View pickUpIcon;

        View forceNext;

        View destination;

        private final View appointmentWrapper;
        TextView appointmentText;
        ImageView appointmentIcon;

        TextView etaText;
        View etaIcon;
        View etaLoadingIndicator;
        View etaWrapper;

        TextView doneText;
        View doneWrapper;

        View announcedEtaPerfectWrapper;
        TextView announcedEtaPerfectText;

        View announcedEtaLateWrapper;
        TextView announcedEtaLateText;

        View announcedEtaTooLateWrapper;
        TextView announcedEtaTooLateText;

        View suspendNotificationTimeWrapper;
        TextView suspendNotificationTimeWrapperText;

        View bottomSeparator;
        View lastItemShadow;

        View optionsButton;

        public ViewHolderGroup(View view) {
            this.view = view;

            content = view.findViewById(R.id.navigation_drawer_item);

            borderTop = view.findViewById(R.id.borderTop);

            title = (TextView) view.findViewById(R.id.title);
            subtitle = (TextView) view.findViewById(R.id.subTitle);
            waitingTimeTextWrapper = view.findViewById(R.id.waiting_time_wrapper);
            waitingTimeText = (TextView) view.findViewById(R.id.waiting_time_text_view);

            placeConfidenceBad = view.findViewById(R.id.placeConfidenceBad);
            placeConfidenceMedium = view.findViewById(R.id.placeConfidenceMedium);
            placeConfidenceInvalid = view.findViewById(R.id.placeConfidenceInvalid);

            pickUpIcon = view.findViewById(R.id.pickUpWrapper);

            forceNext = view.findViewById(R.id.prioritizeStopWrapper);

            destination = view.findViewById(R.id.finalStopWrapper);

            appointmentWrapper = view.findViewById(R.id.appointmentWrapper);
            appointmentText = (TextView) view.findViewById(R.id.appointmentText);
            appointmentIcon = (ImageView) view.findViewById(R.id.appointmentIcon);

            etaText = (TextView) view.findViewById(R.id.etaText);
            etaIcon = view.findViewById(R.id.etaIcon);
            etaLoadingIndicator = view.findViewById(R.id.etaLoadingIndicator);
            etaWrapper = view.findViewById(R.id.etaWrapper);

            doneText = (TextView) view.findViewById(R.id.doneText);
            doneWrapper = view.findViewById(R.id.doneWrapper);

            announcedEtaPerfectWrapper = view.findViewById(R.id.etaAnnouncementPerfectWrapper);
            announcedEtaPerfectText = (TextView) view.findViewById(R.id.etaAnnouncementPerfectText);

            announcedEtaLateWrapper = view.findViewById(R.id.etaAnnouncementLateWrapper);
            announcedEtaLateText = (TextView) view.findViewById(R.id.etaAnnouncementLateText);

            announcedEtaTooLateWrapper = view.findViewById(R.id.etaAnnouncementTooLateWrapper);
            announcedEtaTooLateText = (TextView) view.findViewById(R.id.etaAnnouncementPerfectTooLateText);

            suspendNotificationTimeWrapper = view.findViewById(R.id.suspendNotificationTimeWrapper);
            suspendNotificationTimeWrapperText = (TextView) view.findViewById(R.id.suspendNotificationTimeText);

            bottomSeparator = view.findViewById(R.id.bottomSeparator);
            lastItemShadow = view.findViewById(R.id.last_item_shadow);

            optionsButton = view.findViewById(R.id.optionsButton);
        }

        /**
         * Only visibility is reset: texts keep the previous stop's values, but each is hidden, or
         * overwritten before its view is shown again.
         */
        public void reset() {
            waitingTimeTextWrapper.setVisibility(View.GONE);
            pickUpIcon.setVisibility(View.GONE);

            etaText.setVisibility(View.GONE);
            etaIcon.setVisibility(View.GONE);
            etaLoadingIndicator.setVisibility(View.GONE);
            etaWrapper.setVisibility(View.GONE);

            appointmentWrapper.setVisibility(View.GONE);
            appointmentText.setVisibility(View.GONE);

            placeConfidenceBad.setVisibility(View.GONE);
            placeConfidenceInvalid.setVisibility(View.GONE);
            placeConfidenceMedium.setVisibility(View.GONE);

            suspendNotificationTimeWrapper.setVisibility(View.GONE);

            bottomSeparator.setVisibility(View.GONE);
            lastItemShadow.setVisibility(View.GONE);

            destination.setVisibility(View.GONE);
            forceNext.setVisibility(View.GONE);

            doneText.setVisibility(View.GONE);
            doneWrapper.setVisibility(View.GONE);

            announcedEtaPerfectWrapper.setVisibility(View.GONE);
            announcedEtaLateWrapper.setVisibility(View.GONE);
            announcedEtaTooLateWrapper.setVisibility(View.GONE);
        }
    }
}
