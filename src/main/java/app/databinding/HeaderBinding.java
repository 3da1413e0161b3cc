/*
 * Binds a header layout whose root must be a RelativeLayout. bind finds four text views and one
 * LinearLayout container beneath the root by ID and stops at the first one that is absent,
 * reporting it by resource name; otherwise it returns an instance with every field set. Callers
 * read the public fields directly, and no field changes after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import app.res3.ViewIds;

/**
 * @noinspection ALL
 */
public final class HeaderBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView footerText;

    private HeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
                          @NonNull TextView subtitleText, @NonNull TextView detailText,
                          @NonNull LinearLayout container, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.container = container;
        this.footerText = footerText;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // Each step writes its ID here before the lookup. If titleText and subtitleText are found
        // but detailText is not, the break leaves headerDetailText in id, and the exception
        // message names that resource.
        int id;
        missingId: {
            id = ViewIds.headerTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.headerSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.headerDetailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = ViewIds.headerContainer;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = ViewIds.headerFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast happens only after all five lookups succeed. A root of another type
            // therefore passes every check and then fails here with a ClassCastException rather
            // than the missing-view exception.
            return new HeaderBinding((RelativeLayout) rootView, titleText, subtitleText, detailText, container,
                    footerText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
