/*
 * Layout ids for inflating the billing dialogs.
 */
package res;

/**
 * Layouts of the billing dialogs and the older premium views, handed on from aapt's R (also todolist.Layouts).
 */
public final class Layouts {

    public static final int connectDialog = com.melnetec.todolistbase.R.layout.connect_dialog;
    public static final int loadSkusDialog = com.melnetec.todolistbase.R.layout.load_skus_dialog;
    /**
     * The layout that ViewSubscriptionPlanBinding binds. It must keep its cost, costSubtitle,
     * ribbon and title views, or bind throws.
     */
    public static final int view_subscription_plan = com.melnetec.todolistbase.R.layout.view_subscription_plan;

    private Layouts() {
    }
}
