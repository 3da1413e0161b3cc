/*
 * A Runnable that ComparisonTableView gives to OneShotPreDrawListener. When run, it reads the
 * table's current height and replaces its layout params with new LinearLayout params of
 * match-parent width and that fixed height.
 */
package app.ui.pricing;

import android.view.View;
import android.widget.LinearLayout;

public final class HeightSyncTask implements Runnable {
    final View view;
    final ComparisonTableView table;

    public HeightSyncTask(View view, ComparisonTableView table) {
        this.view = view;
        this.table = table;
    }

    @Override
    public final void run() {
        int height = this.table.getB().premiumComparisonTable.getHeight();
        this.table.getB().premiumComparisonTable.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    }
}
