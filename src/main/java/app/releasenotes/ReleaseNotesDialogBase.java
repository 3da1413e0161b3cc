/*
 * Shows release notes in a bottom-sheet dialog and marks a newly installed version with a coloured
 * dot on the toolbar and a dot before the menu item title. markVersionIfChanged compares the
 * stored and current versions and sets shouldShowBadge. prepareMenuItem then adds the dot and
 * listens for the action bar menu opening, which removes it. show() stores the current version,
 * clears the flag and removes the dot, and dismissing the dialog invalidates the options menu.
 */
package app.releasenotes;

import app.resources.StringResources;

import app.ui.util.ContextExtensionsKt;
import app.ui.util.DialogButtonKt2;
import app.ui.util.ResourcesKt;
import app.ui.util.ViewUtilsKt;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.callbacks.DialogCallbackExtKt;
import com.afollestad.materialdialogs.message.DialogMessageSettings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReleaseNotesDialogBase implements ActionBar.OnMenuVisibilityListener {
    private final Activity activity;
    private final ActionBar actionBarHost;
    private final int badgeSize;
    /**
     * Id generated for the most recent dot view. It stays set after the view is removed, and
     * removeBadgeView looks the view up by this id through the activity.
     */
    private Integer badgeViewId;
    private final ViewGroup parentViewGroup;
    /**
     * True while a version change is pending. It is set by markVersionIfChanged and cleared only
     * by commitPendingVersion.
     */
    private boolean shouldShowBadge;
    private final Toolbar toolbar;

    public ReleaseNotesDialogBase(Activity activity, ActionBar actionBarHost, ViewGroup parentViewGroup, Toolbar toolbar) {
        this.activity = activity;
        this.actionBarHost = actionBarHost;
        this.parentViewGroup = parentViewGroup;
        this.toolbar = toolbar;
        this.badgeSize = ResourcesKt.dpToPx(13);
    }

    public static Unit invalidateMenuOnDismiss(ReleaseNotesDialogBase releaseNotesDialogBase, MaterialDialog dialog) {
        return invalidateMenuAction(releaseNotesDialogBase, dialog);
    }

    public static Unit enableMessageLinks(DialogMessageSettings messageSettings) {
        return applyLinkMovement(messageSettings);
    }

    private static final Unit invalidateMenuAction(ReleaseNotesDialogBase releaseNotesDialogBase, MaterialDialog dialog) {
        releaseNotesDialogBase.invalidateMenu();
        return Unit.INSTANCE;
    }

    private static final Unit applyLinkMovement(DialogMessageSettings messageSettings) {
        messageSettings.getMessageTextView().setMovementMethod(LinkMovementMethod.getInstance());
        return Unit.INSTANCE;
    }

    private final void addBadgeView() {
        // A new dot is built only when no id is stored or the old dot was found and removed. A
        // stored id with no matching view adds nothing, though the toolbar padding is still set.
        if (this.badgeViewId == null || removeBadgeView()) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // A round dot.
            gradientDrawable.setShape(GradientDrawable.OVAL);
            gradientDrawable.setColor(getBadgeColor());
            ImageView imageView = new ImageView(this.activity);
            imageView.setLayoutParams(createLayoutParams());
            imageView.setImageDrawable(gradientDrawable);
            int viewId = View.generateViewId();
            this.badgeViewId = Integer.valueOf(viewId);
            imageView.setId(viewId);
            ViewCompat.setElevation(imageView, ResourcesKt.dpToPx(10));
            this.parentViewGroup.addView(imageView);
        }
        this.toolbar.setPadding(this.toolbar.getPaddingLeft(), this.toolbar.getPaddingTop(), ResourcesKt.dpToPx(3), this.toolbar.getPaddingBottom());
    }

    private final void setBadgeTitle(MenuItem item) {
        // Prefixes the current title with a bold dot in the badge colour followed by a
        // non-breaking space. API levels above 22 get the larger ⬤ glyph and older ones get ●.
        item.setTitle(ContextExtensionsKt.fromHtml("<b><font color=\"" + ResourcesKt.colorToHex(getBadgeColor()) + "\">" + (Build.VERSION.SDK_INT > 22 ? "⬤" : "●") + "&nbsp;</font></b> " + ((Object) item.getTitle())));
    }

    private final void commitPendingVersion() {
        // Saves only when a change is pending, so showing the dialog again does not write the
        // version a second time.
        if (this.shouldShowBadge) {
            getStore().saveVersion(getVersion());
            this.shouldShowBadge = false;
        }
    }

    private final boolean removeBadgeView() {
        View badgeView;
        boolean removed = false;
        // Looks the view up through the activity rather than parentViewGroup. Returns false when
        // no id is stored or no view with that id is attached.
        if (this.badgeViewId != null && (badgeView = this.activity.findViewById(this.badgeViewId.intValue())) != null) {
            ViewUtilsKt.removeFromParent(badgeView);
            removed = true;
        }
        return removed;
    }

    private final void invalidateMenu() {
        this.activity.invalidateOptionsMenu();
    }

    public final void show() {
        // The hooks run in order before show(): configureDialog may adjust the built dialog, then
        // the dismiss callback is attached, then configureContent runs. The version is committed
        // and the dot removed only after the dialog is displayed.
        MaterialDialog dialog = new MaterialDialog(this.activity, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(StringResources.TITLE, null);
        dialog.message(null, getMessage(), new MessageLinkMovementAdapter());
        dialog.positiveButton(StringResources.DISMISS, null, null);
        DialogButtonKt2.enableNestedScrolling(dialog);
        configureDialog(dialog);
        DialogCallbackExtKt.onDismiss(dialog, new DismissMenuInvalidator(this));
        configureContent(dialog);
        dialog.show();
        commitPendingVersion();
        removeBadgeView();
    }

    // Once the menu has been opened the badge is no longer needed.
    @Override
    public void onMenuVisibilityChanged(boolean isVisible) {
        // Runs for any visibility change, since isVisible is not checked, and unregisters itself
        // so it fires once per registration.
        removeBadgeView();
        ActionBar actionBar = this.actionBarHost;
        if (actionBar != null) {
            actionBar.removeOnMenuVisibilityListener(this);
        }
    }

    protected abstract ViewGroup.LayoutParams createLayoutParams();

    public void configureDialog(MaterialDialog dialog) {
    }

    protected abstract void configureContent(MaterialDialog dialog);

    protected final Activity getActivity() {
        return this.activity;
    }

    protected final int getBadgeSize() {
        return this.badgeSize;
    }

    protected abstract int getBadgeColor();

    protected abstract SettingsStore getStore();

    protected abstract String getVersion();

    // A first run only records the version; the badge is shown when a different version was stored.
    protected final void markVersionIfChanged() {
        // With a stored null, the current version is saved and the flag stays false. With stored
        // "1.2" and current "1.3", the flag is set true without saving, leaving the save to
        // show(). Equal versions set the flag false.
        String savedVersion = getStore().getSavedVersion();
        boolean showBadge = true;
        boolean firstRun = savedVersion == null;
        if (firstRun) {
            getStore().saveVersion(getVersion());
        }
        if (Intrinsics.areEqual(savedVersion, getVersion()) || firstRun) {
            showBadge = false;
        }
        this.shouldShowBadge = showBadge;
    }

    public final void prepareMenuItem(MenuItem releaseNotesMenuItem) {
        // Removing the listener before adding it keeps repeated calls from registering it twice.
        // When no change is pending, the item and toolbar are left untouched.
        if (this.shouldShowBadge) {
            addBadgeView();
            setBadgeTitle(releaseNotesMenuItem);
            ActionBar actionBar = this.actionBarHost;
            if (actionBar != null) {
                actionBar.removeOnMenuVisibilityListener(this);
            }
            ActionBar actionBar2 = this.actionBarHost;
            if (actionBar2 != null) {
                actionBar2.addOnMenuVisibilityListener(this);
            }
        }
    }

    public final void refreshBadge() {
        // Removes the dot and its listener but leaves shouldShowBadge as it is, so the version
        // stays unsaved until show().
        removeBadgeView();
        ActionBar actionBar = this.actionBarHost;
        if (actionBar != null) {
            actionBar.removeOnMenuVisibilityListener(this);
        }
    }

    protected abstract Spanned getMessage();
}
