/*
 * Reads an EditText's hyphenation frequency through a static helper.
 */
package app.taskrow;

import android.widget.EditText;

public abstract class HyphenationReader {
    public static int hyphenationFrequencyOf(EditText el) {
        return el.getHyphenationFrequency();
    }
}
