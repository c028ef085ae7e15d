/*
 * Lets the user edit weekly opening hours on a WeekView limited to a single week, keeping them as
 * WeekViewEvents in one list. setBusinessHours turns a per-weekday map of time spans into events,
 * taps and long presses add, complete or delete spans, and getBusinessHours turns the list back
 * into the map. Every change goes through notifyDatasetChanged, which sorts the list by start,
 * merges same-day spans that overlap or lie under 30 minutes apart, and redraws the view. A long
 * press leaves a pending marker in spanWeekViewEvent that the next tap on free time consumes.
 * onCreateView must run before setBusinessHours or clear, because weekView and eventColor are set
 * only in initViews.
 */
package net.ixdavel.pellatia.businesshours;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.app.PellatiaToast;
import net.ixdavel.pellatia.android.base.ui.fragment.PellatiaFragment;
import net.ixdavel.pellatia.android.utils.AnimationUtils;
import net.ixdavel.pellatia.android.utils.ColorUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.core.utils.FormatUtils;
import net.ixdavel.pellatia.core.utils.StringUtils;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.persistence.PreferenceManager;

public class BusinessHoursFragment extends PellatiaFragment implements MonthLoader.MonthChangeListener,
        WeekView.EmptyViewClickListener, WeekView.EventClickListener, WeekView.EmptyViewLongPressListener,
        View.OnClickListener {

    /**
     * Passed to WeekView.setTimeColumnResolution in initViews.
     */
    private static final int TIME_COLUMN_RESOLUTION = 30;
    /**
     * Model behind the calendar: business-hour spans plus, while a long press is pending, the
     * marker event. It is sorted by start and merged after every notifyDatasetChanged, and
     * getNewEvents hands these same objects to the view.
     */
    private List<WeekViewEvent> mBusinessHourSpans = new ArrayList<>();
    /**
     * Shared id source: each BusinessHourSpan and each long-press marker takes the next value, so
     * ids start at 1 and differ within one fragment instance.
     */
    private long idCounter = 0;
    private WeekView weekView;
    /**
     * Pending long-press marker, also held in mBusinessHourSpans. It is non-null from a long press
     * until the next tap on free time or a click on an event of another weekday.
     */
    private WeekViewEvent spanWeekViewEvent;
    private View infoCard;
    private CheckBox checkBox;
    private View hideButton;
    /**
     * Colour given to every BusinessHourSpan by its constructor.
     */
    private int eventColor;
    /**
     * Parses the input in setBusinessHours and formats 24-hour labels in GmDateTimeInterpreter.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound here before any call that reaches notifyDatasetChanged, which uses
        // weekView.
        View fragmentView = inflater.inflate(R.layout.fragment_opening_hours, container, false);
        initViews(fragmentView);
        return fragmentView;
    }

    /**
     * Replaces all spans with those in the map. Each start and end is parsed, and only its hour
     * and minute are copied onto a calendar moved to January and to the span's weekday. A span
     * whose start or end fails to parse is logged and skipped while the others are kept. The index
     * from getDayOfWeek is shifted up by one for Calendar.DAY_OF_WEEK, and getBusinessHours shifts
     * it back down.
     */
    public void setBusinessHours(Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> opening_hours) {
        mBusinessHourSpans.clear();

        for (Tour.Stop.Job.DayOfWeek day : opening_hours.keySet()) {
            List<Tour.Stop.Job.TimeSpan> spans = opening_hours.get(day);

            for (Tour.Stop.Job.TimeSpan timeSpan : spans) {
                try {
                    String startString = timeSpan.getStart();
                    String endString = timeSpan.getEnd();

                    Calendar start = Calendar.getInstance();
                    start.setTime(simpleDateFormat.parse(startString));

                    Calendar startCal = Calendar.getInstance();
                    startCal.set(Calendar.MONTH, 0);
                    startCal.clear(Calendar.SECOND);
                    startCal.clear(Calendar.MILLISECOND);

                    startCal.set(Calendar.DAY_OF_WEEK, Tour.Stop.Job.DayOfWeek.Companion.getDayOfWeek(day) + 1);
                    startCal.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY));
                    startCal.set(Calendar.MINUTE, start.get(Calendar.MINUTE));

                    Calendar end = Calendar.getInstance();
                    end.setTime(simpleDateFormat.parse(endString));

                    Calendar endCal = Calendar.getInstance();
                    endCal.set(Calendar.DAY_OF_WEEK, Tour.Stop.Job.DayOfWeek.Companion.getDayOfWeek(day) + 1);
                    endCal.set(Calendar.MONTH, 0);
                    endCal.clear(Calendar.SECOND);
                    endCal.clear(Calendar.MILLISECOND);
                    endCal.set(Calendar.HOUR_OF_DAY, end.get(Calendar.HOUR_OF_DAY));
                    endCal.set(Calendar.MINUTE, end.get(Calendar.MINUTE));

                    BusinessHourSpan event = new BusinessHourSpan();
                    event.setStartTime(startCal);
                    event.setEndTime(endCal);

                    mBusinessHourSpans.add(event);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Sorts, merges neighbouring spans and redraws, so touching spans from the input come back
        // as one event.
        notifyDatasetChanged();
    }

    /**
     * Binds the info card and its opt-out checkbox and wires the week view's listeners. It limits
     * the view to seven days, from a calendar moved to January at 00:00 on the locale's first day
     * of the week. Phones get four visible days.
     */
    private void initViews(View view) {
        infoCard = view.findViewById(R.id.infoCard);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        hideButton = view.findViewById(R.id.hideButton);
        hideButton.setOnClickListener(this);

        // The card stays hidden when the checkbox preference was stored as true. The hide button
        // alone only fades it for this view.
        if (PreferenceManager.getBoolean(R.string.key_settings_show_always_hide_opening_hour_info_card, false)) {
            infoCard.setVisibility(View.GONE);
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Written on every toggle, so unchecking stores false again.
                PreferenceManager.storeBoolean(R.string.key_settings_show_always_hide_opening_hour_info_card, isChecked);
            }
        });

        weekView = (WeekView) view.findViewById(R.id.weekView);
        weekView.setMonthChangeListener(this);
        weekView.setOnEventClickListener(this);
        weekView.setEmptyViewClickListener(this);
        weekView.setEmptyViewLongPressListener(this);
        weekView.setDateTimeInterpreter(new GmDateTimeInterpreter());

        if (!WindowUtils.isTablet(getContext())) {
            weekView.setNumberOfVisibleDays(4);
        }

        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MONTH, 0);
        start.clear(Calendar.MINUTE);
        start.clear(Calendar.SECOND);
        start.clear(Calendar.MILLISECOND);
        start.add(Calendar.DAY_OF_WEEK, 0);
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        weekView.setMinDate(start);
        GMLog.INSTANCE.d("start: " + start.toString());

        // Cloned so the min date is left untouched. Adding six days gives seven days in all, e.g.
        // Monday to Sunday where weeks start on Monday.
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.DAY_OF_WEEK, end.getFirstDayOfWeek());
        end.add(Calendar.DAY_OF_WEEK, 6);
        GMLog.INSTANCE.d("end: " + end.toString());

        weekView.setMaxDate(end);
        weekView.setTimeColumnResolution(TIME_COLUMN_RESOLUTION);
        // Scrolls to the current hour of day.
        weekView.goToHour(Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY));

        // Must be set before any BusinessHourSpan is built, since its constructor reads this
        // field.
        eventColor = ColorUtils.adjustAlpha(getContext().getResources().getColor(R.color.accent), 0.8f);
    }

    /**
     * The view asks for each month it lays out. Events are only filtered from the list here, never
     * created.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        return getNewEvents(newYear, newMonth);
    }

    /**
     * Builds a window from the first of the month at 00:00:00.000 to 23:59:59 on the end day, and
     * returns the spans overlapping it. newMonth is treated as 1-based, hence the minus one for
     * Calendar.MONTH.
     */
    private ArrayList<WeekViewEvent> getNewEvents(int newYear, int newMonth) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(Calendar.YEAR, newYear);
        startCalendar.set(Calendar.MONTH, newMonth - 1);
        startCalendar.set(Calendar.DATE, 1);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = (Calendar) startCalendar.clone();
        endCalendar.set(Calendar.DATE, endCalendar.getMaximum(Calendar.DATE));
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        ArrayList<WeekViewEvent> events = new ArrayList<>();

        for (WeekViewEvent businessHour : mBusinessHourSpans) {
            // Strict comparisons: a span ending exactly at the window start, or starting exactly
            // at its end, is left out. Spans crossing either edge are kept.
            if ((businessHour.getEndTime().getTimeInMillis() > startCalendar.getTimeInMillis()) &&
                    (businessHour.getStartTime().getTimeInMillis() < endCalendar.getTimeInMillis())) {
                events.add(businessHour);
            }
        }

        return events;
    }

    /**
     * Tap on free time. With no pending marker it adds a one-hour span from the snapped tap. With
     * a marker, handleLongPressOpeningHour builds the span from marker and tap. Either way
     * adjustTimes runs before the span is added, and the list is then re-sorted and merged.
     */
    @Override
    public void onEmptyViewClicked(Calendar time) {
        GMLog.INSTANCE.d("onEmptyViewClicked");

        BusinessHourSpan event = new BusinessHourSpan();
        time.setFirstDayOfWeek(0);
        time.clear(Calendar.SECOND);
        time.clear(Calendar.MILLISECOND);

        // Snaps minutes down to a quarter hour, e.g. 10:52 becomes 10:45 and 10:07 becomes 10:00.
        if (time.get(Calendar.MINUTE) > 45) {
            time.set(Calendar.MINUTE, 45);
        } else if (time.get(Calendar.MINUTE) > 30) {
            time.set(Calendar.MINUTE, 30);
        } else if (time.get(Calendar.MINUTE) > 15) {
            time.set(Calendar.MINUTE, 15);
        } else {
            time.clear(Calendar.MINUTE);
        }

        // Cloned after snapping so the end can move without moving the start. The marker branch
        // does not use it.
        Calendar endTime = (Calendar) time.clone();

        if (spanWeekViewEvent != null) {
            handleLongPressOpeningHour(time, event);
        } else {
            event.setStartTime(time);
            endTime.add(Calendar.MINUTE, 60);
            event.setEndTime(endTime);
        }

        GMLog.INSTANCE.d(String.format("Adding [%s]", event));
        // Runs before the span joins the list, so merging sees its final times.
        adjustTimes(event);

        mBusinessHourSpans.add(event);
        notifyDatasetChanged();
    }

    /**
     * Completes a span from the long-press marker. On the same day, a tap before the marker gives
     * tap to marker end; otherwise it gives marker start to tap plus 15 minutes. On another day
     * the tap gives a one-hour span. The marker is removed in every case.
     */
    private void handleLongPressOpeningHour(Calendar time, BusinessHourSpan event) {
        if (time.get(Calendar.DAY_OF_WEEK) == spanWeekViewEvent.getStartTime().get(Calendar.DAY_OF_WEEK)) {
            if (time.before(spanWeekViewEvent.getStartTime())) {
                event.setStartTime(time);
                event.setEndTime(spanWeekViewEvent.getEndTime());
            } else {
                event.setStartTime(spanWeekViewEvent.getStartTime());
                Calendar endTime = (Calendar) time.clone();
                // The extra 15 minutes keeps the tapped quarter hour inside the span, e.g. a
                // marker from 09:00 and a tap at 12:30 give 09:00 to 12:45.
                endTime.add(Calendar.MINUTE, 15);
                event.setEndTime(endTime);
            }

        } else {
            event.setStartTime(time);
            Calendar endTime = (Calendar) time.clone();
            endTime.add(Calendar.MINUTE, 60);
            event.setEndTime(endTime);
        }
        // With the marker gone from list and field, the next two-step span needs a new long press.
        mBusinessHourSpans.remove(spanWeekViewEvent);
        spanWeekViewEvent = null;
    }

    /**
     * Adjusts a span in place. If the start lies after the end, the two swap and widen by an hour
     * each way: start 14:00 and end 12:00 become 11:00 to 15:00, and an old end in hour 0 stays in
     * hour 0. Then, if the calendar that was the end on entry reads 00:00:00, it moves back one
     * second. For example, a tap at 23:10 gives 23:00 to 00:00 of the next day, which becomes
     * 23:00 to 23:59:59 on the tap's day.
     */
    private void adjustTimes(WeekViewEvent event) {
        Calendar start = event.getStartTime();
        Calendar end = event.getEndTime();

        if (start.getTime().getTime() > end.getTime().getTime()) {
            int startHours = end.get(Calendar.HOUR_OF_DAY);
            if (startHours > 0) {
                end.set(Calendar.HOUR_OF_DAY, startHours - 1);
            }
            event.setStartTime(end);

            start.add(Calendar.HOUR_OF_DAY, 1);
            event.setEndTime(start);
        }

        if ((end.get(Calendar.HOUR_OF_DAY) == 0) &&
                (end.get(Calendar.MINUTE) == 0) &&
                (end.get(Calendar.SECOND) == 0)) {
            GMLog.INSTANCE.d(String.format("Adjusting end time for [%s]", event));
            end.add(Calendar.SECOND, -1);
            GMLog.INSTANCE.d(String.format("Adjusting time -> [%s]", event));
        }
    }

    /**
     * Clicking a span deletes it. With a pending marker on the same weekday, the click is refused
     * with a hint to tap free time and nothing changes. On another weekday, the marker is dropped
     * along with the clicked span. Clicking the marker itself falls under the same-weekday case.
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        GMLog.INSTANCE.d("onEventClick");
        if (spanWeekViewEvent != null) {
            if (spanWeekViewEvent.getStartTime().get(Calendar.DAY_OF_WEEK) == event.getStartTime().get(Calendar.DAY_OF_WEEK)) {
                PellatiaToast.show(R.string.business_hours_click_on_free_time);
                return;
            } else {
                mBusinessHourSpans.remove(spanWeekViewEvent);
                spanWeekViewEvent = null;
            }
        }

        mBusinessHourSpans.remove(event);
        notifyDatasetChanged();
    }

    /**
     * Starts a two-step span. Any earlier marker leaves the list, and a new one-hour marker at the
     * tap is added with a hint to pick the end time. The tap is snapped to the quarter hour as in
     * onEmptyViewClicked.
     */
    @Override
    public void onEmptyViewLongPress(Calendar time) {
        if (spanWeekViewEvent != null) {
            mBusinessHourSpans.remove(spanWeekViewEvent);
        }

        time.clear(Calendar.SECOND);
        time.clear(Calendar.MILLISECOND);
        if (time.get(Calendar.MINUTE) > 45) {
            time.set(Calendar.MINUTE, 45);
        } else if (time.get(Calendar.MINUTE) > 30) {
            time.set(Calendar.MINUTE, 30);
        } else if (time.get(Calendar.MINUTE) > 15) {
            time.set(Calendar.MINUTE, 15);
        } else {
            time.clear(Calendar.MINUTE);
        }

        Calendar endTime = (Calendar) time.clone();
        endTime.add(Calendar.MINUTE, 60);

        // A plain WeekViewEvent, not a BusinessHourSpan, so it keeps the colour and name set below
        // instead of the span label. It still takes an id from idCounter.
        spanWeekViewEvent = new WeekViewEvent();
        spanWeekViewEvent.setColor(Color.parseColor("#504b8cc8"));
        spanWeekViewEvent.setStartTime(time);
        spanWeekViewEvent.setEndTime(endTime);
        spanWeekViewEvent.setId(idCounter += 1);
        spanWeekViewEvent.setName(getString(R.string.business_hours_start_time));

        mBusinessHourSpans.add(spanWeekViewEvent);
        notifyDatasetChanged();
        PellatiaToast.show(getString(R.string.business_hours_chose_end_time));
    }

    /**
     * Empties the list, including any pending marker, then redraws.
     */
    public void clear() {
        mBusinessHourSpans.clear();
        notifyDatasetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only fades the card. Hiding it for good is left to the checkbox preference.
        if (v.getId() == R.id.hideButton) {
            AnimationUtils.fadeOutView(infoCard);
        }
    }

    /**
     * Single pass over the sorted list, comparing each span with the one before it on the same
     * weekday. Overlapping spans join and keep the later end. Spans less than 30 minutes apart
     * also join, e.g. 09:00–12:00 and 12:20–14:00 become 09:00–14:00, and touching spans merge
     * through that gap check. The marker is never extended, since it is skipped in the previous
     * slot.
     */
    private void mergeEvents() {
        for (int i = 0; i < mBusinessHourSpans.size(); i++) {
            if (i == 0) {
                continue;
            }

            WeekViewEvent prevEvent = mBusinessHourSpans.get(i - 1);
            WeekViewEvent event = mBusinessHourSpans.get(i);

            if (prevEvent == spanWeekViewEvent) {
                continue;
            }

            if (prevEvent.getStartTime().get(Calendar.DAY_OF_WEEK) != event.getStartTime().get(Calendar.DAY_OF_WEEK)) {
                continue;
            }

            // Absolute gap between the previous end and this start. Only the last check reads it,
            // after overlaps are handled.
            long difference = Math.abs(prevEvent.getEndTime().getTimeInMillis() - event.getStartTime().getTimeInMillis());

            if (prevEvent.getEndTime().after(event.getStartTime())) {
                if (event.getEndTime().after(prevEvent.getEndTime())) {
                    prevEvent.setEndTime(event.getEndTime());
                }
                // After removal by index, i-- and the loop's i++ revisit the same index, which now
                // holds the next span, so the grown span is tested again.
                mBusinessHourSpans.remove(i);
                i--;
                continue;
            }

            if (event.getStartTime().after(prevEvent.getStartTime()) && event.getEndTime().before(prevEvent.getEndTime())) {
                mBusinessHourSpans.remove(i);
                i--;
                continue;
            }

            if (difference < TimeUnit.MINUTES.toMillis(30) && (prevEvent.getStartTime().get(Calendar.DAY_OF_WEEK) == event.getStartTime().get(Calendar.DAY_OF_WEEK))) {
                Calendar prevEventEnd = event.getEndTime();
                prevEvent.setEndTime(prevEventEnd);

                mBusinessHourSpans.remove(i);
                i--;
            }
        }
    }

    /**
     * Sorting must come first, because mergeEvents only compares neighbours. Collections.sort is
     * stable, so spans with equal starts keep their insertion order.
     */
    private void notifyDatasetChanged() {
        Collections.sort(mBusinessHourSpans, new Comparator<WeekViewEvent>() {
            @Override
            public int compare(WeekViewEvent o1, WeekViewEvent o2) {
                return o1.getStartTime().compareTo(o2.getStartTime());
            }
        });

        for (WeekViewEvent event : mBusinessHourSpans) {
            GMLog.INSTANCE.d(event.toString());
        }

        mergeEvents();
        // Makes the view call onMonthChange again and redraw.
        weekView.notifyDatasetChanged();
    }

    /**
     * Rebuilds the per-weekday map in the list's sorted order, so each day's spans come out by
     * start, and weekdays without spans get no key. Times are written as "HH:mm:ss".
     * setBusinessHours still reads them, because DateFormat.parse(String) consumes only the
     * leading "HH:mm" it needs.
     */
    public Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> getBusinessHours() {
        Map<Tour.Stop.Job.DayOfWeek, List<Tour.Stop.Job.TimeSpan>> result = new HashMap<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

        for (WeekViewEvent event : mBusinessHourSpans) {
            int day = event.getStartTime().get(Calendar.DAY_OF_WEEK);
            // The minus one undoes the plus one used in setBusinessHours.
            Tour.Stop.Job.DayOfWeek dayOfWeek = Tour.Stop.Job.DayOfWeek.Companion.getDayOfWeek(day - 1);

            String startString = simpleDateFormat.format(event.getStartTime().getTime());
            String endString = simpleDateFormat.format(event.getEndTime().getTime());

            // End times at midnight are stored one second earlier, see adjustTimes
            if (StringUtils.equals(endString, "23:59:59")) {
                endString = "00:00:00";
            }

            Tour.Stop.Job.TimeSpan timeSpan = new Tour.Stop.Job.TimeSpan(startString, endString);

            List<Tour.Stop.Job.TimeSpan> spansOfDay;

            if (result.containsKey(dayOfWeek)) {
                spansOfDay = result.get(dayOfWeek);
            } else {
                spansOfDay = new ArrayList<>();
            }

            spansOfDay.add(timeSpan);

            // Needed for the first span of a day. Putting an existing list back changes nothing.
            result.put(dayOfWeek, spansOfDay);
        }

        return result;
    }

    /**
     * Labels for the week view. The day header shows only the uppercased short weekday in the
     * default locale, and the time column follows the device's 12/24-hour setting. A formatting
     * failure is logged and yields an empty label.
     */
    private class GmDateTimeInterpreter implements DateTimeInterpreter {

        @Override
        public String interpretDate(Calendar date) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE", Locale.getDefault());
                return sdf.format(date.getTime()).toUpperCase();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public String interpretTime(int hour, int minutes) {
            // Only hour and minute are printed, so the date part, today's, does not matter.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minutes);

            try {
                // The 24-hour case reuses the "HH:mm" field rather than building a formatter.
                SimpleDateFormat sdf = DateFormat.is24HourFormat(getContext())
                        ? simpleDateFormat
                        : new SimpleDateFormat("hh:mm a", Locale.getDefault());
                return sdf.format(calendar.getTime());
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Business-hour event. Its constructor gives it the next id from idCounter and the colour from
     * eventColor, and its label is rebuilt from its times on each call.
     */
    private class BusinessHourSpan extends WeekViewEvent {

        public BusinessHourSpan() {
            super();
            BusinessHoursFragment.this.idCounter += 1;
            this.setId(BusinessHoursFragment.this.idCounter);
            this.setColor(eventColor);
        }

        @Override
        public String getName() {
            try {
                String from = FormatUtils.convertTo(getStartTime().getTimeInMillis(), "HH:mm");
                String to = FormatUtils.convertTo(getEndTime().getTimeInMillis(), "HH:mm");
                // Example: 08:00 to 12:30 yields the opened_from text, a colon, a line break, then
                // "08:00 - 12:30".
                return String.format("%s:\n%s - %s", getString(R.string.opened_from), from, to);
            } catch (Exception ignored) {
                // Any formatting failure falls back to a generic label.
                return getString(R.string.business_hours_open);
            }
        }

        @Override
        public String toString() {
            // Feeds the debug log in notifyDatasetChanged and onEmptyViewClicked, as a weekday
            // plus time for each end.
            try {
                String from = FormatUtils.convertTo(getStartTime().getTimeInMillis(), "EEE HH:mm:ss");
                String to = FormatUtils.convertTo(getEndTime().getTimeInMillis(), "EEE HH:mm:ss");
                return from + " - " + to;
            } catch (Exception e) {
                GMLog.INSTANCE.e(e);
                return super.toString();
            }
        }
    }
}
