/*
 * Looks up three required child views of an entry row (a label text, an icon image and a value
 * text) by ID and holds them in public final fields. bind is the only way to build one. It checks
 * each lookup in order and throws with the resource name of the first missing ID, so a built
 * binding never holds a null view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;

/**
 * @noinspection ALL
 */
public final class EntryIconBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView valueText;

    private EntryIconBinding(@NonNull View rootView, @NonNull TextView labelText, @NonNull ImageView iconView,
                             @NonNull TextView valueText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconView = iconView;
        this.valueText = valueText;
    }

    @NonNull
    public static EntryIconBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still holds the ID
        // whose lookup just failed.
        int id;
        missingId: {
            id = ViewIds.entryLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = ViewIds.entryIconView;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = ViewIds.entryValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new EntryIconBinding(rootView, labelText, iconView, valueText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
