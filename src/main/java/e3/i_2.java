/*
 * k_2 subclass constructed with 0; e() returns the result of g.h().
 */
package e3;

import android.content.Context;

public final class i_2 extends k_2 {
    public i_2(Context context) {
        super(context, 0);
        H3.n_2.l(context, "Context cannot be null");
    }

    public final w_2 e() {
        return this.g.h();
    }
}
