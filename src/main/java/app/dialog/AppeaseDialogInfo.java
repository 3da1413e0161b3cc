/*
 * Holds the seven settings for AppeaseDialogFragment and carries them through a Bundle.
 * writeToBundle stores each setting under a key named after its field, and the Bundle constructor
 * reads those keys back. The Bundle constructor also wraps title and message in a font tag when
 * hexColor is set, so a round trip does not return an equal object then. equals, hashCode and
 * toString cover all seven fields, and setIconColor is the only mutator.
 */
package app.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;


public final class AppeaseDialogInfo {
    private String dismissButtonText;
    private Integer iconColor;
    private Integer iconResourceId;
    private String title;
    private String message;
    private String hexColor;
    private boolean showDismissButton;

    public final Bundle writeToBundle(Bundle bundle) {

        Intrinsics.checkNotNullParameter(bundle, "bundle");

        // Int values are written only when non-null; a missing key reads back as null.
        Integer num = this.iconResourceId;
        if (num != null) {
            Intrinsics.checkNotNull(num);
            bundle.putInt("iconResourceId", num.intValue());
        }
        Integer num2 = this.iconColor;
        if (num2 != null) {
            Intrinsics.checkNotNull(num2);
            bundle.putInt("iconColor", num2.intValue());
        }

        // Strings and the flag are always written, so these keys exist even for null values, and a
        // null string reads back as null.
        bundle.putString("title", this.title);
        bundle.putString("message", this.message);
        bundle.putString("hexColor", this.hexColor);
        bundle.putBoolean("showDismissButton", this.showDismissButton);
        bundle.putString("dismissButtonText", this.dismissButtonText);

        return bundle;
    }

    /**
     * Stores values as given; no font wrapping happens on this path.
     */
    public AppeaseDialogInfo(Integer iconResourceId, Integer iconColor, String title, String message, boolean showDismissButton, String dismissButtonText, String hexColor) {
        this.iconResourceId = iconResourceId;
        this.iconColor = iconColor;
        this.title = title;
        this.message = message;
        this.showDismissButton = showDismissButton;
        this.dismissButtonText = dismissButtonText;
        this.hexColor = hexColor;
    }

    /**
     * Empty holder reached through the static Companion field.
     */
    public static final class InfoCompanion {
        private InfoCompanion() {
        }

        public InfoCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public AppeaseDialogInfo(Bundle bundle) {
        // Mask 127 sets all seven default bits (1+2+4+8+16+32+64), so every field starts null or
        // false.
        this(null, null, null, null, false, null, null, 127, null);
        if (bundle != null) {
            // Keys that are absent keep the defaults set above.
            if (bundle.containsKey("iconResourceId")) {
                // -1 is the missing marker. A stored -1 reads back as null, so -1 cannot
                // round-trip as a real id.
                int rawValue = bundle.getInt("iconResourceId", -1);
                if (rawValue != -1) {
                    this.iconResourceId = Integer.valueOf(rawValue);
                }
            }

            // Any stored colour is kept, opaque white (-1) included.
            if (bundle.containsKey("iconColor")) {
                this.iconColor = Integer.valueOf(bundle.getInt("iconColor"));
            }

            if (bundle.containsKey("title")) {
                this.title = bundle.getString("title", null);
            }

            if (bundle.containsKey("message")) {
                this.message = bundle.getString("message", null);
            }

            if (bundle.containsKey("hexColor")) {
                this.hexColor = bundle.getString("hexColor", null);
            }

            if (bundle.containsKey("showDismissButton")) {
                this.showDismissButton = bundle.getBoolean("showDismissButton", false);
            }

            if (bundle.containsKey("dismissButtonText")) {
                this.dismissButtonText = bundle.getString("dismissButtonText", null);
            }

            // Wrap message and title in the requested text color.
            String str = this.hexColor;
            // Example: hexColor "#FF0000" and message "Hi" give "<font color='#FF0000'>Hi</font>".
            // Each pass through this constructor adds another wrapper.
            if (str != null) {
                String str2 = this.message;
                String coloredMessage = str2;
                if (str2 != null) {
                    coloredMessage = "<font color='" + str + "'>" + str2 + "</font>";
                }
                this.message = coloredMessage;

                String str3 = this.title;
                String coloredTitle = str3;
                if (str3 != null) {
                    coloredTitle = "<font color='" + this.hexColor + "'>" + str3 + "</font>";
                }

                this.title = coloredTitle;
            }
        }
    }

    public Integer getIconColor() {
        return this.iconColor;
    }

    /**
     * Only setter; the other fields are fixed after construction.
     */
    public final void setIconColor(Integer itemColor) {
        this.iconColor = itemColor;
    }

    public Integer getIconResourceId() {
        return this.iconResourceId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getMessage() {
        return this.message;
    }

    public boolean isShowDismissButton() {
        return this.showDismissButton;
    }

    public String getDismissButtonText() {
        return this.dismissButtonText;
    }

    /**
     * Writes into a fresh Bundle, so no keys from elsewhere are carried along.
     */
    public Bundle toBundle() {
        return writeToBundle(new Bundle());
    }


    public String getHexColor() {
        return this.hexColor;
    }

    /**
     * Each set mask bit swaps that argument for its default: 1 id, 2 icon colour, 4 title, 8
     * message, 16 flag (false), 32 button text, 64 hex colour. Mask 5 defaults only the id and the
     * title.
     */
    public AppeaseDialogInfo(Integer iconResourceId, Integer iconColor, String title, String message, boolean showDismissButton, String dismissButtonText, String hexColor, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : iconResourceId,
                (mask & 2) != 0 ? null : iconColor,
                (mask & 4) != 0 ? null : title,
                (mask & 8) != 0 ? null : message,
                (mask & 16) != 0 ? false : showDismissButton,
                (mask & 32) != 0 ? null : dismissButtonText,
                (mask & 64) != 0 ? null : hexColor);
    }

    @Override
    public String toString() {
        // Wrapped title and message appear here with their font tags.
        return "AppeaseDialogInfo(iconResourceId=" + this.iconResourceId + ", iconColor=" + this.iconColor + ", title=" + this.title + ", message=" + this.message + ", showDismissButton=" + this.showDismissButton + ", dismissButtonText=" + this.dismissButtonText + ", hexColor=" + this.hexColor + ")";
    }

    @Override
    public int hashCode() {
        // Folds the seven fields with multiplier 31 in constructor order, with null counting as 0.
        // It matches equals, so equal objects hash alike.
        Integer num = this.iconResourceId;
        int iconResourceIdHash = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.iconColor;
        int iconColorHash = (iconResourceIdHash + (num2 == null ? 0 : num2.hashCode())) * 31;
        String str = this.title;
        int titleHash = (iconColorHash + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.message;
        int dismissFlagHash = (((titleHash + (str2 == null ? 0 : str2.hashCode())) * 31) + Boolean.hashCode(this.showDismissButton)) * 31;
        String str3 = this.dismissButtonText;
        int buttonTextHash = (dismissFlagHash + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.hexColor;
        return buttonTextHash + (str4 != null ? str4.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // All seven fields must match. The nullable ones go through Intrinsics.areEqual, and the flag is
        // compared directly.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppeaseDialogInfo)) {
            return false;
        }
        AppeaseDialogInfo appeaseDialogInfo = (AppeaseDialogInfo) obj;
        if (!Intrinsics.areEqual(this.iconResourceId, appeaseDialogInfo.iconResourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconColor, appeaseDialogInfo.iconColor)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, appeaseDialogInfo.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, appeaseDialogInfo.message)) {
            return false;
        }
        if (this.showDismissButton != appeaseDialogInfo.showDismissButton) {
            return false;
        }
        return Intrinsics.areEqual(this.dismissButtonText, appeaseDialogInfo.dismissButtonText) && Intrinsics.areEqual(this.hexColor, appeaseDialogInfo.hexColor);
    }

    public static final InfoCompanion Companion = new InfoCompanion(null);
}
