/*
 * A text view styled as a task list section header and made through the static factory. The
 * factory's createWithResource and createWithText both go through one private builder, which sets
 * wrap-content LinearLayout params, the theme's header text color, a size scaled by the user's
 * text scaling and a condensed medium typeface; each of them then sets only the text.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.res3.AppPreferences;
import app.res3.AttrIds;
import app.ui.util.ContextExtensionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Text view used as a section header in task lists.
 */
public final class SectionHeaderView extends AppCompatTextView {
    /**
     * A single shared factory instance, which holds no state.
     */
    public static final SectionHeaderFactory factory = new SectionHeaderFactory(null);

    public SectionHeaderView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public SectionHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit value 2 in mask sets attributeSet to null and bit value 4 sets defStyleAttr to 0;
        // createView passes 6, so both of these defaults apply.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final class SectionHeaderFactory {

        public SectionHeaderFactory(DefaultConstructorMarker defaultConstructorMarker) {
            // Ignores its marker argument and delegates to the private constructor.
            this();
        }

        private SectionHeaderFactory() {
        }

        private final SectionHeaderView createView(Context context) {
            SectionHeaderView sectionHeaderView = new SectionHeaderView(context, null, 0, 6, null);
            // The header wraps its content in both directions, using LinearLayout layout params.
            sectionHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            sectionHeaderView.setTextColor(ContextExtensionsKt.getThemeColor(context, AttrIds.headerTextColor, 0));
            // The base 17sp is multiplied by the user's text scaling, so
            // 1.2 gives 20.4sp.
            sectionHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppPreferences.INSTANCE.getTextScaling() * 17.0f);
            // The typeface is looked up by family name in normal style; text scaling is read only
            // at creation, so headers built earlier keep their old size.
            sectionHeaderView.setTypeface(Typeface.create("sans-serif-condensed-medium", Typeface.NORMAL));
            return sectionHeaderView;
        }

        @NotNull
        public final SectionHeaderView createWithResource(@NotNull Context context, int i) {
            Intrinsics.checkNotNullParameter(context, "context");
            SectionHeaderView createView = createView(context);
            // i is a string resource id, which setText resolves against the view's context.
            createView.setText(i);
            return createView;
        }

        @NotNull
        public final SectionHeaderView createWithText(@NotNull Context context, @NotNull String text) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(text, "text");
            SectionHeaderView createView = createView(context);
            createView.setText(text);
            return createView;
        }
    }
}
