/*
 * Builds the rate-app dialog and turns each choice into a change of prompt state held by a
 * ScheduleDialog. The three button listeners call the public static onXClick methods, which pass
 * straight to private handlers. Yes and No both disable rating for good, and Yes also opens the
 * app listing. Later, and a cancel, store today as the last prompt date, so the schedule can offer
 * the prompt again. Each button choice logs its own analytics event.
 */
package app.ratings;

import kotlin.jvm.internal.Intrinsics;

import app.analytics.Analytics;

import app.releasenotes.IntentUtils;

import app.ui.util.DialogButtonKt;

import res.Strings;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.time.LocalDate;

public class RateAppDialogFragment extends DialogFragment {

    private final ScheduleDialog rateAppUtil;
    private final DialogInterface.OnShowListener onShowListener;

    /**
     * The app's prompt, and the constructor that Android calls when it restores the dialog: Rate
     * now is filled in with the accent colour, as the app's other prompts show theirs.
     */
    public RateAppDialogFragment() {
        // The show listener's cast to AlertDialog holds because onCreateDialog always builds an
        // AlertDialog.
        this(new RateAppUtil(), dialog -> DialogButtonKt.emphasizeDialogButton((AlertDialog) dialog, DialogInterface.BUTTON_POSITIVE, null, null));
    }

    /**
     * Both arguments are checked for null up front, so a bad caller fails here rather than on a
     * later button tap.
     */
    public RateAppDialogFragment(ScheduleDialog rateAppUtil, DialogInterface.OnShowListener onShowListener) {
        super();
        Intrinsics.checkNotNullParameter(rateAppUtil, "rateAppUtil");
        Intrinsics.checkNotNullParameter(onShowListener, "onShowListener");
        this.rateAppUtil = rateAppUtil;
        this.onShowListener = onShowListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Dialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(Strings.rateAppTitle)
                .setMessage(Strings.rateAppMessage)
                .setNeutralButton(Strings.rateAppLater, new RemindLaterListener(this))
                .setNegativeButton(Strings.rateAppNo, new NoClickListener(this))
                .setPositiveButton(Strings.rateAppYes, new YesClickListener(this))
                .create();

        // Throws at once if the builder returned null instead of handing a null dialog to the
        // framework.
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

        // Back presses and touches outside are kept from dismissing the prompt, so the user
        // normally leaves it through one of the three buttons.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(onShowListener);

        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onCancel(dialog);

        // A cancel is treated like Later, storing today as the last prompt date, but it logs no
        // analytics event.
        rateAppUtil.recordPrompt(LocalDate.now());
    }

    /**
     * Public entry points for the listener classes, which cannot reach the private handlers below.
     */
    public static void onNoClick(RateAppDialogFragment fragment, DialogInterface dialogInterface, int which) {
        handleNo(fragment, dialogInterface, which);
    }

    public static void onYesClick(RateAppDialogFragment fragment, DialogInterface dialogInterface, int which) {
        handleYes(fragment, dialogInterface, which);
    }

    public static void onLaterClick(RateAppDialogFragment fragment, DialogInterface dialogInterface, int which) {
        handleLater(fragment, dialogInterface, which);
    }

    /**
     * Rating is disabled before the listing opens, so shouldShowPrompt returns false from then on
     * even if the user never leaves a review.
     */
    private static final void handleYes(RateAppDialogFragment rateAppDialogFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(rateAppDialogFragment, "this$0");
        rateAppDialogFragment.rateAppUtil.disableRating();
        Analytics.INSTANCE.logEvent("dialog_rate_app_yes", null);
        IntentUtils intentUtils = IntentUtils.instance;
        FragmentActivity fragmentActivity = rateAppDialogFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        IntentUtils.openAppListingDefault(intentUtils, fragmentActivity, null, 2, null);
    }

    /**
     * Same as Yes, but nothing is opened.
     */
    private static final void handleNo(RateAppDialogFragment rateAppDialogFragment, DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(rateAppDialogFragment, "this$0");
        rateAppDialogFragment.rateAppUtil.disableRating();
        Analytics.INSTANCE.logEvent("dialog_rate_app_no", null);
    }

    /**
     * Rating stays enabled; only the last prompt date moves. For example, if the subclass's
     * minimum gap is 7 days, a Later on the 1st lets the prompt show again from the 8th.
     */
    private static final void handleLater(RateAppDialogFragment rateAppDialogFragment, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(rateAppDialogFragment, "this$0");
        ScheduleDialog scheduleDialog = rateAppDialogFragment.rateAppUtil;
        LocalDate now = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        scheduleDialog.recordPrompt(now);
        Analytics.INSTANCE.logEvent("dialog_rate_app_later", null);
    }
}
