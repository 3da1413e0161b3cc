/*
 * Gives other code short names for ids from the app's R class, so callers can refer to theme
 * attributes without naming R. Most fields are R.attr ids, which identify an attribute rather than
 * hold its value. dayTextColor, dayBackground and weekdayHeaderTextColor are R.styleable indices,
 * and calendarMonthView and weekdayHeader are the int arrays those indices point into. Every field
 * is a static final int or int array with no logic, and the private constructor keeps the class
 * from being instantiated.
 */
package app.res3;

/**
 * Attributes, handed on from aapt's R (also res.AttrIds, resources.AttrIds, app.attrs.AttrIds): the theme
 * colours, the request code of the task action dialog, the themeable views' styleables and Material's
 * theme overlay attributes.
 */
public final class AttrIds {

    /**
     * An attribute id like this one must be resolved against a theme, for example with
     * Theme.resolveAttribute, to get the colour the current theme assigns. Passing it straight to
     * a setter that expects a colour would use the id number itself.
     */
    public static final int accentColor = com.melnetec.todolistbase.R.attr.accentColor;
    public static final int attrM = com.melnetec.todolistbase.R.attr.attrM;
    public static final int badgeColor = com.melnetec.todolistbase.R.attr.badgeColor;
    public static final int bestValueColor = com.melnetec.todolistbase.R.attr.bestValueColor;
    public static final int colorAdBackground = com.melnetec.todolistbase.R.attr.colorAdBackground;
    public static final int colorAdButton = com.melnetec.todolistbase.R.attr.colorAdButton;
    public static final int colorAdButtonText = com.melnetec.todolistbase.R.attr.colorAdButtonText;
    public static final int colorAdTitle = com.melnetec.todolistbase.R.attr.colorAdTitle;
    public static final int colorDialogTitle = com.melnetec.todolistbase.R.attr.colorDialogTitle;
    public static final int completedTextColor = com.melnetec.todolistbase.R.attr.completedTextColor;
    public static final int dialogIconTint = com.melnetec.todolistbase.R.attr.dialogIconTint;
    public static final int fabBackgroundColor = com.melnetec.todolistbase.R.attr.fabBackgroundColor;
    public static final int finePrintColor = com.melnetec.todolistbase.R.attr.finePrintColor;
    public static final int headerTextColor = com.melnetec.todolistbase.R.attr.headerTextColor;
    public static final int highlightColor = com.melnetec.todolistbase.R.attr.highlightColor;
    public static final int labelColor = com.melnetec.todolistbase.R.attr.labelColor;
    public static final int lifetimeColor = com.melnetec.todolistbase.R.attr.lifetimeColor;
    public static final int lockIconColor = com.melnetec.todolistbase.R.attr.lockIconColor;
    public static final int mutedTextColor = com.melnetec.todolistbase.R.attr.mutedTextColor;
    public static final int overlayColor = com.melnetec.todolistbase.R.attr.overlayColor;
    /**
     * Like the other R.attr fields, this holds only the attribute's id, so any number stored under
     * the attribute has to be read from a theme or style.
     */
    public static final int taskActionRequestCode = com.melnetec.todolistbase.R.attr.taskActionRequestCode;
    public static final int theme = com.melnetec.todolistbase.R.attr.theme;
    public static final int materialThemeOverlay = com.melnetec.todolistbase.R.attr.materialThemeOverlay;
    /**
     * These three are positions within a styleable array, not attribute ids. After
     * obtainStyledAttributes with calendarMonthView, TypedArray.getColor(dayTextColor, ...) reads
     * the value at that position. weekdayHeaderTextColor indexes weekdayHeader instead.
     */
    public static final int dayTextColor = com.melnetec.todolistbase.R.styleable.CalendarMonthView_dayTextColor;
    public static final int dayBackground = com.melnetec.todolistbase.R.styleable.CalendarMonthView_dayBackground;
    public static final int weekdayHeaderTextColor = com.melnetec.todolistbase.R.styleable.CalendarMonthWeekdayHeaderView_weekdayHeaderTextColor;

    /**
     * Pass this array to obtainStyledAttributes; the order of its ids is what dayTextColor and
     * dayBackground index into.
     */
    public static final int[] calendarMonthView = com.melnetec.todolistbase.R.styleable.CalendarMonthView;

    public static final int[] weekdayHeader = com.melnetec.todolistbase.R.styleable.CalendarMonthWeekdayHeaderView;

    private AttrIds() {
    }
}
