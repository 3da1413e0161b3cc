/*
 * Styles a text view as a settings section heading entirely in code: wrap-content linear layout
 * params, 18 dp above and 14 dp below, medium sans-serif at 14 sp with slight letter spacing,
 * coloured from the theme's accent attribute.
 */
package com.melnetec.todolistbase;

import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;

import app.res3.AttrIds;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class SettingsCategoryHeading extends AppCompatTextView {

    public SettingsCategoryHeading(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public SettingsCategoryHeading(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);

        // When the view is inflated from XML, the parent's generated params replace these, so they
        // only take effect for views created in code.
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        int topPadding = ResourcesKt.dpToPx(18);
        int bottomPadding = ResourcesKt.dpToPx(14);

        setPadding(0, topPadding, 0, bottomPadding);

        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        setLetterSpacing(0.037F);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        setTextColor(ContextExtensionsKt.getThemeColorDefaults(context, AttrIds.accentColor, 0, 2, null));
    }
}
