/*
 * Reads an EditText's line break strategy through a static helper.
 */
package app.taskrow;

import android.widget.EditText;

public abstract class BreakStrategyReader {
    public static int breakStrategyOf(EditText el) {
        return el.getBreakStrategy();
    }
}
