/*
 * Rewires the links in a TextView so that a tap reports the URL to a callback instead of opening
 * it. Each URLSpan is replaced by a ClickableSpan over the same range that passes the span's URL
 * to the listener. The rebuilt text is then set back on the view together with LinkMovementMethod.
 */
package app.ui.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextViewLinksKt {
    public static final void setUrlClickListener(TextView textView, final Function1 listener) {
        Intrinsics.checkNotNullParameter(textView, "<this>");

        SpannableStringBuilder spannableString =
                SpannableStringBuilder.valueOf(textView.getText());
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (final URLSpan urlSpan : spannableString.getSpans(0, spannableString.length(), URLSpan.class)) {
            ClickableSpan span = new ClickableSpan() {
                @Override // android.text.style.ClickableSpan
                public void onClick(View widget) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    // With a null listener the link stays clickable, but a tap does nothing
                    // because the URLSpan is gone.
                    if (listener != null) {
                        String url = urlSpan.getURL();
                        Intrinsics.checkNotNullExpressionValue(url, "getURL(...)");
                        listener.invoke(url);
                    }
                }
            };
            // The new span covers exactly the old URL span's range.
            spannableString.setSpan(span, spannableString.getSpanStart(urlSpan),
                    spannableString.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.removeSpan(urlSpan);
        }
        textView.setText(spannableString);
        // A ClickableSpan only receives taps through a movement method like this one.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
