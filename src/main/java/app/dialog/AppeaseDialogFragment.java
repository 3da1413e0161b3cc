/*
 * Shows an AlertDialog built from its arguments bundle, which Factory.create fills from an
 * AppeaseDialogInfo. onCreateDialog delegates to createDialogBuilder, which reads the bundle back
 * and sets message, title, tinted icon and an optional neutral button. That button's
 * DialogClickListener calls onCancelClicked, which dismisses this fragment.
 */
package app.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.util.ContextExtensionsKt;

public class AppeaseDialogFragment extends DialogFragment {

    /**
     * Static entry for DialogClickListener; dismissFragment null-checks the fragment and calls
     * dismiss.
     */
    public static void onCancelClicked(final AppeaseDialogFragment this$0, DialogInterface dialog, int which) {
        dismissFragment(this$0, dialog, which);
    }


    /**
     * hexColor wins over iconColor when both are set. The result is null when there is no icon id,
     * no colour or no context, and then no icon is set.
     */
    private final Drawable createIcon(Integer iconResourceId, String hexColor, Integer iconColor) {
        Drawable drawable = null;
        if (iconResourceId != null) {
            if (hexColor != null) {
                Context context = getContext();
                if (context != null) {
                    drawable = ContextExtensionsKt.getTintedDrawableFromHex(context, iconResourceId.intValue(), hexColor);
                }
            } else if (iconColor != null) {
                Context context2 = getContext();
                if (context2 != null) {
                    drawable = ContextExtensionsKt.getTintedDrawable(context2, iconResourceId.intValue(), iconColor.intValue());
                }
            }
        }

        return drawable;
    }

    private static final void dismissFragment(final AppeaseDialogFragment this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is discarded; the AlertDialog built below is returned instead.
        super.onCreateDialog(savedInstanceState);
        AlertDialog dialog = createDialogBuilder().create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

    public AlertDialog.Builder createDialogBuilder() {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // With null arguments the Bundle constructor keeps every default, so the dialog has no
        // title, message, icon or button.
        AppeaseDialogInfo info = new AppeaseDialogInfo(getArguments());

        // Title and message go through fromHtml because the Bundle constructor of
        // AppeaseDialogInfo may wrap them in font tags.
        if (info.getMessage() != null) {
            builder.setMessage(ContextExtensionsKt.fromHtml(info.getMessage()));
        }
        if (info.getTitle() != null) {
            builder.setTitle(ContextExtensionsKt.fromHtml(info.getTitle()));
        }

        Drawable icon = createIcon(info.getIconResourceId(), info.getHexColor(), info.getIconColor());


        if (icon != null) {
            builder.setIcon(icon);
        }

        if (info.isShowDismissButton()) {
            String buttonText = info.getDismissButtonText();
            if (buttonText == null) {
                // Fallback label used when the button is requested without text.
                buttonText = "Cancel";
            }
            builder.setNeutralButton(buttonText, new DialogClickListener(this));
        }
        return builder;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bundle written here is what createDialogBuilder reads back through the Bundle
         * constructor.
         */
        public final AppeaseDialogFragment create(AppeaseDialogInfo info) {
            Intrinsics.checkNotNullParameter(info, "info");
            AppeaseDialogFragment fragment = new AppeaseDialogFragment();
            fragment.setArguments(info.toBundle());
            return fragment;
        }
    }

    public static final Factory factory = new Factory(null);

}
