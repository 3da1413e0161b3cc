/*
 * A LinearLayout that inflates a comparison layout and fills its table with one row per feature:
 * the name, a free-plan cell and a premium cell that always shows a check on the premium colour.
 * bindComparison inserts the rows and thin dividers just before the table's last child. It then
 * registers a HeightSyncTask that, on the next pre-draw, pins the table's height to its measured
 * value. The binding is created in the constructor and reached by that task through getB.
 */
package app.ui.pricing;

import com.melnetec.todolistbase.R;
import app.ui.binding.ComparisonTableBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.ui.util.ContextExtensionsKt;
import app.ui.util.DensityKt;
import app.ui.util.DrawableExtensionsKt;
import app.ui.util.ResourcesKt;

import app.ui.widget.LineView;


import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.view.OneShotPreDrawListener;

import java.util.List;

public final class ComparisonTableView extends LinearLayout {
    private ComparisonTableBinding binding;

    /**
     * Immutable row description: name is the label and tooltip text, and free decides whether the
     * free column gets a check.
     */
    public static final class Feature {
        private final String name;
        private final boolean free;

        public Feature(String name, boolean free) {
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.free = free;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Feature)) {
                return false;
            }
            Feature feature = (Feature) obj;
            return Intrinsics.areEqual(this.name, feature.name) && this.free == feature.free;
        }

        public final String getName() {
            return this.name;
        }

        public int hashCode() {
            // Mixes name and free, the same two fields equals compares, so equal features always
            // hash alike.
            return (this.name.hashCode() * 31) + Boolean.hashCode(this.free);
        }

        public final boolean isFree() {
            return this.free;
        }

        public String toString() {
            return "Feature(name=" + this.name + ", isFree=" + this.free + ')';
        }

        /**
         * Bit 2 of defaultsMask selects the default for free, which is false. For example, mask 2
         * builds Feature(name, false) whatever free is passed, while mask 0 keeps the passed
         * value.
         */
        public Feature(String name, boolean free, int defaultsMask, DefaultConstructorMarker marker) {
            this(name, (defaultsMask & 2) != 0 ? false : free);
        }
    }

    public ComparisonTableView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToParent true adds the layout as this view's child, and the binding
        // keeps references to its views.
        this.binding = ComparisonTableBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public ComparisonTableView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask replaces attributeSet with null and bit 4 replaces defStyleAttr
        // with 0. For example, mask 6 gives this(context, null, 0).
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Rows are only ever added, never cleared, so a second call with the same list shows every
     * feature twice. Colour roles: premiumColor tints the premium header, footer and cells;
     * textColor is used for titles, headers, names and checks; lineColor for the free-column line;
     * dividerColor between rows; iconColor for the premium icon.
     */
    public final void bindComparison(int premiumColor, int textColor, int lineColor, int dividerColor, int iconColor, String title, List<Feature> features) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(features, "features");
        this.binding.titleText.setText(title);
        this.binding.titleText.setTextColor(textColor);
        this.binding.freeHeader.setTextColor(textColor);
        this.binding.premiumHeader.setTextColor(textColor);
        this.binding.premiumIcon.setColorFilter(iconColor);
        // Above API 21 the premium backgrounds are tint-listed in place. API 21 and below take the
        // other branch, which loads each drawable and sets the tinted result; a drawable that
        // fails to load leaves that background null.
        if (Build.VERSION.SDK_INT > 21) {
            this.binding.premiumHeaderBackground.setBackgroundTintList(ColorStateList.valueOf(premiumColor));
            this.binding.premiumFooterBackground.setBackgroundTintList(ColorStateList.valueOf(premiumColor));
        } else {
            View headerBackground = this.binding.premiumHeaderBackground;
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            Drawable headerDrawable = ContextExtensionsKt.getDrawableCompat(context, R.drawable.bg_premium_header);
            headerBackground.setBackground(headerDrawable != null ? DrawableExtensionsKt.tint(headerDrawable, premiumColor) : null);
            View footerBackground = this.binding.premiumFooterBackground;
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            Drawable footerDrawable = ContextExtensionsKt.getDrawableCompat(context2, R.drawable.bg_premium_footer);
            footerBackground.setBackground(footerDrawable != null ? DrawableExtensionsKt.tint(footerDrawable, premiumColor) : null);
        }
        TableLayout premiumComparisonTable = this.binding.premiumComparisonTable;
        Intrinsics.checkNotNullExpressionValue(premiumComparisonTable, "premiumComparisonTable");
        // index is counted to find the last feature, and throwIndexOverflow throws if the counter
        // wraps negative.
        int index = 0;
        for (Feature feature : features) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            TableRow tableRow = new TableRow(getContext());
            // The name column has weight 2 and each mark column weight 1, all with width 0, so the
            // name takes half the row after the 12dp left padding.
            tableRow.setPadding(ResourcesKt.dpToPx(12), 0, 0, 0);
            tableRow.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
            TextView textView = new TextView(getContext());
            textView.setText(feature.getName());
            textView.setTextColor(textColor);
            // 18sp follows the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 2.0f);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            // The tooltip shows the full name, because single-line ellipsizing can cut it off.
            TooltipCompat.setTooltipText(textView, feature.getName());
            tableRow.addView(textView);
            // The free column shows a check when included, otherwise a rounded line 24dp long and
            // 3dp thick, centred in a 4dp-tall cell.
            if (feature.isFree()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ic_check);
                imageView.setColorFilter(textColor);
                // Check cells are 50dp tall and centre the icon unscaled; their height is what
                // sets the row height.
                imageView.setLayoutParams(new TableRow.LayoutParams(0, ResourcesKt.dpToPx(50), 1.0f));
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setContentDescription("Included");
                tableRow.addView(imageView);
            } else {
                Context context6 = getContext();
                Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
                LineView lineView = new LineView(context6, null, 0, 6, null);
                TableRow.LayoutParams lineParams = new TableRow.LayoutParams(0, ResourcesKt.dpToPx(4), 1.0f);
                lineParams.gravity = Gravity.CENTER;
                lineView.setLayoutParams(lineParams);
                lineView.setLineColor(lineColor);
                lineView.setLineThickness(ResourcesKt.dpToPx(3));
                lineView.setLineLength(ResourcesKt.dpToPx(24));
                lineView.setLineStrokeCap(Paint.Cap.ROUND);
                tableRow.addView(lineView);
            }
            // The premium column gets a check on premiumColor for every feature, whatever its free
            // flag.
            ImageView premiumCheck = new ImageView(getContext());
            premiumCheck.setImageResource(R.drawable.ic_check);
            premiumCheck.setColorFilter(textColor);
            premiumCheck.setLayoutParams(new TableRow.LayoutParams(0, ResourcesKt.dpToPx(50), 1.0f));
            premiumCheck.setScaleType(ImageView.ScaleType.CENTER);
            premiumCheck.setContentDescription("Included");
            premiumCheck.setBackgroundColor(premiumColor);
            tableRow.addView(premiumCheck);
            // Inserting at childCount - 1 keeps the table's existing last child at the bottom,
            // with rows in list order above it. On an empty table the index is -1, which addView
            // treats as append.
            premiumComparisonTable.addView(tableRow, premiumComparisonTable.getChildCount() - 1);
            // Dividers go only between rows, so a one-item list gets none. For example, three
            // features give row, divider, row, divider, row.
            if (index < CollectionsKt.getLastIndex(features)) {
                ViewGroup dividerRow = new TableRow(getContext());
                View divider = new View(getContext());
                // A single 0.75dp-tall cell in dividerColor forms the divider line.
                divider.setLayoutParams(new TableRow.LayoutParams(0, DensityKt.dpToPx(0.75f), 3.0f));
                divider.setBackgroundColor(dividerColor);
                dividerRow.addView(divider);
                premiumComparisonTable.addView(dividerRow, premiumComparisonTable.getChildCount() - 1);
            }
            index = nextIndex;
        }
        // Runs HeightSyncTask once, after this layout pass and before the next draw, so it sees
        // the table's measured height including the new rows.
        OneShotPreDrawListener.add(premiumComparisonTable, new HeightSyncTask(premiumComparisonTable, this));
    }

    /**
     * Exposes the inflated binding, which HeightSyncTask uses to reach premiumComparisonTable.
     */
    public final ComparisonTableBinding getB() {
        return this.binding;
    }
}
