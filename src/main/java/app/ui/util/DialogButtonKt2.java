/*
 * Helpers for MaterialDialog: limit the dialog view's height to the display height, enable nested
 * scrolling in its content scroll view, and give one action button a filled background with
 * matching text. The restyling lives in a layout-change listener on the button. That listener
 * keeps the background and text color in its own fields and reapplies them whenever the button's
 * background differs. The same button and listener are handed to the dialog's dismiss callbacks,
 * and createListenerRemover detaches that listener.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.R;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.internal.button.DialogActionButton;
import com.afollestad.materialdialogs.internal.main.DialogScrollView;

import colorutil.ColorExtKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class DialogButtonKt2 {
    public static Unit removeButtonListener(DialogActionButton buttonToEmphasize, View.OnLayoutChangeListener buttonLayoutChangeListener, MaterialDialog dialogBuilder) {
        return createListenerRemover(buttonToEmphasize, buttonLayoutChangeListener, dialogBuilder);
    }

    public static final MaterialDialog withScreenHeight(MaterialDialog dialogBuilder) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");
        // Uses the height in pixels from the display metrics of the dialog's context, and returns
        // the same dialog so calls can be chained.
        dialogBuilder.getView().setMaxHeight(
                dialogBuilder.getContext().getResources().getDisplayMetrics().heightPixels);
        return dialogBuilder;
    }


    /**
     * A null initialTextColor becomes a contrast color computed on the first layout, and a null
     * tintColor becomes the button's current text color.
     */
    public static final void emphasizeButton(final MaterialDialog dialogBuilder, final DialogActionButton buttonToEmphasize, final Integer initialTextColor, final Integer tintColor) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");
        Intrinsics.checkNotNullParameter(buttonToEmphasize, "buttonToEmphasize");
        final View.OnLayoutChangeListener buttonLayoutChangeListener = new View.OnLayoutChangeListener() {
            private Drawable appliedBackground;
            private Integer textColor;

            {
                this.textColor = initialTextColor;
            }

            @Override // android.view.View.OnLayoutChangeListener
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Computed from the button's text color before updateTextColor below changes it.
                if (this.textColor == null) {
                    int currentTextColor = buttonToEmphasize.getCurrentTextColor();
                    Context context = dialogBuilder.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    this.textColor = Integer.valueOf(ColorExtKt.contrastColor(currentTextColor, context));
                }
                if (this.appliedBackground == null) {
                    // mutate() gives the drawable its own state, so the color filter does not
                    // spread to other drawables from the same resource. If the fresh button has no
                    // background, the field stays null and this block runs again on the next
                    // layout.
                    Drawable background = new AppCompatButton(dialogBuilder.getContext()).getBackground();
                    this.appliedBackground = background;
                    if (background != null) {
                        Drawable drawable = background.mutate();
                        if (drawable != null) {
                            // SRC mode paints the filter color in place of the drawable's own
                            // colors.
                            drawable.setColorFilter(
                                    new PorterDuffColorFilter
                                            ((tintColor != null ?
                                                    tintColor.intValue(): buttonToEmphasize.getCurrentTextColor()),
                                                    PorterDuff.Mode.SRC));
                        }
                    }
                }
                // True on the first layout and whenever another background has replaced this one.
                // Otherwise nothing is set, so repeated layouts do no work.
                if (!Intrinsics.areEqual(buttonToEmphasize.getBackground(), this.appliedBackground)) {
                    buttonToEmphasize.setBackground(this.appliedBackground);
                    Integer num2 = this.textColor;
                    // White is used only if textColor is still null.
                    buttonToEmphasize.updateTextColor(num2 != null ? num2.intValue() : Color.WHITE);
                }
            }
        };
        buttonToEmphasize.addOnLayoutChangeListener(buttonLayoutChangeListener);
        DialogCallbackExtKt.onDismiss(dialogBuilder, new ButtonActionWrapper(buttonToEmphasize, buttonLayoutChangeListener));
    }

    /**
     * Bit 2 of mask nulls initialTextColor and bit 4 nulls tintColor, so mask 6 nulls both; obj is
     * ignored.
     */
    public static void emphasizeButton$default(MaterialDialog dialogBuilder, DialogActionButton buttonToEmphasize, Integer initialTextColor, Integer tintColor, int mask, Object obj) {
        if ((mask & 2) != 0) {
            initialTextColor = null;
        }
        if ((mask & 4) != 0) {
            tintColor = null;
        }
        emphasizeButton(dialogBuilder, buttonToEmphasize, initialTextColor, tintColor);
    }

    private static final Unit createListenerRemover(DialogActionButton buttonToEmphasize, View.OnLayoutChangeListener buttonLayoutChangeListener, MaterialDialog dialogBuilder) {
        Intrinsics.checkNotNullParameter(buttonToEmphasize, "$buttonToEmphasize");
        Intrinsics.checkNotNullParameter(buttonLayoutChangeListener, "$buttonLayoutChangeListener");
        Intrinsics.checkNotNullParameter(dialogBuilder, "it");
        // The dialog argument is only null-checked; removal needs just the button and the
        // listener.
        buttonToEmphasize.removeOnLayoutChangeListener(buttonLayoutChangeListener);
        return Unit.INSTANCE;
    }


    public static final void enableNestedScrolling(MaterialDialog dialogBuilder) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");
        // Does nothing when the dialog has no view with this content scroll view id.
        DialogScrollView dialogScrollView = (DialogScrollView) dialogBuilder.findViewById(R.id.md_scrollview_content);
        if (dialogScrollView != null) {
            dialogScrollView.setNestedScrollingEnabled(true);
        }
    }
}
