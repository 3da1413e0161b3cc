/*
 * Decides whether a tip is due, then shows at most one bottom-sheet tip per call on the tabs or
 * calendar screen. showPendingTip first checks the dates stored in AppPreferences. It then tries
 * the tips in a fixed order through a TipShownFilter that shares an ObjectRef with it, so the
 * filter rejects every tip once the ref is set, and also any id already recorded. Each show method
 * returns false for the wrong activity type, which lets the next tip be tried. When a tip appears,
 * its id and today's date are written back to AppPreferences for later calls to read.
 */
package app.tips;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;

import app.analytics.Analytics;

import app.res3.AppPreferences;
import res.Strings;


import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;

import app.ui.util.ContextExtensionsKt;
import app.ui.util.DialogButtonKt2;

import com.melnetec.todolistbase.redesign.MainCalendarActivity;
import com.melnetec.todolistbase.redesign.MainTabsActivity;
import com.melnetec.todolistbase.view.BaseThemedActivity;

import android.content.Intent;
import android.graphics.Color;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import java.util.Set;

import reminders.tasks.InsetsUtils;

/**
 * Tip/prompt dialogs for the redesign screens.
 *
 * Each `showXTip` displays the tip and returns true, or returns false without showing if conditions aren't met.
 * Returning true is a signal to the caller to stop checking.
 */
public final class TipPrompts {

    /**
     * This is the single shared instance; callers reach showPendingTip through it because that
     * method is not static.
     */
    public final static TipPrompts INSTANCE = new TipPrompts();

    private TipPrompts() {
    }

    // Static entry points used by the dialog callback and filter classes

    public static Unit accessOnWeekViewPromptYes(BaseThemedActivity activity, MaterialDialog it) {
        // Exposes the private handler so that TipPositiveClick, a separate class, can call it.
        return onWeekViewPromptYes(activity, it);
    }

    public static Unit accessOnWeekViewPromptLater(MaterialDialog it) {
        return onWeekViewPromptLater(it);
    }

    /**
     * TipShownFilter calls this; the arguments are passed straight through in the same order.
     */
    public static boolean accessIsTipUnseen(ObjectRef tipShownThisTime, Set tipsAlreadyShown, String tipId) {
        return isTipUnseen(tipShownThisTime, tipsAlreadyShown, tipId);
    }


    /// Shows a tip if one is due
    /// @return true if a tip or other dialog was shown, false if not.
    public final boolean showPendingTip(BaseThemedActivity activity) {
        // Timing is checked first, so when it fails no preference is read or written and no dialog
        // appears.
        if (!isTipTimingDue()) {
            return false;
        }

        AppPreferences appPrefs = AppPreferences.INSTANCE;
        // Holds the ids shown on earlier calls; it is read once and not changed while the branches
        // below run.
        Set<String> tipsAlreadyShown = appPrefs.getTipsShown();

        // Holds the id of the tip shown during this call
        ObjectRef<String> tipShownThisTime = new ObjectRef<String>();
        // The branches below write tipShownThisTime right after a tip is shown, and the filter
        // reads it. Setting it therefore makes the filter return false for every later branch, so
        // their show methods are never called.
        Function1 isTipUnseen = new TipShownFilter(tipShownThisTime, tipsAlreadyShown);

        // Show the tips. Using short-circuit operators so only the first tip is displayed.
        if ((Boolean) isTipUnseen.invoke("TIP_VIEW_ANY_DATE") && showViewOtherDatesTip(activity)) {
            tipShownThisTime.element = "TIP_VIEW_ANY_DATE";
        }
        if ((Boolean) isTipUnseen.invoke("TIP_OVERSCROLL_TABS") && showOverscrollTip(activity)) {
            tipShownThisTime.element = "TIP_OVERSCROLL_TABS";
        }
        if ((Boolean) isTipUnseen.invoke("TIP_CLEAR_TASK_FOCUS_TABS") && showClearFocusTabsTip(activity)) {
            tipShownThisTime.element = "TIP_CLEAR_TASK_FOCUS_TABS";
        }
        if ((Boolean) isTipUnseen.invoke("TIP_USE_CALENDAR_VIEW") && showWeekViewSwitchTip(activity)) {
            tipShownThisTime.element = "TIP_USE_CALENDAR_VIEW";
        }
        if ((Boolean) isTipUnseen.invoke("TIP_SWIPE_TO_SWITCH_DAYS") && showSwipeTaskListTip(activity)) {
            tipShownThisTime.element = "TIP_SWIPE_TO_SWITCH_DAYS";
        }
        if ((Boolean) isTipUnseen.invoke("TIP_LONG_PRESS_CALENDAR_TITLE") && showLongPressTitleTip(activity)) {
            tipShownThisTime.element = "TIP_LONG_PRESS_CALENDAR_TITLE";
        }
        if ((Boolean) isTipUnseen.invoke("TIP_CLEAR_TASK_FOCUS") && showClearFocusCalendarTip(activity)) {
            tipShownThisTime.element = "TIP_CLEAR_TASK_FOCUS";
        }


        // Preferences change only when a tip appeared. If nothing matched the screen, the
        // last-shown date stays the same and the next call may try again straight away.
        if (tipShownThisTime.element != null) {
            appPrefs.addTipShown(tipShownThisTime.element);
            appPrefs.setDateLastShownTip(LocalDate.now());
        }

        return tipShownThisTime.element != null;
    }

    private static final boolean isTipUnseen(ObjectRef tipShownThisTime, Set tipsAlreadyShown, String tipId) {
        // A tip counts as unseen only while no tip has been shown in this call and its id is not
        // in the stored set. For example, once TIP_VIEW_ANY_DATE is shown, every later id returns
        // false whatever the set holds.
        return tipShownThisTime.element == null && !tipsAlreadyShown.contains(tipId);
    }

    /// @return true if a tip should be considered by duration.
    private final boolean isTipTimingDue() {
        AppPreferences appPrefs = AppPreferences.INSTANCE;
        LocalDate dateLastShownTip = appPrefs.getDateLastShownTip();
        LocalDate firstOpen = appPrefs.getAppFirstOpenDate();
        // With no recorded first-open date, today is used. That gives zero days, so tips are not
        // yet due.
        if (firstOpen == null) {
            firstOpen = LocalDate.now();
        }
        // ChronoUnit.DAYS.between counts whole days from the first date to the second; a date in
        // the future would give a negative count, which fails both checks below.
        Long daysSinceFirstOpen = ChronoUnit.DAYS.between(firstOpen, LocalDate.now());
        Long daysSinceLastTip = dateLastShownTip == null ? null : ChronoUnit.DAYS.between(dateLastShownTip, LocalDate.now());

        // Example: first open three days ago and last tip five days ago gives 3 >= 2 but 5 < 7, so
        // the result is false; two days later 7 >= 7 makes it true. If no tip was ever shown, only
        // the two-day rule applies.
        boolean afterFirstUse = daysSinceFirstOpen >= 2;
        boolean enoughTimeSinceTip = daysSinceLastTip == null || daysSinceLastTip >= 7;

        return afterFirstUse && enoughTimeSinceTip;
    }


    // WEEK VIEW SWITCHING TIP

    private final boolean showWeekViewSwitchTip(BaseThemedActivity activity) {
        // The prompt offers to leave the tab view, so it is only shown on MainTabsActivity.
        if (!(activity instanceof MainTabsActivity)) {
            return false;
        }
            Analytics.INSTANCE.logEvent("tip_try_week_view_prompt_shown");
                MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
                dialog.title(null, "Try the Calendar View");
                dialog.message(null, "You're using the classic tab view.\n\nWould you like to switch to the new calendar view?\n\nIf you don't like it, you can always switch back using the settings page.", null);
                dialog.positiveButton(Strings.yes, null, new TipPositiveClick(activity));
                // The No button has no callback of its own. Only cancelling the sheet runs
                // TipNegativeClick, which logs the "later" event.
                dialog.negativeButton(Strings.no, null, null);
                DialogCallbackExtKt.onCancel(dialog, new TipNegativeClick());
                // The positive button is emphasized with white, unless the transparent theme is
                // on, in which case null is passed for the color.
                DialogButtonKt2.emphasizeButton$default(dialog, DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE),
                        AppPreferences.INSTANCE.isThemeTransparent() ? null : Color.WHITE,  null, 4, null);
                InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
                dialog.show();
        // Once the screen check passes, the method returns true whatever the user picks, so
        // showPendingTip records this tip even if it is dismissed.
        return true;

    }

    private static final Unit onWeekViewPromptYes(com.melnetec.todolistbase.view.BaseThemedActivity activity, MaterialDialog it) {
        Analytics.INSTANCE.logEvent("try_week_view_prompt_yes");
        // Turns off the classic tab view in preferences, then starts MainCalendarActivity. With
        // FLAG_ACTIVITY_CLEAR_TOP, if a calendar activity is already in the task, Android closes
        // the activities above it instead of stacking a new copy.
        AppPreferences.INSTANCE.setUseClassicTabView(false);
        Intent intent = new Intent(activity, MainCalendarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Unit is returned to fit the Kotlin Function1 callback shape that TipPositiveClick
        // forwards.
        return Unit.INSTANCE;
    }

    private static final Unit onWeekViewPromptLater(MaterialDialog it) {
        // Only logs; the dialog is left to close on its own and no preference changes.
        Analytics.INSTANCE.logEvent("try_week_view_prompt_later");
        return Unit.INSTANCE;
    }


    // VIEW OTHER DATES TIP

    private final boolean showViewOtherDatesTip(BaseThemedActivity activity) {
        if (!(activity instanceof MainTabsActivity)) {
            return false;
        }

        // Today's date is formatted with the tabs screen's own date formatter, so the date quoted
        // in the message uses that formatter's output.
        String todayString = MainTabsActivity.Companion.getDateFormatter().format(LocalDate.now());

        MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(null, "Tip: View Other Dates");
        dialog.message(null, "You can view tasks for any date.\n\nJust tap on the top bar where it says \"" + todayString + "\" and pick a date. You can long-press the title to return to today.", null);
        dialog.positiveButton(Strings.ok, null, null);
        InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
        dialog.show();
        return true;
    }


    // OVERSCROLL TABS TIP

    private final boolean showOverscrollTip(BaseThemedActivity activity) {
        // This is a tabs-only tip; on the calendar screen it returns false and stays unrecorded.
        if (!(activity instanceof MainTabsActivity)) {
            return false;
        }
        MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(null, "Tip: Swipe to Load More Days");
        dialog.message(null, "If you're on the first tab, swipe left-to-right to load the previous day.\n\nIf you're on the last tab (someday), swipe right-to-left to load the next day.\n\nKeep swiping to keep loading dates.", null);
        dialog.positiveButton(Strings.ok, null, null);
        InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
        dialog.show();
        return true;
    }


    // CLEAR FOCUS TIPS

    private final boolean showClearFocusCalendarTip(BaseThemedActivity activity) {
        // This is the calendar-screen version. The tabs version below uses a different tip id and
        // wording, so each screen can show its own once.
        if (!(activity instanceof MainCalendarActivity)) {
            return false;
        }

        MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(null, "Tip: Clear Focus for a Task");
        dialog.message(null, "You can clear focus for a task by clicking the currently selected date in the calendar.\n\nFor example, if you are editing a task for today, you can click today's date in the calendar to finish editing that task and hide the cursor.", null);
        dialog.positiveButton(Strings.ok, null, null);
        InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
        dialog.show();
        return true;
    }

    // CLEAR FOCUS TABS TIPS

    private final boolean showClearFocusTabsTip(BaseThemedActivity activity) {
        if (!(activity instanceof MainTabsActivity)) {
            return false;
        }

        MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(null, "Tip: Clear Focus for a Task");
        dialog.message(null, "You can clear focus for a task by clicking the currently selected tab.\n\nFor example, if you are editing a task for today, you can click the \"TODAY\" tab to finish editing that task and hide the cursor and keyboard.", null);
        dialog.positiveButton(Strings.ok, null, null);
        InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
        dialog.show();
        return true;
    }


    // LONG PRESS TITLE TIP

    private final boolean showLongPressTitleTip(BaseThemedActivity activity) {
        if (!(activity instanceof MainCalendarActivity)) {
            return false;
        }

        MainCalendarActivity calActivity = (MainCalendarActivity) activity;
        // Reads the month title currently shown in the calendar header so the tip can quote it.
        // The binding and header must already be set up when this runs, or the chained calls fail.
        CharSequence title = calActivity.getBinding().header.getTitleBar().title.getText();

        MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(null, "Tip: View a Specific Date");
        // The body is HTML, so it uses <b> and <br/> instead of newlines, and fromHtml turns it
        // into styled text. The title is inserted as is, with no escaping.
        var body = "You can long-press the month title <b>\"" + title + "\"</b> to pick a specific date to view.<br/><br/>The collapsing calendar is great for switching to the previous or next month, but the picker is an easier way to jump many months ahead or even switch years.";
        dialog.message(null, ContextExtensionsKt.fromHtml(body), null);
        dialog.positiveButton(Strings.ok, null, null);
        InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
        dialog.show();
        return true;
    }


    // SWIPE TASK LIST TIP

    private final boolean showSwipeTaskListTip(BaseThemedActivity activity) {
        // This is a calendar-only tip. It comes before the long-press title tip in showPendingTip,
        // so it is shown first when both are unseen.
        if (!(activity instanceof MainCalendarActivity)) {
            return false;
        }

        MaterialDialog dialog = new MaterialDialog(activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(null, "Tip: Swipe the Task List");
        dialog.message(null, "You can swipe left/right on the task list to go to the next/previous day.\n\nThis works even if the day you're swiping to is in a different week or month.", null);
        dialog.positiveButton(Strings.ok, null, null);
        InsetsUtils.applyInsetsDefault(dialog, null, 1, null);
        dialog.show();
        return true;
    }
}
