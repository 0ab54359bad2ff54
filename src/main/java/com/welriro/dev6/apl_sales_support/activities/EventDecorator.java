/*
 * Marks calendar days with a small white dot. The constructor copies the given days into a set,
 * and decorate's dot is applied only to days for which shouldDecorate finds a match in that set.
 */
package com.welriro.dev6.apl_sales_support.activities;

import android.content.Context;
import android.graphics.Color;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

class EventDecorator implements DayViewDecorator {

    private final HashSet<CalendarDay> dates;
    private static final int color = Color.parseColor("#FFFFFF");

    public EventDecorator(Collection<CalendarDay> calendarDays, Context context) {
        // Copying into a HashSet gives fast lookups and keeps the marked days independent of later
        // changes to the caller's collection.
        dates = new HashSet<>(calendarDays);
    }

    @Override
    public boolean shouldDecorate(CalendarDay calendarDay) {
        return dates.contains(calendarDay);
    }

    @Override
    public void decorate(DayViewFacade dayViewFacade) {
        dayViewFacade.addSpan(new DotSpan(5, color));
    }
}
