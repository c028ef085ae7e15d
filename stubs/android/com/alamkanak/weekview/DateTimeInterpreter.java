// Stand-in for android-week-view's DateTimeInterpreter in the API of its 2.x fork (interpretTime with minutes), which no
// registry serves (the served 1.2.6 has interpretTime(hour) only): labels for the day header and the time column.
package com.alamkanak.weekview;

import java.util.Calendar;

public interface DateTimeInterpreter {
    String interpretDate(Calendar date);

    String interpretTime(int hour, int minutes);
}
