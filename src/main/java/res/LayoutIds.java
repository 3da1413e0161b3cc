/*
 * Collects layout resource ids under camelCase names for inflating the app's screens and list
 * rows. Each constant equals its R.layout field, so it can be used anywhere a layout id is
 * expected, such as LayoutInflater.inflate or setContentView.
 */
package res;

/**
 * Layout resources, handed on from aapt's R (also the names once under app.res3.LayoutIds).
 */
public final class LayoutIds {

    public static final int actionFooter = com.melnetec.todolistbase.R.layout.action_footer;
    public static final int comparisonTable = com.melnetec.todolistbase.R.layout.comparison_table;
    public static final int backupRestoreSetting = com.melnetec.todolistbase.R.layout.backup_restore_setting;
    /**
     * checkBoxItem and checkBoxListItem point to two separate layout resources.
     */
    public static final int checkBoxItem = com.melnetec.todolistbase.R.layout.check_box_item;
    public static final int checkBoxListItem = com.melnetec.todolistbase.R.layout.check_box_list_item;
    public static final int imageButton = com.melnetec.todolistbase.R.layout.image_button;
    public static final int imageItem = com.melnetec.todolistbase.R.layout.image_item;
    public static final int onboarding = com.melnetec.todolistbase.R.layout.onboarding;
    /**
     * Same resource as LibraryLayouts.placeholder_ad, so both names inflate the same layout.
     */
    public static final int placeholderBanner = com.melnetec.todolistbase.R.layout.placeholder_banner;
    public static final int premium = com.melnetec.todolistbase.R.layout.premium;
    /**
     * product_selection and toolbar_recycler keep the snake_case spelling of their resource names.
     */
    public static final int product_selection = com.melnetec.todolistbase.R.layout.product_selection;
    public static final int scrollScreen = com.melnetec.todolistbase.R.layout.scroll_screen;
    public static final int settings = com.melnetec.todolistbase.R.layout.settings;
    public static final int switchItem = com.melnetec.todolistbase.R.layout.switch_item;
    public static final int tabbedList = com.melnetec.todolistbase.R.layout.tabbed_list;
    public static final int taskItem = com.melnetec.todolistbase.R.layout.task_item;
    public static final int taskListHolder = com.melnetec.todolistbase.R.layout.task_list_holder;
    public static final int textItem = com.melnetec.todolistbase.R.layout.text_item;
    public static final int toolbar_recycler = com.melnetec.todolistbase.R.layout.toolbar_recycler;
    public static final int twoTextItem = com.melnetec.todolistbase.R.layout.two_text_item;

    private LayoutIds() {
    }
}
