/*
 * Implements M5.l_2 for View input, returning InfoActivity.onPremiumButtonClick's result for the
 * held activity; a non-View input throws ClassCastException at the cast.
 */
package app.ui.handlers;

import android.view.View;

import com.melnetec.todolistbase.view.InfoActivity;

public final class InfoViewMapper implements M5.l_2 {
    public final InfoActivity activity;

    public InfoViewMapper(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return InfoActivity.onPremiumButtonClick(activity, (View) input);
    }
}
