/*
 * Feeds an expandable list with a tour's entries, where each group is either a shift break or a
 * stop, and each stop group has exactly one child listing that stop's jobs. setListEntries
 * replaces the backing list with a copy under a lock, and the count and lookup methods read it
 * under the same lock. A stop row is bound by taking a recycled or freshly inflated row holder,
 * resetting its optional indicators to hidden, and then letting the apply helpers reveal only what
 * the stop's state, appointments and arrival times call for. Because of this, the reset must
 * happen before any apply step, or a recycled row would keep badges from the stop it showed
 * before.
 */
package net.ixdavel.pellatia.tour.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.TourRepository;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.feature.navigation.R;
import net.ixdavel.pellatia.tour.TourFragment;
import net.ixdavel.pellatia.tour.job.JobViewHelper;
import net.ixdavel.pellatia.ui.converters.ArrivalTimeConverter;
import net.ixdavel.pellatia.utils.ApplicationUtils;
import net.ixdavel.pellatia.utils.CourierUtils;

public class StopListAdapter extends BaseExpandableListAdapter {

    /**
     * Fade-in length in milliseconds for each job view in an expanded stop.
     */
    private static final int CHILD_SHOW_DURATION = 350;

    private final Context context;
    private final TourFragment tourFragment;
    private final TourRepository tourRepository;
    /**
     * Guards reads and replacement of listEntries, so the count and lookups see one list.
     */
    private final Object lock = new Object();

    /**
     * Starts as an empty list so the group count is zero before the first setListEntries call.
     */
    private List<ListEntry> listEntries = Collections.emptyList();

    /**
     * The context is read from the fragment once, here, and is then used for inflating child views
     * and for resolving strings.
     */
    public StopListAdapter(TourFragment tourFragment, TourRepository tourRepository) {
        this.context = tourFragment.getContext();
        this.tourFragment = tourFragment;
        this.tourRepository = tourRepository;
    }

    /**
     * Empties the current list in place while holding the lock.
     */
    public void clear() {
        synchronized (lock) {
            if (listEntries != null) {
                listEntries.clear();
            }
        }
    }

    @Override
    public int getGroupCount() {
        synchronized (lock) {
            return listEntries != null ? listEntries.size() : 0;
        }
    }

    /**
     * Only stop entries expand, to a single job panel. Shift breaks, and positions past the end
     * (for which getGroup returns null), have no children.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition) instanceof ListEntry.StopEntry ? 1 : 0;
    }

    /**
     * Returns null for positions at or past the end. shouldShowShadow relies on this when it looks
     * one row ahead of the last row.
     */
    @Override
    public Object getGroup(int groupPosition) {
        synchronized (lock) {
            if (groupPosition < listEntries.size()) {
                return listEntries.get(groupPosition);
            }

            return null;
        }
    }

    /**
     * The child's data is the group's own entry, because a stop has only one child. childPosition
     * therefore does not affect the result.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        synchronized (lock) {
            return listEntries != null ? listEntries.get(groupPosition) : null;
        }
    }

    /**
     * Ids are plain positions. Since hasStableIds returns false, the list view does not rely on
     * them surviving data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Every group has at most one child, so a constant id is enough.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // A position past the end gives null here. The null falls through to the blank, reset row
        // further down.
        ListEntry entry = (ListEntry) getGroup(groupPosition);

        // Shift breaks get a view built by the helper each time and return before any stop styling
        // or holder use.
        if (entry instanceof ListEntry.ShiftBreakEntry) {
            Tour.ShiftBreak shiftBreak = ((ListEntry.ShiftBreakEntry) entry).getShiftBreak();
            return StopListAdapterHelper.createShiftBreakView(context, shiftBreak);
        }

        // The holder is obtained, and reset, before any styling, so each apply step below only has
        // to turn indicators on.
        GroupViewHolder viewHolder = getGroupViewHolder(convertView, parent);

        if (entry == null) {
            return viewHolder.view;
        }

        // Every entry that is not a shift break is treated as a stop entry.
        Tour.Stop stop = ((ListEntry.StopEntry) entry).getStop();
        ListEntryFormatter<Tour.Stop> formatter = CourierUtils.getListEntryFormatter(tourFragment.getContext());

        applyGroupStyle(isExpanded, viewHolder);

        // Shown when the row is collapsed and is either last or followed by a shift break.
        if (shouldShowShadow(groupPosition, isExpanded)) {
            viewHolder.lastItemShadow.setVisibility(View.VISIBLE);
        }

        // A collapsed last row draws its own bottom separator. When the row is expanded, the child
        // view draws it instead.
        if (isLastElement(groupPosition) && !isExpanded) {
            viewHolder.bottomSeparator.setVisibility(View.VISIBLE);
        }

        if (stop != null) {
            initOptionsButton(stop, viewHolder.optionsButton);

            applyDeliveryState(stop, viewHolder);
            applyPlaceConfidence(stop, viewHolder);
            applyForceNextState(stop, viewHolder);
            applyBucket(stop, viewHolder);

            // A failure while comparing the announced and estimated arrival is reported to
            // analytics, and the rest of the row still renders.
            try {
                applyAnnouncementEta(stop, viewHolder);
            } catch (Exception e) {
                GMAnalytics.INSTANCE.postError(e, Collections.<String, Object>emptyMap());
            }

            // The title is set first and then read back, so the empty check covers whatever the
            // formatter produced.
            viewHolder.title.setBackgroundColor(Color.TRANSPARENT);
            viewHolder.title.setText(formatter.getFormattedTitle(stop));
            viewHolder.subtitle.setText(formatter.getFormattedSubTitle(stop));

            CharSequence title = viewHolder.title.getText();
            if (StringUtils.isNullOrEmpty(title)) {
                viewHolder.title.setText(tourFragment.getString(R.string.no_address_available));
                viewHolder.subtitle.setText(null);
            }

            applyDestinationState(stop, viewHolder);

            // DONE shows the delivery time. OPEN and PRIORITISED show appointment data, a numbered
            // title and the ETA. SUSPENDED shows only the appointment text. Other states add
            // nothing beyond the common fields.
            if (stop.getState() == Tour.Stop.State.DONE && stop.getState() != Tour.Stop.State.INVALID) {
                viewHolder.doneWrapper.setVisibility(View.VISIBLE);
                viewHolder.doneText.setVisibility(View.VISIBLE);
                viewHolder.doneText.setText(ArrivalTimeConverter.convertToString(stop.getDeliveryTime()));
            } else if (stop.getState() == Tour.Stop.State.OPEN || stop.getState() == Tour.Stop.State.PRIORITISED) {
                if (CourierUtils.hasAppointment(stop)) {
                    applyAppointmentData(stop, viewHolder);
                }

                // The number is put in front of the title text already shown, which may be the
                // no-address fallback.
                viewHolder.title.setText(getTitleWithOrderIndex(stop, viewHolder.title.getText()));
                applyEta(stop, viewHolder);
            } else if (stop.getState() == Tour.Stop.State.SUSPENDED) {
                applySuspendedState(stop, viewHolder);
            }
        }

        return viewHolder.view;
    }

    /**
     * Example with entries [stop, stop, break]: row 1 is followed by a break, so it gets a shadow;
     * row 0 is followed by a stop, so it does not. For the last row, getGroup(size) returns null,
     * and the isLastElement check decides instead.
     */
    private boolean shouldShowShadow(int groupPosition, boolean isExpanded) {
        Object nextElement = getGroup(groupPosition + 1);
        return (nextElement instanceof ListEntry.ShiftBreakEntry || isLastElement(groupPosition)) && !isExpanded;
    }

    /**
     * The label is shown only when the stop reports bucket info. Otherwise it stays hidden from
     * reset.
     */
    private void applyBucket(Tour.Stop stop, GroupViewHolder viewHolder) {
        if (stop.getHasBucketInfo()) {
            viewHolder.bucketInfo.setText(stop.getBucketInfo());
            viewHolder.bucketInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sorts the absolute gap between the announced and estimated arrival into three bands: under
     * 30 minutes is perfect, 30 up to under 45 is late, and anything larger is too late. Example:
     * announced 10:00 and estimated 10:40 gives 40 minutes, which is the late band. Arriving early
     * counts the same as arriving late, because the gap is absolute. If either time is null, no
     * band is shown.
     */
    private void applyAnnouncementEta(Tour.Stop stop, GroupViewHolder viewHolder) {
        Long announcedEta = stop.getAnnouncedArrivalTime();
        Long estimatedEta = stop.getEstimatedArrivalTime();

        if(announcedEta != null && estimatedEta != null) {
            long abs = Math.abs(announcedEta - estimatedEta);

            Duration diff = Duration.Companion.fromMilliseconds(abs);

            if(diff.inWholeMilliseconds() < Duration.Companion.fromMinutes(30).inWholeMilliseconds()){
                viewHolder.announcedEtaPerfectWrapper.setVisibility(View.VISIBLE);
                viewHolder.announcedEtaPerfectText.setText(ArrivalTimeConverter.convertToString(announcedEta));
            } else if(diff.inWholeMilliseconds() < Duration.Companion.fromMinutes(45).inWholeMilliseconds()) {
                viewHolder.announcedEtaLateWrapper.setVisibility(View.VISIBLE);
                viewHolder.announcedEtaLateText.setText(ArrivalTimeConverter.convertToString(announcedEta));
            } else {
                viewHolder.announcedEtaTooLateWrapper.setVisibility(View.VISIBLE);
                viewHolder.announcedEtaTooLateText.setText(ArrivalTimeConverter.convertToString(announcedEta));
            }
        }

    }

    /**
     * The wrapper is always shown for open stops. A positive estimate shows the time and icon.
     * Without one, the spinner appears only while the stop is still processing.
     */
    private void applyEta(Tour.Stop stop, GroupViewHolder viewHolder) {
        GMLog.INSTANCE.d("processing: " + stop.getProcessing());

        viewHolder.etaWrapper.setVisibility(View.VISIBLE);
        if (stop.getEstimatedArrivalTime() != null && stop.getEstimatedArrivalTime() > 0) {
            viewHolder.etaText.setVisibility(View.VISIBLE);
            viewHolder.etaIcon.setVisibility(View.VISIBLE);
            viewHolder.etaText.setText(ArrivalTimeConverter.convertToString(stop.getEstimatedArrivalTime()));
        } else if (stop.getProcessing()) {
            viewHolder.etaLoadingIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.etaLoadingIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The number comes from the index stored in the stop's entry, not from its adapter position,
     * and stops not found keep the plain title. Example: stored index 2 gives "3 • Main St", with
     * "3" in bold up to the first space.
     */
    private CharSequence getTitleWithOrderIndex(Tour.Stop stop, CharSequence title) {
        int tripIndex = getGroupPosition(stop);
        if (tripIndex < 0) {
            return title;
        }

        // since we want to start with one and not with zero
        tripIndex++;

        String charSequence = String.format("%s \u2022 %s", tripIndex, title);
        return FormatUtils.boldSubString(charSequence, 0, charSequence.indexOf(" "));
    }

    /**
     * Each indicator is set explicitly on every bind. At most one of the three is visible, and
     * accuracies other than these three hide all of them.
     */
    private void applyPlaceConfidence(Tour.Stop stop, GroupViewHolder viewHolder) {
        Tour.Stop.GeocodingAccuracy positionAccuracy = stop.getPositionAccuracy();

        viewHolder.placeConfidenceMedium.setVisibility(positionAccuracy == Tour.Stop.GeocodingAccuracy.MEDIUM ? View.VISIBLE : View.GONE);
        viewHolder.placeConfidenceBad.setVisibility(positionAccuracy == Tour.Stop.GeocodingAccuracy.BAD ? View.VISIBLE : View.GONE);
        viewHolder.placeConfidenceInvalid.setVisibility(positionAccuracy == Tour.Stop.GeocodingAccuracy.NOT_AVAILABLE ? View.VISIBLE : View.GONE);
    }

    /**
     * A destination stop keeps the button's space but hides it, with INVISIBLE. Other stops get a
     * fresh listener on every bind, so a recycled row always opens the dialog for its current stop
     * id.
     */
    private void initOptionsButton(Tour.Stop stop, View optionsButton) {

        if (tourRepository.isDestination(stop)) {
            optionsButton.setVisibility(View.INVISIBLE);
        } else {
            optionsButton.setVisibility(View.VISIBLE);
            optionsButton.setOnClickListener((view) -> tourFragment.showStopDialog(stop.getId()));
        }
    }

    private void applyDeliveryState(Tour.Stop stop, GroupViewHolder viewHolder) {
        // Only the first job decides the pickup marker, so the stop must have at least one job.
        Tour.Stop.Job mainJob = stop.getJobs().get(0);

        if (mainJob.getAction() == Tour.Stop.Job.Action.PICKUP) {
            viewHolder.pickUpIcon.setVisibility(View.VISIBLE);
            ViewUtils.setBackgroundColor(viewHolder.pickUpIcon, tourFragment.getResources().getColor(net.ixdavel.pellatia.R.color.checkpoint_pick_up));
        }
    }

    /**
     * Both colours come from theme attributes, with white as the fallback. The top border appears
     * only on expanded rows.
     */
    private void applyGroupStyle(boolean isExpanded, GroupViewHolder viewHolder) {
        int normalColor = ApplicationUtils.getColorByReference(tourFragment.getContext(), net.ixdavel.pellatia.R.attr.tripItemBackground, Color.WHITE);
        int expandedColor = ApplicationUtils.getColorByReference(tourFragment.getContext(), net.ixdavel.pellatia.R.attr.tripItemExpandedBackground, Color.WHITE);
        viewHolder.content.setBackgroundColor(isExpanded ? expandedColor : normalColor);
        viewHolder.borderTop.setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A convertView is reused only if it carries a holder tag. Otherwise list_item_stop is
     * inflated and tagged. The holder is reset in both cases.
     */
    private GroupViewHolder getGroupViewHolder(View convertView, ViewGroup parent) {

        GroupViewHolder groupViewHolder;
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(tourFragment.getActivity()).inflate(net.ixdavel.pellatia.R.layout.list_item_stop, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.reset();

        return groupViewHolder;
    }

    /**
     * Shows the appointment text. The waiting-time hint is computed only for a single appointment
     * with a known ETA, and any error there goes to analytics.
     */
    private void applyAppointmentData(Tour.Stop stop, GroupViewHolder viewHolder) {
        showAppointment(viewHolder);
        applyTimeRestrictionsString(stop, viewHolder.appointmentText);

        List<Tour.Stop.Appointment> appointments = stop.getAppointments();

        if (appointments.size() == 1 && stop.getEstimatedArrivalTime() != null) {
            try {
                applyWaitingTimeInfo(viewHolder, appointments.get(0).getFrom(), stop.getEstimatedArrivalTime());
            } catch (Exception e) {
                GMAnalytics.INSTANCE.postError(e, Collections.<String, Object>emptyMap());
            }
        }
    }

    /**
     * Waiting minutes are the gap between appointment start and ETA, truncated to whole minutes.
     * Example: start 14:00 and ETA 13:20:30 gives 39 minutes, shown with "39 min" in bold. An ETA
     * of 13:59:30 gives 0, so no hint is shown. eta must be non-null, because it is unboxed in the
     * comparison.
     */
    private void applyWaitingTimeInfo(GroupViewHolder viewHolder, final Long appointmentStart, final Long eta) {
        if (appointmentStart != null && eta < appointmentStart) {
            int waitingTime = (int) TimeUnit.MILLISECONDS.toMinutes(appointmentStart - eta);

            if (waitingTime > 0) {
                String text = String.format(context.getString(net.ixdavel.pellatia.R.string.wait_because_of_appointment), waitingTime);
                CharSequence content = FormatUtils.boldSubString(text, waitingTime + " min");

                viewHolder.waitingTimeText.setText(content);
                viewHolder.waitingTimeTextWrapper.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Suspended stops show only the appointment text, with no ETA or waiting time.
     */
    private void applySuspendedState(Tour.Stop stop, GroupViewHolder viewHolder) {
        if (CourierUtils.hasAppointment(stop)) {
            showAppointment(viewHolder);
            applyTimeRestrictionsString(stop, viewHolder.appointmentText);
        }
    }

    /**
     * The text view is cleared and hidden first, so it only appears when a message is produced.
     * The HashSet merges appointments that compare equal. With one distinct appointment, the first
     * list entry supplies the time range. Any other count, including zero, shows "N appointments"
     * using the distinct count.
     */
    private void applyTimeRestrictionsString(Tour.Stop stop, TextView textView) {
        textView.setText(StringUtils.empty());
        textView.setVisibility(View.GONE);

        Set<Tour.Stop.Appointment> types = new HashSet<>(stop.getAppointments());

        if (types.size() == 1) {
            Tour.Stop.Appointment appointment = stop.getAppointments().get(0);

            // If both bounds are null, nothing is shown. An empty formatted string also leaves the
            // view hidden.
            if (appointment.getFrom() != null || appointment.getTill() != null) {
                String message = CourierUtils.getTimeRestrictionString(context, appointment.getFrom(), appointment.getTill());
                if (!StringUtils.isNullOrEmpty(message)) {
                    textView.setText(message);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            String appointmentsText = ResourceUtils.getString(context, net.ixdavel.pellatia.R.string.appointments);
            textView.setText(types.size() + " " + appointmentsText);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void applyForceNextState(Tour.Stop stop, GroupViewHolder viewHolder) {
        if (stop.getState() == Tour.Stop.State.PRIORITISED) {
            viewHolder.forceNext.setVisibility(View.VISIBLE);
        }
    }

    private void applyDestinationState(Tour.Stop stop, GroupViewHolder viewHolder) {
        if (tourRepository.isDestination(stop)) {
            viewHolder.destination.setVisibility(View.VISIBLE);
        }
    }

    private void showAppointment(GroupViewHolder viewHolder) {
        viewHolder.appointmentWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the expanded job panel for a stop. Shift breaks return the passed view unchanged.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ListEntry entry = (ListEntry) getGroup(groupPosition);

        if (entry instanceof ListEntry.ShiftBreakEntry) {
            return convertView;
        }

        Tour.Stop stop = ((ListEntry.StopEntry) entry).getStop();

        // The layout is inflated anew on every call rather than reusing convertView. Job views are
        // added to its wrapper below, and reuse would stack them on top of old ones.
        convertView = LayoutInflater.from(context).inflate(net.ixdavel.pellatia.R.layout.list_item_tour_child, parent, false);

        View secondarySeparator = convertView.findViewById(net.ixdavel.pellatia.R.id.bottomSeparator);
        secondarySeparator.setVisibility(View.GONE);

        // Only the child of the last group draws the bottom separator, matching the collapsed
        // row's own separator.
        if (isLastElement(groupPosition)) {
            secondarySeparator.setVisibility(View.VISIBLE);
        }

        ViewGroup jobWrapper = convertView.findViewById(net.ixdavel.pellatia.R.id.job_wrapper);

        // Job views that the helper returns as null are skipped. Every other job gets a 16dp
        // bottom margin, except the last job in the list, and each one fades in.
        for (int i = 0; i < stop.getJobs().size(); i++) {
            Tour.Stop.Job job = stop.getJobs().get(i);

            View jobItem = JobViewHelper.createJobView(convertView.getContext(), job);

            if (jobItem != null) {
                jobWrapper.addView(jobItem);

                runOpenAnimation(jobItem);

                if (i != stop.getJobs().size() - 1) {
                    ViewUtils.setMargin(jobItem, Gravity.BOTTOM, WindowUtils.pxFromDp(context, 16));
                }
            }
        }

        // The wrapper collapses when no job produced a view.
        jobWrapper.setVisibility(jobWrapper.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * Fades the view from fully transparent to opaque, easing in and out over CHILD_SHOW_DURATION.
     */
    private void runOpenAnimation(View child) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(CHILD_SHOW_DURATION);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        child.startAnimation(animation);
    }

    /**
     * Compares against the current list size. This read is not taken under the lock.
     */
    private boolean isLastElement(int groupPosition) {
        return groupPosition == listEntries.size() - 1;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Finds the stop's entry by id and returns the index stored in that entry. Returns -1 when the
     * stop is not in the list.
     */
    public int getGroupPosition(Tour.Stop stop) {
        ListEntry.StopEntry stopEntry = StopListAdapterHelper.getStopEntry(listEntries, stop.getId());

        if (stopEntry != null) {
            return stopEntry.getIndex();
        }

        return -1;
    }

    /**
     * Copies the caller's list, so later changes to it do not reach the adapter. Null becomes an
     * empty list. Observers are not notified here, so the list view redraws only when a
     * data-change notification is sent separately.
     */
    public void setListEntries(List<ListEntry> listEntries) {
        synchronized (lock) {
            if (listEntries != null) {
                this.listEntries = new ArrayList<>(listEntries);
            } else {
                this.listEntries = Collections.emptyList();
            }
        }
    }

    /**
     * Caches the lookups of list_item_stop's child views, so binding a recycled row does not
     * search the view tree again.
     */
    private static class GroupViewHolder {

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
        TextView bucketInfo;
        View destination;

        /**
         * Only the appointment wrapper is final. It is assigned once, here in the constructor.
         */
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

        public GroupViewHolder(View view) {
            this.view = view;

            content = view.findViewById(net.ixdavel.pellatia.R.id.navigation_drawer_item);
            borderTop = view.findViewById(net.ixdavel.pellatia.R.id.borderTop);

            title = view.findViewById(net.ixdavel.pellatia.R.id.title);
            subtitle = view.findViewById(net.ixdavel.pellatia.R.id.subTitle);

            waitingTimeTextWrapper = view.findViewById(net.ixdavel.pellatia.R.id.waiting_time_wrapper);
            waitingTimeText = view.findViewById(net.ixdavel.pellatia.R.id.waiting_time_text_view);

            placeConfidenceBad = view.findViewById(net.ixdavel.pellatia.R.id.placeConfidenceBad);
            placeConfidenceMedium = view.findViewById(net.ixdavel.pellatia.R.id.placeConfidenceMedium);
            placeConfidenceInvalid = view.findViewById(net.ixdavel.pellatia.R.id.placeConfidenceInvalid);

            pickUpIcon = view.findViewById(net.ixdavel.pellatia.R.id.pickUpWrapper);
            forceNext = view.findViewById(net.ixdavel.pellatia.R.id.prioritizeStopWrapper);
            bucketInfo = view.findViewById(net.ixdavel.pellatia.R.id.bucketInfo);
            destination = view.findViewById(net.ixdavel.pellatia.R.id.finalStopWrapper);

            appointmentWrapper = view.findViewById(net.ixdavel.pellatia.R.id.appointmentWrapper);
            appointmentText = view.findViewById(net.ixdavel.pellatia.R.id.appointmentText);
            appointmentIcon = view.findViewById(net.ixdavel.pellatia.R.id.appointmentIcon);

            etaText = view.findViewById(net.ixdavel.pellatia.R.id.etaText);
            etaIcon = view.findViewById(net.ixdavel.pellatia.R.id.etaIcon);
            etaLoadingIndicator = view.findViewById(net.ixdavel.pellatia.R.id.etaLoadingIndicator);
            etaWrapper = view.findViewById(net.ixdavel.pellatia.R.id.etaWrapper);

            doneText = view.findViewById(net.ixdavel.pellatia.R.id.doneText);
            doneWrapper = view.findViewById(net.ixdavel.pellatia.R.id.doneWrapper);

            announcedEtaPerfectWrapper = view.findViewById(net.ixdavel.pellatia.R.id.etaAnnouncementPerfectWrapper);
            announcedEtaPerfectText = view.findViewById(net.ixdavel.pellatia.R.id.etaAnnouncementPerfectText);

            announcedEtaLateWrapper = view.findViewById(net.ixdavel.pellatia.R.id.etaAnnouncementLateWrapper);
            announcedEtaLateText = view.findViewById(net.ixdavel.pellatia.R.id.etaAnnouncementLateText);

            announcedEtaTooLateWrapper = view.findViewById(net.ixdavel.pellatia.R.id.etaAnnouncementTooLateWrapper);
            announcedEtaTooLateText = view.findViewById(net.ixdavel.pellatia.R.id.etaAnnouncementPerfectTooLateText);

            suspendNotificationTimeWrapper = view.findViewById(net.ixdavel.pellatia.R.id.suspendNotificationTimeWrapper);
            suspendNotificationTimeWrapperText = view.findViewById(net.ixdavel.pellatia.R.id.suspendNotificationTimeText);

            bottomSeparator = view.findViewById(net.ixdavel.pellatia.R.id.bottomSeparator);
            lastItemShadow = view.findViewById(net.ixdavel.pellatia.R.id.last_item_shadow);

            optionsButton = view.findViewById(net.ixdavel.pellatia.R.id.optionsButton);
        }

        /**
         * Hides the optional indicators that the apply steps may turn on. Fields that every bind
         * sets explicitly, such as the title, background, border, place-confidence markers and
         * options button, are left alone here.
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

            bucketInfo.setVisibility(View.GONE);

            announcedEtaPerfectWrapper.setVisibility(View.GONE);

            announcedEtaLateWrapper.setVisibility(View.GONE);

            announcedEtaTooLateWrapper.setVisibility(View.GONE);
        }
    }
}
