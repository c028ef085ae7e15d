// Stand-in for android-week-view's MonthLoader (2.x fork API, not served): the events of a month are asked from its
// listener, month 1-based.
package com.alamkanak.weekview;

import java.util.List;

public class MonthLoader {

    public interface MonthChangeListener {
        List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth);
    }
}
