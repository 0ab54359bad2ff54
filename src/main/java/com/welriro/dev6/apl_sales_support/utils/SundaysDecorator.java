/*
 * Disables every Sunday in a Material CalendarView. shouldDecorate selects the days whose weekday
 * is Sunday, and decorate marks each selected day disabled so it cannot be chosen.
 */
package com.welriro.dev6.apl_sales_support.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

public class SundaysDecorator implements DayViewDecorator {

    private static final int color = Color.parseColor("#E0E0E0");
    private static final int color2 = Color.parseColor("#FFFFFF");
    /**
     * One Calendar shared across calls; each check overwrites it with the day being tested.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Drawable highlightDrawable = new ColorDrawable(color);

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Copying the day in lets the locale-independent DAY_OF_WEEK field decide, whatever the
        // first weekday is.
        day.copyTo(calendar);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDay == Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
