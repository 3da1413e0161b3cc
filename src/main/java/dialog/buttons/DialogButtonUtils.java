/*
 * Reports whether a Material Dialogs action button layout shows anything in its action row. A null
 * layout counts as showing nothing.
 */
package dialog.buttons;

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout;

import com.afollestad.materialdialogs.utils.ViewsKt;

public abstract class DialogButtonUtils {

    // True when the layout shows at least one button or a checkbox prompt.
    public static final boolean hasVisibleButtons(DialogActionButtonLayout $this$hasVisibleButtons) {
        boolean noVisibleButtons = true;
        if ($this$hasVisibleButtons == null) {
            return false;
        }
        // The flag is cleared only for a non-empty visible-button array. The checkbox prompt is
        // consulted only when no button is visible.
        if ($this$hasVisibleButtons.getVisibleButtons().length != 0) {
            noVisibleButtons = false;
        }
        if (!noVisibleButtons || ViewsKt.isVisible($this$hasVisibleButtons.getCheckBoxPrompt())) {
            return true;
        }
        return false;
    }

}
