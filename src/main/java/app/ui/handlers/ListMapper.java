/*
 * Implements M5.l_2 by casting the input to a raw List, with no element check, and returning
 * BaseThemedActivity.handlePurchasedProducts's result for it and the held activity.
 */
package app.ui.handlers;

import java.util.List;

import com.melnetec.todolistbase.view.BaseThemedActivity;

public final class ListMapper implements M5.l_2 {
    public final BaseThemedActivity host;

    public ListMapper(BaseThemedActivity host) {
        this.host = host;
    }

    @Override
    public final Object m(Object input) {
        return BaseThemedActivity.handlePurchasedProducts(host, (List) input);
    }
}
