/*
 * Wraps TextViewCopier.copyLayoutSettings in a Runnable so the break and hyphenation settings of
 * editText can be copied to textView later, as TextViewCopier does through View.post.
 */
package app.taskrow;

import android.widget.EditText;
import android.widget.TextView;

public final class CopyLayoutRunnable implements Runnable {
    public final TextView textView;
    public final EditText editText;

    public CopyLayoutRunnable(TextView textView, EditText editText) {
        this.textView = textView;
        this.editText = editText;
    }

    @Override
    public final void run() {
        TextViewCopier.copyLayoutSettings(textView, editText);
    }
}
