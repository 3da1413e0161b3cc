/*
 * Implements M5.l_2 by casting the input to String and returning
 * InfoActivity.open135ListLinkFromUi's result for it and the held activity.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.InfoActivity;

public final class InfoStringMapperB implements M5.l_2 {
    public final InfoActivity activity;

    public InfoStringMapperB(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return InfoActivity.open135ListLinkFromUi(activity, (String) input);
    }
}
