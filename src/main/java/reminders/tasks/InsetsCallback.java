/*
 * Default afterInsets callback that passes the dialog to ignoreInsets, which returns Unit.
 */
package reminders.tasks;

import kotlin.jvm.functions.Function1;

import com.afollestad.materialdialogs.MaterialDialog;

public final class InsetsCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return InsetsUtils.ignoreInsets((MaterialDialog) obj);
    }
}
