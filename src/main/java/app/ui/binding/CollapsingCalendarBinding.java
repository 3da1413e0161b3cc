/*
 * Binds a collapsing toolbar screen that contains a month calendar. bind walks eight required
 * children in a fixed order and returns a binding only when all are present; otherwise it throws
 * an exception naming the first absent one. Parameter and field names differ: the constructor maps
 * backdrop to calendarRowBottomCover, contentLayout to toolbarCalendarContainer, monthView to
 * toolbarCalendarPlaceholder and monthRecycler to toolbarCalendarRecyclerView. bind is the only
 * factory, so callers supply an already built view, which is kept without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.melnetec.library.calendar.CalendarMonthView;
import com.melnetec.library.calendar.CalendarMonthWeekdayHeaderView;
import com.melnetec.library.collapsingcalendar.CalendarMonthRecyclerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.res3.ViewIds;

public final class CollapsingCalendarBinding {
  /**
   * Holds the view found under ID backdrop, stored as a plain View.
   */
  public final View calendarRowBottomCover;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CalendarMonthRecyclerView toolbarCalendarRecyclerView;

  public final CalendarMonthView toolbarCalendarPlaceholder;

  public final LinearLayout toolbarCalendarContainer;

  private final View rootView;

  public final Toolbar toolbar;

  /**
   * Filled from ID calendarTitle.
   */
  public final TextView titleText;

  public final CalendarMonthWeekdayHeaderView weekdayHeader;

  private CollapsingCalendarBinding(
      View rootView,
      View backdrop,
      CollapsingToolbarLayout collapsingToolbar,
      TextView titleText,
      Toolbar toolbar,
      LinearLayout contentLayout,
      CalendarMonthView monthView,
      CalendarMonthRecyclerView monthRecycler,
      CalendarMonthWeekdayHeaderView weekdayHeader) {
    this.rootView = rootView;
    this.calendarRowBottomCover = backdrop;
    this.collapsingToolbar = collapsingToolbar;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarCalendarContainer = contentLayout;
    this.toolbarCalendarPlaceholder = monthView;
    this.toolbarCalendarRecyclerView = monthRecycler;
    this.weekdayHeader = weekdayHeader;
  }

  /**
   * The lookup order is backdrop, collapsingToolbar, calendarTitle, toolbar, calendarLayout,
   * monthView, monthRecycler and weekdayHeader. requiredId tracks the current ID, so the first
   * null stops the chain and is the one reported. For example, with the first five found and
   * monthView absent, the message names monthView even if monthRecycler is also absent.
   */
  public static CollapsingCalendarBinding bind(View view) {
    View backdrop;
    CollapsingToolbarLayout collapsingToolbar;
    TextView titleText;
    Toolbar toolbar;
    LinearLayout contentLayout;
    CalendarMonthView monthView;
    CalendarMonthRecyclerView monthRecycler;
    CalendarMonthWeekdayHeaderView weekdayHeader;
    int requiredId;
    requiredId = ViewIds.backdrop;
    backdrop = ViewBindings.findChildViewById(view, ViewIds.backdrop);
    if (backdrop != null) {
      requiredId = ViewIds.collapsingToolbar;
      collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, ViewIds.collapsingToolbar);
      if (collapsingToolbar != null) {
        requiredId = ViewIds.calendarTitle;
        titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.calendarTitle);
        if (titleText != null) {
          requiredId = ViewIds.toolbar;
          toolbar = (Toolbar) ViewBindings.findChildViewById(view, ViewIds.toolbar);
          if (toolbar != null) {
            requiredId = ViewIds.calendarLayout;
            contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, ViewIds.calendarLayout);
            if (contentLayout != null) {
              requiredId = ViewIds.monthView;
              monthView = (CalendarMonthView) ViewBindings.findChildViewById(view, ViewIds.monthView);
              if (monthView != null) {
                requiredId = ViewIds.monthRecycler;
                monthRecycler = (CalendarMonthRecyclerView) ViewBindings.findChildViewById(view, ViewIds.monthRecycler);
                if (monthRecycler != null) {
                  requiredId = ViewIds.weekdayHeader;
                  weekdayHeader = (CalendarMonthWeekdayHeaderView) ViewBindings.findChildViewById(view, ViewIds.weekdayHeader);
                  if (weekdayHeader != null) {
                    // Both view and backdrop are plain View, so swapping them would still compile;
                    // the argument order here must match the constructor's.
                    return new CollapsingCalendarBinding(view, backdrop, collapsingToolbar, titleText, toolbar, contentLayout, monthView, monthRecycler, weekdayHeader);
                  }
                }
              }
            }
          }
        }
      }
    }
    // The view's resources resolve the ID to its full name for the message. A child of the wrong
    // type fails earlier with ClassCastException at its cast, not with this exception.
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
