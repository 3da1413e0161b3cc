/*
 * Implements M5.l_2 for i1.c_2 input, returning BaseThemedActivity.openProductSelection's result
 * for the held activity and that value.
 */
package app.ui.handlers;

import com.melnetec.todolistbase.view.BaseThemedActivity;

public final class ThemeMapper implements M5.l_2 {
    public final BaseThemedActivity host;

    public ThemeMapper(BaseThemedActivity host) {
        this.host = host;
    }

    @Override
    public final Object m(Object input) {
        return BaseThemedActivity.openProductSelection(host, (i1.c_2) input);
    }
}
