/*
 * Builds a vertical list of views that shows a stop's business hours, one row per weekday with its
 * time spans beneath it. The static getBusinessHoursView sorts the map's days and inflates a
 * business_hours row for each one. It fills the row with the localized day name and one inflated
 * text entry per time span. The row and entries for today's weekday are set in bold. The
 * constructors only make the view itself vertical.
 */
package net.ixdavel.pellatia.businesshours;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.courier.model.Tour;
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.DayOfWeek;
import net.ixdavel.pellatia.courier.model.Tour.Stop.Job.TimeSpan;

public class BusinessHourView extends LinearLayout {

    public BusinessHourView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setOrientation(LinearLayout.VERTICAL);
    }

    public BusinessHourView(Context context) {
        super(context);
        initViews();
        setOrientation(LinearLayout.VERTICAL);
    }

    private void initViews() {
    }

    public static View getBusinessHoursView(
            Context context,
            Map<DayOfWeek, List<TimeSpan>> businessHours
    ) {
        List<DayOfWeek> businessHoursKeys = new ArrayList<>(businessHours.keySet());
        // Days are ordered ascending by getValue(), so the row order comes from that number and
        // not from the map's own iteration order.
        Collections.sort(businessHoursKeys, (dayOfWeek1, dayOfWeek2) ->
                Integer.valueOf(dayOfWeek1.getValue()).compareTo(dayOfWeek2.getValue()));

        LinearLayout businessHoursMainContainer = new LinearLayout(context);
        businessHoursMainContainer.setOrientation(LinearLayout.VERTICAL);

        // Iterate over every entry in the business hours map
        for (DayOfWeek dayOfWeek : businessHoursKeys) {
            View container = LayoutInflater
                    .from(context)
                    .inflate(R.layout.business_hours, null);

            TextView dayTextView = container.findViewById(R.id.dayText);
            LinearLayout timeSpansLayout = container.findViewById(R.id.timeSpans);

            Calendar currentDate = Calendar.getInstance();
            currentDate.setFirstDayOfWeek(Calendar.MONDAY);
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and setFirstDayOfWeek
            // does not change these values, so today runs from 0 for Sunday to 6 for Saturday.
            int today = (currentDate.get(Calendar.DAY_OF_WEEK) - 1);
            int entryAt = Tour.Stop.Job.DayOfWeek.Companion.getDayOfWeek(dayOfWeek);
            // entryAt + 1 turns the index back into a Calendar constant, e.g. entryAt 1 becomes 2,
            // Calendar.MONDAY. This moves the date to that weekday only so getDisplayName can give
            // its localized name.
            currentDate.set(Calendar.DAY_OF_WEEK, entryAt + 1);

            // Bold marks the row whose index matches today in the same zero-based numbering.
            if (today == entryAt) {
                dayTextView.setTypeface(null, Typeface.BOLD);
            }

            dayTextView.setText(currentDate
                    .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()));

            List<TimeSpan> timeSpans = businessHours.get(dayOfWeek);
            // Iterate over every time span on this day
            for (TimeSpan timeSpan : timeSpans) {
                String timeSpanStart = timeSpan.getStart();
                String timeSpanEnd = timeSpan.getEnd();
                try {
                    // Keeps only the first two colon-separated fields, e.g. "08:30:00" becomes
                    // "08:30". With no colon, index [1] throws, the error is logged and the raw
                    // text is shown. If only the end fails, the start stays trimmed, because it
                    // was already reassigned.
                    timeSpanStart = timeSpanStart.split(":")[0] + ":"
                            + timeSpanStart.split(":")[1];
                    timeSpanEnd = timeSpanEnd.split(":")[0] + ":" + timeSpanEnd.split(":")[1];
                } catch (Exception e) {
                    GMLog.INSTANCE.e(e);
                }
                // Inflated with no parent, so the entry only gets layout params once addView
                // places it in timeSpansLayout.
                View extraContentEntry = LayoutInflater.from(context)
                        .inflate(R.layout.map_popup_extra_content_entry_text, null);

                TextView entry = extraContentEntry.findViewById(R.id.entry_text);

                // Each entry in today's row is bolded too, so the whole day stands out and not
                // just its label.
                if (today == entryAt) {
                    entry.setTypeface(null, Typeface.BOLD);
                }

                String timeSpanString = timeSpanStart + " - " + timeSpanEnd;
                entry.setText(timeSpanString);
                timeSpansLayout.addView(extraContentEntry);
            }

            businessHoursMainContainer.addView(container);
        }

        return businessHoursMainContainer;
    }

}
