/*
 * Names the app's drawable resource ids for code that sets icons and images, with each field tied
 * to one R.drawable entry and no logic. The values are ids for setImageResource,
 * ContextCompat.getDrawable and similar calls, not loaded drawables. The private constructor keeps
 * the class from being instantiated.
 */
package app.res3;

/**
 * Drawable resources, handed on from aapt's R (also common.IconResIds).
 */
public final class DrawableIds {

    public static final int addReminder = com.melnetec.todolistbase.R.drawable.add_reminder;
    public static final int ctaIcon = com.melnetec.todolistbase.R.drawable.cta_icon;
    public static final int defaultBannerImage = com.melnetec.todolistbase.R.drawable.default_banner_image;
    public static final int deleteIcon = com.melnetec.todolistbase.R.drawable.delete_icon;
    /**
     * The ic_ fields keep the resource names with underscores, unlike the camel-case fields around
     * them, so callers use them as spelled.
     */
    public static final int ic_complete = com.melnetec.todolistbase.R.drawable.ic_complete;
    public static final int ic_copy = com.melnetec.todolistbase.R.drawable.ic_copy;
    public static final int ic_error = com.melnetec.todolistbase.R.drawable.ic_error;
    public static final int ic_move = com.melnetec.todolistbase.R.drawable.ic_move;
    public static final int ic_snooze = com.melnetec.todolistbase.R.drawable.ic_snooze;
    public static final int ic_warning = com.melnetec.todolistbase.R.drawable.ic_warning;
    /**
     * iconFull and iconLite, like titleFull and titleLite further down, are separate resources,
     * and callers choose between them.
     */
    public static final int iconFull = com.melnetec.todolistbase.R.drawable.icon_full;
    public static final int iconLite = com.melnetec.todolistbase.R.drawable.icon_lite;
    public static final int markImportant = com.melnetec.todolistbase.R.drawable.mark_important;
    /**
     * reminderOn and reminderOff are different resources from taskReminderActive,
     * taskReminderInactive and addReminder, so changing one image leaves the others unchanged.
     */
    public static final int reminderOff = com.melnetec.todolistbase.R.drawable.reminder_off;
    public static final int reminderOn = com.melnetec.todolistbase.R.drawable.reminder_on;
    public static final int resetIcon = com.melnetec.todolistbase.R.drawable.reset_icon;
    public static final int subIconImportant = com.melnetec.todolistbase.R.drawable.sub_icon_important;
    public static final int subIconRepeat = com.melnetec.todolistbase.R.drawable.sub_icon_repeat;
    public static final int taskImportant = com.melnetec.todolistbase.R.drawable.task_important;
    /**
     * Shares its name with MenuIds.taskMenu but holds a drawable id, so the two are not
     * interchangeable.
     */
    public static final int taskMenu = com.melnetec.todolistbase.R.drawable.task_menu;
    public static final int taskReminderActive = com.melnetec.todolistbase.R.drawable.task_reminder_active;
    public static final int taskReminderInactive = com.melnetec.todolistbase.R.drawable.task_reminder_inactive;
    public static final int taskRepeat = com.melnetec.todolistbase.R.drawable.task_repeat;
    public static final int titleFull = com.melnetec.todolistbase.R.drawable.title_full;
    public static final int titleLite = com.melnetec.todolistbase.R.drawable.title_lite;
    public static final int unmarkImportant = com.melnetec.todolistbase.R.drawable.unmark_important;
    public static final int upgradeBannerImage = com.melnetec.todolistbase.R.drawable.upgrade_banner_image;

    private DrawableIds() {
    }
}
