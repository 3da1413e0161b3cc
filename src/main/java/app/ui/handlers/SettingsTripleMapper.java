/*
 * Implements M5.q_2: i casts its arguments to i1.c_2, Integer and CharSequence and returns
 * SettingsActivity.onKeyboardActionPickedBridge's result, preceded by the captured list, map,
 * activity and task; the list and map are held by reference, not copied.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.SettingsActivity;

import java.util.List;
import java.util.Map;

public final class SettingsTripleMapper implements M5.q_2 {
    public final List items;
    public final Map values;
    public final SettingsActivity activity;
    public final i1.c_2 task;

    public SettingsTripleMapper(List items, Map values, SettingsActivity activity, i1.c_2 task) {
        this.items = items;
        this.values = values;
        this.activity = activity;
        this.task = task;
    }

    @Override
    public final Object i(Object first, Object second, Object third) {
        return SettingsActivity.onKeyboardActionPickedBridge(items, values, activity, task, (i1.c_2) first, (Integer) second, (CharSequence) third);
    }
}
