/*
 * Holds a context, a list of items, saved state and an AdSize; all four fields are private and the
 * class exposes no way to read them.
 */
package app.tasks.state;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdSize;

import java.util.List;

public class ScheduleDialogArgs {

    private final Context context;
    private final List items;
    private final Bundle savedState;
    private final AdSize config;

    public ScheduleDialogArgs(
        Context context,
        List items,
        Bundle savedState,
        AdSize config
    ) {
        this.context    = context;
        this.items      = items;
        this.savedState = savedState;
        this.config     = config;
    }

}
