// Stand-in for android-week-view's WeekViewEvent (2.x fork API, not served): one span of time shown in the week.
package com.alamkanak.weekview;

import java.util.Calendar;

public class WeekViewEvent {
    private long id;
    private Calendar startTime;
    private Calendar endTime;
    private String name;
    private int color;

    public WeekViewEvent() {
    }

    public long getId() { return id; }

    public void setId(long id) { this.id = id; }

    public Calendar getStartTime() { return startTime; }

    public void setStartTime(Calendar startTime) { this.startTime = startTime; }

    public Calendar getEndTime() { return endTime; }

    public void setEndTime(Calendar endTime) { this.endTime = endTime; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }
}
