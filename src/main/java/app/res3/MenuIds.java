/*
 * Names the two menu resource ids, to be passed to a MenuInflater; the private constructor blocks
 * instances.
 */
package app.res3;

/**
 * Menu resources, handed on from aapt's R (also res.MenuIds).
 */
public final class MenuIds {

    public static final int taskMenu = com.melnetec.todolistbase.R.menu.task_menu;
    public static final int taskList = com.melnetec.todolistbase.R.menu.task_list;

    private MenuIds() {
    }
}
