package app.ratings;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics;

import app.releasenotes.IntentUtils;

import res.Strings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import java.time.LocalDate;

/**
 * Three-button rating dialog. Yes and No set the stored rating flag to false, after which
 * shouldShowPrompt always returns false. Later and cancel only move the last prompt date.
 */
public class RateAppDialogFragment extends androidx.fragment.app.e_2 {

    private final ScheduleDialog rateAppUtil;
    private final DialogInterface.OnShowListener onShowListener;

    public RateAppDialogFragment(ScheduleDialog rateAppUtil, DialogInterface.OnShowListener onShowListener) {
        super();
        Intrinsics.f(rateAppUtil, "rateAppUtil");
        Intrinsics.f(onShowListener, "onShowListener");
        this.rateAppUtil = rateAppUtil;
        this.onShowListener = onShowListener;
    }

    @Override
    public Dialog O1(Bundle savedInstanceState) {
        super.O1(savedInstanceState);

        Dialog dialog = new androidx.appcompat.app.b_2.a_2(s1())
                .s(Strings.rateAppTitle)
                .h(Strings.rateAppMessage)
                .k(Strings.rateAppLater, new RemindLaterListener(this))
                .j(Strings.rateAppNo, new NoClickListener(this))
                .o(Strings.rateAppYes, new YesClickListener(this))
                .a();

        Intrinsics.e(dialog, "create(...)");

        T1(false);
        // An outside tap neither cancels the dialog nor records a prompt date.
        dialog.setCanceledOnTouchOutside(false);
        // Supplied by the caller. It is attached to each dialog built here.
        dialog.setOnShowListener(onShowListener);

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.f(dialog, "dialog");
        super.onCancel(dialog);

        // Cancelling counts like Later: today becomes the last prompt date. With a 7-day minimum,
        // the prompt is eligible again on the seventh day.
        rateAppUtil.recordPrompt(LocalDate.now());
    }

    public static void onNoClick(RateAppDialogFragment fragment, DialogInterface dialogInterface, int which) {
        handleNo(fragment, dialogInterface, which);
    }

    public static void onYesClick(RateAppDialogFragment fragment, DialogInterface dialogInterface, int which) {
        handleYes(fragment, dialogInterface, which);
    }

    public static void onLaterClick(RateAppDialogFragment fragment, DialogInterface dialogInterface, int which) {
        handleLater(fragment, dialogInterface, which);
    }

    private static final void handleYes(RateAppDialogFragment rateAppDialogFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.f(rateAppDialogFragment, "this$0");
        // Rating is turned off before the store page opens, so later checks see it off even if no
        // rating is left.
        rateAppDialogFragment.rateAppUtil.disableRating();
        Analytics.logEvent(Analytics.instance, "dialog_rate_app_yes", null, 2, null);
        IntentUtils intentUtils = IntentUtils.instance;
        androidx.fragment.app.g_2 fragmentActivity = rateAppDialogFragment.q1();
        Intrinsics.e(fragmentActivity, "requireActivity(...)");
        IntentUtils.openStorePage(intentUtils, fragmentActivity, null, 2, null);
    }

    private static final void handleNo(RateAppDialogFragment rateAppDialogFragment, DialogInterface dialogInterface, int which) {
        Intrinsics.f(rateAppDialogFragment, "this$0");
        // Same flag as Yes. No prompt date is recorded here.
        rateAppDialogFragment.rateAppUtil.disableRating();
        Analytics.logEvent(Analytics.instance, "dialog_rate_app_no", null, 2, null);
    }

    private static final void handleLater(RateAppDialogFragment rateAppDialogFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.f(rateAppDialogFragment, "this$0");
        ScheduleDialog scheduleDialog = rateAppDialogFragment.rateAppUtil;
        LocalDate now = LocalDate.now();
        Intrinsics.e(now, "now(...)");
        // Only the last prompt date changes. The launch count and first launch date are untouched.
        scheduleDialog.recordPrompt(now);
        Analytics.logEvent(Analytics.instance, "dialog_rate_app_later", null, 2, null);
    }
}
