/*
 * Builds SpannableStrings whose first character is shown as an icon. titleWithIcon loads a plain
 * drawable and calls buildTitle with 24 dp and a 2 dp offset. iconTitle loads a drawable tinted by
 * AttrIds.attrM and a string resource, then goes through drawableTitle, which uses 28 dp and a 2.5
 * dp offset. buildTitle sizes the drawable, wraps it in a CenteredImageSpan and spans it over the
 * first character of a three-space prefix, so the other two spaces leave a gap before the title.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import app.res3.AttrIds;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.DensityKt;
import app.ui.util.ResourcesKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * Фабрика строк заголовков со встроенной пиктограммой.
 */
public final class TitleSpanFactory {
    /**
     * The only instance, because the constructor is private.
     */
    public static final TitleSpanFactory instance = new TitleSpanFactory();

    private TitleSpanFactory() {}

    /**
     * Вызов iconTitle с аргументами по умолчанию: бит 8 в mask означает unused = null.
     */
    public static SpannableString iconTitle$default(
            TitleSpanFactory factory,
            Context context,
            int iconResId,
            int titleResId,
            Float unused,
            int mask,
            Object marker
    ) {
        return factory.iconTitle(context, iconResId, titleResId, (mask & 8) != 0 ? null : unused);
    }

    /**
     * Строит строку заголовка: пиктограмма в начале, затем текст.
     *
     * @param drawable     пиктограмма
     * @param title        текст после пиктограммы
     * @param iconSizeDp   если не null, задаёт размер пиктограммы в dp
     */
    private SpannableString buildTitle(
            Drawable drawable,
            String title,
            Integer iconSizeDp,
            float verticalOffsetDp
    ) {
        // A null drawable, for example when loading failed, gives the bare title with no prefix.
        if (drawable == null) return new SpannableString(title);

        // With a size, both sides use ResourcesKt.dpToPx of it, so the icon is square. Without
        // one, the drawable's intrinsic size is used.
        drawable.setBounds(
                0,
                0,
                iconSizeDp != null ? ResourcesKt.dpToPx(iconSizeDp.intValue()) : drawable.getIntrinsicWidth(),
                iconSizeDp != null ? ResourcesKt.dpToPx(iconSizeDp.intValue()) : drawable.getIntrinsicHeight()
        );

        // The offset is converted with DensityKt.dpToPx from a float dp value, so fractional
        // values such as 2.5 are accepted.
        ImageSpan span = new CenteredImageSpan(
                drawable,
                DensityKt.dpToPx(verticalOffsetDp)
        );
        String prefix = "   ";

        SpannableString spannable = new SpannableString(prefix + title);
        // Only character 0 carries the image. Changing the prefix length changes the gap, not
        // which character is replaced.
        spannable.setSpan(
                span,
                0,
                1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    /**
     * Заголовок с пиктограммой слева.
     */
    public SpannableString titleWithIcon(Context context, int iconResId, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Drawable drawable = ContextCompat.getDrawable(context, iconResId);
        // A fixed 24 dp icon with a 2 dp downward offset.
        return buildTitle(drawable, title, 24, 2f);
    }

    /**
     * Заголовок с иконкой и текстом.
     */
    public SpannableString iconTitle(
            Context context,
            int iconResId,
            int titleResId,
            Float unused
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The tint comes from the theme attribute id in app.res3.AttrIds, not from a color
        // resource.
        Drawable drawable = ContextExtensionsKt.getTintedDrawable(context, iconResId, AttrIds.attrM);
        String titleText = context.getResources().getString(titleResId);
        // Throws if getString returned null.
        Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
        return drawableTitle(drawable, titleText);
    }

    /**
     * Заголовок с заданной пиктограммой.
     */
    public SpannableString drawableTitle(Drawable drawable, String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        // A 28 dp icon with a 2.5 dp offset, used by iconTitle and by direct callers.
        return buildTitle(drawable, title, 28, 2.5f);
    }
}
