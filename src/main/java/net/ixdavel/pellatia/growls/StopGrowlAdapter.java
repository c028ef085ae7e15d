/*
 * Feeds a RecyclerView of upcoming tour stops, one row per Entry handed over through setEntries.
 * Each bind builds a throwaway StopGrowlViewModel that derives the title, icons, appointment text
 * and waiting time from the stop and the NavigationSdk route. The adapter then resets the recycled
 * row and turns on only the views that apply. Position 0 gets larger text and, when it has parcel,
 * driver or waiting-time content, an extra info section, while later rows stay compact. Row taps
 * go to the OptionsButtonClickListener with the stop id.
 */
package net.ixdavel.pellatia.growls;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.apache.commons.lang3.StringUtils.isNotEmpty;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.analytics.GMAnalytics;
import net.ixdavel.multiplatform.core.units.Duration;
import net.ixdavel.multiplatform.navigation.NavigationSdk;
import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.formatter.listentry.infrastructure.ListEntryFormatter;
import net.ixdavel.pellatia.android.base.ui.OptionsButtonClickListener;
import net.ixdavel.pellatia.android.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.utils.CourierUtils;

public class StopGrowlAdapter extends RecyclerView.Adapter<StopGrowlAdapter.ViewHolder>  {
    /**
     * Guards entries between setEntries and getItemCount; onBindViewHolder reads entries without
     * taking this lock.
     */
    private final Object mLock = new Object();
    private final Context context;

    /**
     * May stay null, in which case row taps do nothing.
     */
    private OptionsButtonClickListener optionsButtonClickListener;
    private List<Entry> entries = new ArrayList<>();

    /**
     * Text sizes in pixels, read once in the constructor; the plain sizes apply to position 0 and
     * the Small ones to every later row.
     */
    private final int mTitleTextSize;
    private final int mTitleTextSizeSmall;

    private final int mSubTitleTextSize;
    private final int mSubTitleTextSizeSmall;

    /**
     * Read by the view model only for stops that have an appointment, so it must be set before
     * such rows are bound.
     */
    private NavigationSdk navigationSdk;

    StopGrowlAdapter(Context context) {
        this.context = context;

        mTitleTextSize = context.getResources().getDimensionPixelSize(R.dimen.growl_title);
        mTitleTextSizeSmall = context.getResources().getDimensionPixelSize(R.dimen.growl_title_small);

        mSubTitleTextSize = context.getResources().getDimensionPixelSize(R.dimen.growl_sub_title);
        mSubTitleTextSizeSmall = context.getResources().getDimensionPixelSize(R.dimen.growl_sub_title_small);
    }


    void setOptionsButtonClickListener(OptionsButtonClickListener optionsButtonClickListener) {
        this.optionsButtonClickListener = optionsButtonClickListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params from the XML apply.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_stop_growl, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Rows are recycled and most steps below only switch views to VISIBLE, so this first hides
        // everything the previously bound stop may have shown.
        holder.reset();

        // A new view model per bind; the position is passed so that only the first row can qualify
        // for the extra info section.
        StopGrowlViewModel viewModel = new StopGrowlViewModel(
                context,
                navigationSdk,
                entries.get(position),
                position
        );

        final Tour.Stop stop = viewModel.getStop();

        // setOnClickListener also makes the view clickable, which is why setClickable runs further
        // down to apply the entry's showOptions flag.
        holder.itemView.setOnClickListener(view -> showStopPopup(stop.getId()));

        holder.title.setText(viewModel.getTitle());
        holder.subTitle.setText(viewModel.getSubTitle());

        // A null or empty subtitle is hidden so it takes no vertical space.
        holder.subTitle.setVisibility(isNotEmpty(viewModel.getSubTitle()) ? VISIBLE : GONE);

        // Shipment and driver info only switch their own views on when they have content, so the
        // wrapper can be visible with either one missing.
        if (viewModel.isDisplayGenericInfo()) {
            attachShipmentInfo(holder, viewModel);
            attachDriverInfo(holder, viewModel);

            holder.additionalInfoWrapper.setVisibility(VISIBLE);
        } else {
            holder.additionalInfoWrapper.setVisibility(GONE);
        }

        // An ETA failure is reported to analytics with no extra attributes instead of aborting the
        // bind, so the remaining views are still filled.
        try {
            applyAnnouncementEta(viewModel.stop, holder);
        } catch (Exception ex) {
            GMAnalytics.INSTANCE.postError(ex, Collections.emptyMap());
        }

        adjustHintIconVisibility(holder, viewModel);
        // Only a stop with an appointment has this text; otherwise the appointment row stays
        // hidden from reset.
        if (viewModel.getExtraInfoText() != null) {
            holder.appointmentText.setText(viewModel.getExtraInfoText());
            holder.appointmentWrapper.setVisibility(VISIBLE);
        }

        holder.itemView.setClickable(viewModel.showOptionsButton);

        resizeViewsByOrderIndex(position, holder);
        // Must run after every child's visibility has been decided, because the container's
        // visibility is derived from them.
        updateFlexboxVisibility(holder);
    }

    /**
     * Shows the flexbox only if at least one of its flex items is visible; when every item is
     * GONE, the container goes GONE too and takes no space.
     */
    private void updateFlexboxVisibility(ViewHolder holder) {
        boolean anyItemVisible = false;

        for (int i = 0; i < holder.flexboxLayout.getFlexItemCount(); i++) {
            anyItemVisible = anyItemVisible || holder.flexboxLayout.getFlexItemAt(i).getVisibility() == VISIBLE;
        }

        holder.flexboxLayout.setVisibility(anyItemVisible ? VISIBLE : GONE);
    }


    /**
     * Does nothing until a listener has been set; null is passed as the first argument, and only
     * the stop id identifies the row.
     */
    private void showStopPopup(String stopId) {
        if(optionsButtonClickListener != null)
            optionsButtonClickListener.onOptionsButtonClicked(null, stopId);
    }

    @Override
    public int getItemCount() {
        synchronized (mLock) {
            // An empty list gives zero rows.
            return entries == null ? 0 : entries.size();
        }
    }

    private void adjustHintIconVisibility(ViewHolder holder, StopGrowlViewModel viewModel) {
        holder.forceAsNextIcon.setVisibility(viewModel.isDisplayForceAsNextIcon() ? VISIBLE : GONE);
        holder.pickUpIcon.setVisibility(viewModel.isDisplayPickUpIcon() ? VISIBLE : GONE);

        holder.waitingTimeHintIcon.setVisibility(viewModel.isDisplayWaitingTimeHint() ? VISIBLE : GONE);
    }

    /**
     * Shows at most one of three badges, chosen by how far the announced arrival lies from the
     * estimate in either direction, and shows nothing unless both times are present. Example:
     * announced minus estimated is 2,400,000 ms, which is 40 min; that is at least 30 but under
     * 45, so the late badge shows "+40 min".
     */
    private void applyAnnouncementEta(Tour.Stop stop, ViewHolder holder) {
        Long announcedAtionTime  = stop.getAnnouncedArrivalTime();
        Long estimatedArrivalTime = stop.getEstimatedArrivalTime();

        boolean hasAnnouncedEta = (announcedAtionTime != null && estimatedArrivalTime != null);

        if (hasAnnouncedEta) {
            // Positive when the announced time is later than the estimate; the sign only feeds the
            // prefix, while the thresholds compare the absolute value.
            Long announcementInfoMS = ((announcedAtionTime) - (estimatedArrivalTime));
            Duration announcementInfo = Duration.Companion.fromMilliseconds (
                 Math.abs(announcementInfoMS)
            );

            String announcementText = getEtaDeltaPrefix(announcementInfoMS)
                    + announcementInfo.inWholeMinutes() + " min";

            // Under 30 minutes either way counts as on time, 30 up to under 45 as late, and 45 or
            // more as too late.
            if (announcementInfo.inWholeMilliseconds() < Duration.Companion.fromMinutes(30).inWholeMilliseconds()) { //in time
                holder.announcedEtaPerfectWrapper.setVisibility(VISIBLE);
                holder.announcedEtaPerfectText.setText(announcementText);
            } else if (announcementInfo.inWholeMilliseconds() < Duration.Companion.fromMinutes(45).inWholeMilliseconds()) {
                holder.announcedEtaLateWrapper.setVisibility(VISIBLE);
                holder.announcedEtaLateText.setText(announcementText);
            } else {
                holder.announcedEtaTooLateWrapper.setVisibility(VISIBLE);
                holder.announcedEtaTooLateText.setText(announcementText);
            }
        }
    }

    /**
     * A zero difference gets no sign, so the badge reads "0 min".
     */
    private String getEtaDeltaPrefix(Long announcementInfoMS) {
        if (announcementInfoMS < 0) {
            return "-";
        } else if (announcementInfoMS > 0) {
            return "+";
        } else {
            return "";
        }
    }

    private void attachShipmentInfo(ViewHolder holder, StopGrowlViewModel viewModel) {
        // A null or empty array leaves the shipment view hidden from reset; otherwise each parcel
        // entry goes on its own line.
        String[] parcelInfo = viewModel.getParcelInfo();

        if (parcelInfo != null && parcelInfo.length > 0) {
            String shipmentInfoText = StringUtils.join(parcelInfo, "\n");

            holder.shipmentInfo.setText(shipmentInfoText);
            holder.shipmentInfo.setVisibility(VISIBLE);
        }
    }

    private void attachDriverInfo(ViewHolder holder, StopGrowlViewModel viewModel) {
        if (!StringUtils.isNullOrEmpty(viewModel.getDriverInfo())) {
            // The driver note is shown wrapped in double quotes.
            holder.driverInfo.setText("\"" + viewModel.getDriverInfo() + "\"");
            holder.driverInfo.setVisibility(VISIBLE);
        }
    }

    /**
     * Computes everything one row displays from an Entry during construction. The waiting-time
     * fields are filled there through processWaitingTimeProperties, and nothing changes them
     * afterwards.
     */
    private static class StopGrowlViewModel {
        /**
         * calculateWaitingTime returns this whenever navigation is inactive, the route or the
         * appointment start is missing, or the estimated arrival is not before the start.
         */
        public static final int NO_WAITING_TIME = 0;
        private final Tour.Stop stop;
        private final NavigationSdk navigationSdk;
        private final CharSequence title;
        private final CharSequence subTitle;
        private final boolean displayForceAsNextIcon;
        private final String driverInfo;
        private final String[] parcelInfo;
        private final boolean displayPickUpIcon;
        private final boolean displayGenericInfo;
        private String extraInfoText;
        /**
         * Set only when the wait is at least one whole minute; it counts as extra content when
         * hasExtraContentToShow decides on the first row.
         */
        private CharSequence waitingTimeHint;
        private boolean displayWaitingTimeHint;
        private boolean displayHintIconWrapper;
        private boolean showOptionsButton;
        private int shipmentCount = 0;

        private int getShipmentCount() {
            return shipmentCount;
        }


        StopGrowlViewModel(Context context, NavigationSdk navigationSdk, Entry entry, int growlIndex) {
            this.stop = entry.stop;
            this.navigationSdk = navigationSdk;

            ListEntryFormatter<Tour.Stop> listEntryFormatter = CourierUtils.getListEntryFormatter(context);

            this.title = listEntryFormatter.getFormattedTitle(stop);
            this.subTitle = listEntryFormatter.getFormattedSubTitle(stop);
            this.parcelInfo = CourierUtils.getParcelInfo(context, this.stop);
            this.driverInfo = this.stop.getDriverInfo();

            this.displayForceAsNextIcon = stop.getState() == Tour.Stop.State.PRIORITISED;
            // Reads only the first job, so the stop is expected to have at least one job; the
            // pick-up icon follows that job's action.
            this.displayPickUpIcon = stop.getJobs().get(0).getAction() == Tour.Stop.Job.Action.PICKUP;
            this.shipmentCount = stop.getJobs().size();

            Tour.Stop.Appointment appointment = stop.getAppointment();

            // Without an appointment there is no restriction text and no waiting-time work, and
            // navigationSdk is never touched.
            if (appointment != null) {
                this.extraInfoText = CourierUtils.getTimeRestrictionString(context, appointment.getFrom(), appointment.getTill());
                processWaitingTimeProperties(context, stop);
            }

            displayHintIconWrapper = displayForceAsNextIcon || displayPickUpIcon || displayHintIconWrapper;
            // Extra content needs both position 0 and something to show. It is computed last
            // because hasExtraContentToShow reads waitingTimeHint, which
            // processWaitingTimeProperties set above.
            displayGenericInfo = isQualifiedToShowExtraContent(growlIndex) && hasExtraContentToShow();
            this.showOptionsButton = entry.showOptions;
        }

        private boolean hasExtraContentToShow() {
            boolean hasParcelInfo = this.parcelInfo != null && this.parcelInfo.length > 0;
            boolean hasDriverInfo = !StringUtils.isNullOrEmpty(this.driverInfo);
            boolean hasWaitingTimeHint = this.waitingTimeHint != null;

            return hasParcelInfo || hasDriverInfo || hasWaitingTimeHint;
        }

        public boolean isDisplayGenericInfo() {
            return displayGenericInfo;
        }

        public boolean isDisplayWaitingTimeHint() {
            return displayWaitingTimeHint;
        }

        public boolean isDisplayForceAsNextIcon() {
            return this.displayForceAsNextIcon;
        }

        public Tour.Stop getStop() {
            return this.stop;
        }

        public String getDriverInfo() {
            return this.driverInfo;
        }

        public String getExtraInfoText() {
            return this.extraInfoText;
        }

        public String[] getParcelInfo() {
            return this.parcelInfo;
        }

        public boolean isDisplayPickUpIcon() {
            return this.displayPickUpIcon;
        }

        public CharSequence getSubTitle() {
            return subTitle;
        }

        public CharSequence getTitle() {
            return title;
        }

        public CharSequence getWaitingTimeHint() {
            return this.waitingTimeHint;
        }

        public boolean isDisplayHintIconWrapper() {
            return this.displayHintIconWrapper;
        }

        /**
         * Estimates arrival as the route's update timestamp plus its remaining travel time, then
         * returns how long before the appointment start that is. Example: route updated at t with
         * 20 min remaining and an appointment from t + 50 min gives 1,800,000 ms; arriving at or
         * after the start gives 0.
         */
        private long calculateWaitingTime(Tour.Stop stop) {
            long waitingTimeInMs = 0;

            if (navigationSdk.getNavigationActive()) {
                Route route = navigationSdk.getNavigationState().getRoute();

                if (route != null) {
                    long remainingTravelTimeMs = route.getRemainingTravelTime().inWholeMilliseconds();
                    long updatedAtInMs = route.getUpdateTimestamp();
                    long estimatedArrivalInMs = updatedAtInMs + remainingTravelTimeMs;

                    Tour.Stop.Appointment appointment = stop.getAppointment();

                    if ((appointment != null) && (appointment.getFrom() != null) && (estimatedArrivalInMs < appointment.getFrom())) {
                        waitingTimeInMs = appointment.getFrom() - estimatedArrivalInMs;
                    }
                }
            }

            return waitingTimeInMs;
        }

        private void processWaitingTimeProperties(Context context, Tour.Stop stop) {
            long waitingTimeInMs = calculateWaitingTime(stop);

            // The icon flag turns on for any wait above zero, even one under a minute, while the
            // text below needs a whole minute.
            this.displayWaitingTimeHint = (waitingTimeInMs != NO_WAITING_TIME);

            if (waitingTimeInMs > 0) {
                // Truncates, so 119,999 ms becomes 1 minute and 59,999 ms becomes 0, which leaves
                // no hint text.
                int waitingTimeInMin = (int) TimeUnit.MILLISECONDS.toMinutes(waitingTimeInMs);

                if (waitingTimeInMin > 0) {
                    String baseText = context.getString(R.string.waiting_time);
                    String fullText = String.format(baseText, waitingTimeInMin);

                    // The minute part passed alongside the full sentence has the form "30 min" for
                    // a 30-minute wait.
                    this.waitingTimeHint = FormatUtils.boldSubString(fullText, "" + waitingTimeInMin +" min");
                }
            }
        }

        /**
         * Only the first row, index 0, qualifies.
         */
        private boolean isQualifiedToShowExtraContent(int growlIndex) {
            return growlIndex == 0;
        }
    }

    /**
     * The sizes come from getDimensionPixelSize, so they are applied as COMPLEX_UNIT_PX and are
     * not scaled again; position 0 gets the larger pair.
     */
    private void resizeViewsByOrderIndex(int position, ViewHolder holder) {
        boolean isStartingViewHolder = position == 0;

        if (isStartingViewHolder) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            holder.subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleTextSize);
        } else {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSizeSmall);
            holder.subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleTextSizeSmall);
        }
    }

    /**
     * Looks up every row view once at creation, so binding does not search the view hierarchy
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subTitle;

        View contentWrapper;

        View additionalInfoWrapper;
        TextView driverInfo;
        TextView shipmentInfo;
        TextView appointmentText;
        View appointmentWrapper;
        FlexboxLayout flexboxLayout;
        ImageView pickUpIcon;
        ImageView forceAsNextIcon;
        ImageView waitingTimeHintIcon;
        View announcedEtaPerfectWrapper;
        TextView announcedEtaPerfectText;
        View announcedEtaLateWrapper;
        TextView announcedEtaLateText;
        View announcedEtaTooLateWrapper;
        TextView announcedEtaTooLateText;

        ViewHolder(View itemView) {
            super(itemView);

            contentWrapper = itemView.findViewById(R.id.content_wrapper);

            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);

            additionalInfoWrapper = itemView.findViewById(R.id.additional_info_wrapper);
            driverInfo = itemView.findViewById(R.id.driverInfo);
            shipmentInfo = itemView.findViewById(R.id.shipmentInfo);
            appointmentText = itemView.findViewById(R.id.appointmentText);
            appointmentWrapper = itemView.findViewById(R.id.appointmentWrapper);
            flexboxLayout = itemView.findViewById(R.id.flexboxLayout);
            pickUpIcon = itemView.findViewById(R.id.pick_up_icon);
            forceAsNextIcon = itemView.findViewById(R.id.force_as_next_icon);
            waitingTimeHintIcon = itemView.findViewById(R.id.waiting_time_hint_icon);

            announcedEtaPerfectWrapper = itemView.findViewById(R.id.etaAnnouncementPerfectWrapper);
            announcedEtaPerfectText = itemView.findViewById(R.id.etaAnnouncementPerfectText);

            announcedEtaLateWrapper = itemView.findViewById(R.id.etaAnnouncementLateWrapper);
            announcedEtaLateText = itemView.findViewById(R.id.etaAnnouncementLateText);

            announcedEtaTooLateWrapper = itemView.findViewById(R.id.etaAnnouncementTooLateWrapper);
            announcedEtaTooLateText = itemView.findViewById(R.id.etaAnnouncementPerfectTooLateText);
        }

        /**
         * Returns the row to a neutral state before each bind: a normal title typeface and every
         * optional badge, icon, info text and container hidden. subTitle and additionalInfoWrapper
         * are not touched here because onBindViewHolder sets their visibility on every bind.
         */
        public void reset() {
            title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            appointmentWrapper.setVisibility(GONE);
            pickUpIcon.setVisibility(GONE);
            forceAsNextIcon.setVisibility(GONE);
            waitingTimeHintIcon.setVisibility(GONE);

            driverInfo.setVisibility(GONE);
            shipmentInfo.setVisibility(GONE);

            flexboxLayout.setVisibility(GONE);

            announcedEtaPerfectWrapper.setVisibility(GONE);
            announcedEtaLateWrapper.setVisibility(GONE);
            announcedEtaTooLateWrapper.setVisibility(GONE);
        }
    }

    /**
     * Null clears the current list in place; otherwise the given list object itself becomes the
     * data, without a copy. Callers still need to notify the adapter afterwards, as
     * StopGrowlFragment does.
     */
    public void setEntries(List<Entry> entries) {
        synchronized(mLock) {
            if (entries == null)
                this.entries.clear();
            else
                this.entries = entries;
        }
    }

    /**
     * StopGrowlFragment calls this in initViews before attaching the adapter.
     */
    public void setNavigationStateProvider(NavigationSdk navigationSdk) {
        this.navigationSdk = navigationSdk;
    }

    /**
     * Input for one row: the stop, and whether tapping the row is enabled.
     */
    public static class Entry{
        private Tour.Stop stop;
        private boolean showOptions;

        public Entry(Tour.Stop stop, boolean showOptions) {
            this.stop = stop;
            this.showOptions = showOptions;
        }
    }
}
