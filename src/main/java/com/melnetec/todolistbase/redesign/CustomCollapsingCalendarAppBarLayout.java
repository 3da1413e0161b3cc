/*
 * A collapsing calendar app bar whose calendar starts the week on the day set in the app
 * preferences. The three-argument constructor builds a CalendarConfig with that first day of week
 * and stores it before calling initialize() on the base layout. The config is exposed through the
 * overridden getter and setter. The preference is read once per construction, so a later
 * preference change only takes effect on a new instance or through setCalendarConfig.
 */
package com.melnetec.todolistbase.redesign;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;

import app.calendar.picker.CalendarCallbacks;
import app.calendar.picker.CalendarConfig;
import app.calendar.picker.CollapsingCalendarLayout;
import app.res3.AppPreferences;

public final class CustomCollapsingCalendarAppBarLayout extends CollapsingCalendarLayout implements CalendarCallbacks {
    private CalendarConfig calendarConfig;

    /**
     * Constructor used for inflation from XML. Mask 4 makes the synthetic constructor keep the
     * given attribute set and use 0 for defStyleAttr.
     */
    public CustomCollapsingCalendarAppBarLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public CustomCollapsingCalendarAppBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        CalendarConfig config = new CalendarConfig();
        config.setFirstDayOfWeek(AppPreferences.INSTANCE.getStartOfWeek());
        // The field is set before initialize() runs, so a getCalendarConfig call made during
        // initialisation returns this config instead of null.
        this.calendarConfig = config;
        super.initialize();
    }

    /**
     * Default-argument bridge: bit 2 of the mask replaces the attribute set with null and bit 4
     * replaces defStyleAttr with 0. For example, a mask of 6 builds the view with no attributes
     * and style 0.
     */
    public /* synthetic */ CustomCollapsingCalendarAppBarLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public CalendarConfig getCalendarConfig() {
        return this.calendarConfig;
    }

    @Override
    public void setCalendarConfig(CalendarConfig calendarConfig) {
        // A null config is rejected with an exception, so the getter never returns null after a
        // set.
        Intrinsics.checkNotNullParameter(calendarConfig, "<set-?>");
        this.calendarConfig = calendarConfig;
    }
}
