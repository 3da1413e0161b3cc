/*
 * Implements M5.l_2 for String input by returning what InfoActivity.openRegularListLinkFromUi
 * yields for the held activity and that string.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.InfoActivity;

public final class InfoStringMapper implements M5.l_2 {
    public final InfoActivity activity;

    public InfoStringMapper(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object m(Object input) {
        return InfoActivity.openRegularListLinkFromUi(activity, (String) input);
    }
}
