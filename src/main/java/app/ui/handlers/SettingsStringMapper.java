/*
 * Implements M5.q_2: i casts its three arguments to i1.c_2, Integer and CharSequence and returns
 * SettingsActivity.onDefaultTaskActionPicked's result.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.SettingsActivity;

import java.util.List;

public final class SettingsStringMapper implements M5.q_2 {
    public final List items;
    public final SettingsActivity activity;
    public final String label;
    public final i1.c_2 task;

    public SettingsStringMapper(List items, SettingsActivity activity, String label, i1.c_2 task) {
        this.items = items;
        this.activity = activity;
        this.label = label;
        this.task = task;
    }

    @Override
    public final Object i(Object first, Object second, Object third) {
        // The four captured values go first, in constructor order, then the three cast arguments;
        // a wrongly typed argument throws ClassCastException before the call.
        return SettingsActivity.onDefaultTaskActionPicked(items, activity, label, task, (i1.c_2) first, (Integer) second, (CharSequence) third);
    }
}
