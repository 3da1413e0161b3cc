/*
 * Copies of the app's R ids for the collapsing calendar, grouped by resource kind into nested
 * holder classes that cannot be instantiated.
 */
package app.calendar.res;

/**
 * Resources of the collapsing calendar, handed on from aapt's R.
 */
public final class CalendarIds {

    public static final class LayoutIds {
        public static final int collapsingCalendar = com.melnetec.todolistbase.R.layout.collapsing_calendar;

        private LayoutIds() {
        }
    }

    public static final class AttrIds {
        /**
         * obtainStyledAttributes takes this styleable array. The ints below are indices into the
         * TypedArray it returns, not resource ids.
         */
        public static final int[] CollapsingCalendar = com.melnetec.todolistbase.R.styleable.CollapsingCalendar;
        public static final int rangeColor = com.melnetec.todolistbase.R.styleable.CollapsingCalendar_rangeColor;
        public static final int highlightColor = com.melnetec.todolistbase.R.styleable.CollapsingCalendar_highlightColor;
        public static final int textColor = com.melnetec.todolistbase.R.styleable.CollapsingCalendar_textColor;
        public static final int expanded = com.melnetec.todolistbase.R.styleable.CollapsingCalendar_expanded;

        private AttrIds() {
        }
    }

    private CalendarIds() {
    }
}
