package app.tasks.state;

import android.content.Context;
import android.os.Bundle;

import ads.AdConfig;

import java.util.List;

/**
 * Holds dialog inputs; the fields are private with no accessors shown, so nothing here reads them
 * back.
 */
public class ScheduleDialogArgs {

    private final Context context;
    private final List items;
    private final Bundle savedState;
    private final AdConfig config;

    public ScheduleDialogArgs(
        Context context,
        List items,
        Bundle savedState,
        AdConfig config
    ) {
        // The references are stored as given, with no null check or copy.
        this.context    = context;
        this.items      = items;
        this.savedState = savedState;
        this.config     = config;
    }

}
