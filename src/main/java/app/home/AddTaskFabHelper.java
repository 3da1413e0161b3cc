/*
 * Supplies a release notes base class with this screen's version text, highlighted message, badge
 * color and settings store, and builds the layout params that anchor its badge at the top end of
 * the calendar or tabs app bar. The constructor reads each value once from AppPreferences.INSTANCE
 * and the activity theme, so the getters only return stored fields. It may then record one version
 * as already shown, and it calls markVersionIfChanged last, after every field is set.
 * createLayoutParams measures the current header views, so its offsets depend on their sizes at
 * the time it is called.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import reminders.tasks.InsetsUtils;
import app.releasenotes.ReleaseNotesDialogBase;
import app.releasenotes.SettingsStore;
import app.res3.AppPreferences;
import app.res3.AttrIds;
import app.res3.ViewIds;
import app.resources.StringResources;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.ResourcesKt;

import com.melnetec.todolistbase.redesign.MainCalendarActivity;
import com.melnetec.todolistbase.redesign.MainTabsActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Release notes indicator placed below the app bar of the calendar or tabs screen.
 */
public final class AddTaskFabHelper extends ReleaseNotesDialogBase {

    @NotNull
    private final String title;

    @NotNull
    private final SettingsStore host;

    @NotNull
    private final Spanned subtitle;

    private final int toolbarColor;

    public AddTaskFabHelper(@NotNull Activity activity, androidx.appcompat.app.ActionBar actionBarHost, @NotNull ViewGroup parentViewGroup, @NotNull Toolbar toolbar) {
        super(activity, actionBarHost, parentViewGroup, toolbar);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(parentViewGroup, "parentViewGroup");
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");

        // The settings store is the shared AppPreferences singleton, and getStore returns this
        // same instance.
        host = AppPreferences.INSTANCE;
        String versionName = ((AppPreferences) host).getApp().getBuildVersion();
        title = versionName;

        // The release notes text keeps its line breaks; the highlight theme color, as hex text, is
        // its format argument (the plain text uses none).
        Spanned fromHtmlFormatted = ContextExtensionsKt.getHtmlStringFormatted(activity, StringResources.MESSAGE, true, ResourcesKt.colorToHex(ContextExtensionsKt.getThemeColor(activity, AttrIds.highlightColor, 0)));
        subtitle = fromHtmlFormatted;
        // Badge color comes from the theme's badgeColor attribute and is resolved once, here.
        toolbarColor = ContextExtensionsKt.getThemeColor(activity, AttrIds.badgeColor, 0);
        // Only when the ad removal purchase is present and the build version equals "8.6.3" is
        // that version stored as the last major release shown, and this happens before
        // markVersionIfChanged runs.
        if (((AppPreferences) host).hasAdRemovalPurchase() && Intrinsics.areEqual(((AppPreferences) host).getApp().getBuildVersion(),
                "8.6.3")) {
            ((AppPreferences) host).setLastMajorReleaseShown("8.6.3");
        }
        super.markVersionIfChanged();
    }

    @Override // app.releasenotes.ReleaseNotesDialogBase
    @NotNull
    protected ViewGroup.LayoutParams createLayoutParams() {
        // The badge is a square of getBadgeSize() on each side, placed at the top end with a 9dp
        // end margin and a 14dp top margin; both screen cases below build on this base.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(getBadgeSize(), getBadgeSize());
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        layoutParams.setMarginEnd(ResourcesKt.dpToPx(9));
        layoutParams.topMargin = ResourcesKt.dpToPx(14);

        Activity start = getActivity();

        MainCalendarActivity calendarActivity = start instanceof MainCalendarActivity ? (MainCalendarActivity) start : null;
        if (calendarActivity != null) {
            layoutParams.setAnchorId(ViewIds.calendarAppBarId);
            layoutParams.anchorGravity = Gravity.TOP | Gravity.END;
            // The 14dp base is kept here before topMargin is rebuilt as the app bar's own top
            // margin plus the calendar header height plus that base, for example 0 + 300px + 28px
            // = 328px. An app bar whose params are not margin params counts as 0.
            int marginTop = layoutParams.topMargin;

            View view = calendarActivity.getBinding().collapsingCalendarAppBar;
            Intrinsics.checkNotNullExpressionValue(view, "collapsingCalendarAppBar");
            ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams2 instanceof ViewGroup.MarginLayoutParams
                    ? (ViewGroup.MarginLayoutParams) layoutParams2
                    : null;
            int marginTopAppBar = marginLayoutParams != null ? marginLayoutParams.topMargin : 0;

            int calendarHeaderHeight = calendarActivity.getBinding().calendarHeader.getHeight();
            layoutParams.topMargin = marginTopAppBar;
            layoutParams.topMargin += calendarHeaderHeight;
            layoutParams.topMargin += marginTop;
        }
        Activity activity = getActivity();

        MainTabsActivity tabsActivity = activity instanceof MainTabsActivity ? (MainTabsActivity) activity : null;
        if (tabsActivity != null) {
            layoutParams.setAnchorId(ViewIds.tabsAppBarId);
            layoutParams.anchorGravity = Gravity.TOP | Gravity.END;
            // The top margin becomes the tabs container's top padding plus the tab strip height (0
            // when there is no strip) plus the base, for example 48px + 96px + 28px = 172px. An
            // activity of neither type keeps the plain base margins.
            int marginTop = layoutParams.topMargin;
            int collapsingToolbarHeight = tabsActivity.getBinding().tabsContainer.getPaddingTop();
            View tabStrip = tabsActivity.getTabStrip();
            int tabStripHeight = tabStrip != null ? tabStrip.getHeight() : 0;

            layoutParams.topMargin = collapsingToolbarHeight + tabStripHeight + marginTop;
        }
        return layoutParams;
    }

    @Override // app.releasenotes.ReleaseNotesDialogBase
    protected void configureContent(@NotNull MaterialDialog dialogBuilder) {
        Intrinsics.checkNotNullParameter(dialogBuilder, "<this>");

        // Applies only the default inset handling from InsetsUtils to the dialog.
        InsetsUtils.applyInsetsDefault(dialogBuilder, null, 1, null);
    }

    @Override
    @NotNull
    protected SettingsStore getStore() {
        return host;
    }

    @Override
    protected int getBadgeColor() {
        return toolbarColor;
    }

    @Override
    @NotNull
    protected String getVersion() {
        // The build version is read once in the constructor, so a later change is not seen by this
        // object.
        return title;
    }

    @Override
    @NotNull
    protected Spanned getMessage() {
        // The message is built once at construction with the highlight color already formatted in,
        // so a later theme change does not alter it.
        return subtitle;
    }

}
