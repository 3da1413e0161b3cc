package app.dialog;

import N5.g_2;
import N5.m_2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.util.ContextExtensionsKt;

/**
 * Alert dialog built from an AppeaseDialogInfo. Factory.create stores the info as a Bundle, and
 * createDialogBuilder reads it back.
 */
public class AppeaseDialogFragment extends DialogFragment {

    public static void onCancelClicked(final AppeaseDialogFragment this$0, DialogInterface dialog, int which) {
        dismissFragment(this$0, dialog, which);
    }


    /**
     * hexColor wins over iconColor. The result is null when there is no icon id, no colour, or no
     * context.
     */
    private final Drawable createIcon(Integer iconResourceId, String hexColor, Integer iconColor) {
        Drawable drawable = null;
        if (iconResourceId != null) {
            if (hexColor != null) {
                Context context = s();
                if (context != null) {
                    drawable = ContextExtensionsKt.getTintedDrawableFromHex(context, iconResourceId.intValue(), hexColor);
                }
            } else if (iconColor != null) {
                Context context2 = s();
                if (context2 != null) {
                    drawable = ContextExtensionsKt.getTintedDrawable(context2, iconResourceId.intValue(), iconColor.intValue());
                }
            }
        }

        return drawable;
    }

    private static final void dismissFragment(final AppeaseDialogFragment this$0, DialogInterface dialog, int which) {
        m_2.f(this$0, "this$0");
        this$0.J1();
    }

    @Override
    public Dialog O1(Bundle savedInstanceState) {
        super.O1(savedInstanceState);
        AlertDialog dialog = createDialogBuilder().a();
        m_2.e(dialog, "create(...)");
        return dialog;
    }

    public AlertDialog.Builder createDialogBuilder() {

        AlertDialog.Builder builder = new AlertDialog.Builder(s1());
        AppeaseDialogInfo info = new AppeaseDialogInfo(p());

        // Title and message go through fromHtml2 because the Bundle constructor of
        // AppeaseDialogInfo may wrap them in font tags.
        if (info.getMessage() != null) {
            builder.i(ContextExtensionsKt.fromHtml2(info.getMessage()));
        }
        if (info.getTitle() != null) {
            builder.t(ContextExtensionsKt.fromHtml2(info.getTitle()));
        }

        Drawable icon = createIcon(info.getIconResourceId(), info.getHexColor(), info.getIconColor());


        if (icon != null) {
            builder.f(icon);
        }

        // The button is added only on request. Its text falls back to "Cancel" when none is given.
        if (info.isShowDismissButton()) {
            String buttonText = info.getDismissButtonText();
            if (buttonText == null) {
                buttonText = "Cancel";
            }
            builder.l(buttonText, new DialogClickListener(this));
        }
        return builder;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(g_2 marker) {
            this();
        }

        /**
         * Always build through here so the info travels as a Bundle from toBundle and not as
         * constructor state.
         */
        public final AppeaseDialogFragment create(AppeaseDialogInfo info) {
            m_2.f(info, "info");
            AppeaseDialogFragment fragment = new AppeaseDialogFragment();
            fragment.y1(info.toBundle());
            return fragment;
        }
    }

    public static final Factory factory = new Factory(null);

}
