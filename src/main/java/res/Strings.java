/*
 * Gathers string resource ids for the dialogs, the rating prompt, the fallback ad and the list
 * section sizes. Each constant equals its R.string field and works with getString or any API that
 * takes a string id.
 */
package res;

/**
 * String resources of the dialogs, handed on from aapt's R (also app.res3.Strings, settings.Strings, todolist.Strings).
 */
public final class Strings {

    /**
     * cancel, no, ok, retry and yes are general labels, not tied by name to any one dialog.
     */
    public static final int cancel = com.melnetec.todolistbase.R.string.cancel;
    public static final int connectTitle = com.melnetec.todolistbase.R.string.connectTitle;
    public static final int fallbackAdDismiss = com.melnetec.todolistbase.R.string.fallbackAdDismiss;
    /**
     * The fallback ad has five feature lines, numbered 1 to 5. Adding a sixth needs both a new
     * resource and a new constant.
     */
    public static final int fallbackAdFeature1 = com.melnetec.todolistbase.R.string.fallbackAdFeature1;
    public static final int fallbackAdFeature2 = com.melnetec.todolistbase.R.string.fallbackAdFeature2;
    public static final int fallbackAdFeature3 = com.melnetec.todolistbase.R.string.fallbackAdFeature3;
    public static final int fallbackAdFeature4 = com.melnetec.todolistbase.R.string.fallbackAdFeature4;
    public static final int fallbackAdFeature5 = com.melnetec.todolistbase.R.string.fallbackAdFeature5;
    public static final int fallbackAdSubtitle = com.melnetec.todolistbase.R.string.fallbackAdSubtitle;
    public static final int fallbackAdTitle = com.melnetec.todolistbase.R.string.fallbackAdTitle;
    public static final int fallbackAdUpgrade = com.melnetec.todolistbase.R.string.fallbackAdUpgrade;
    public static final int loadSkusTitle = com.melnetec.todolistbase.R.string.loadSkusTitle;
    public static final int no = com.melnetec.todolistbase.R.string.no;
    public static final int ok = com.melnetec.todolistbase.R.string.ok;
    /**
     * rateAppYes, rateAppNo and rateAppLater give the rating prompt three separate answers, so
     * "later" is kept apart from "no".
     */
    public static final int rateAppLater = com.melnetec.todolistbase.R.string.rateAppLater;
    public static final int rateAppMessage = com.melnetec.todolistbase.R.string.rateAppMessage;
    public static final int rateAppNo = com.melnetec.todolistbase.R.string.rateAppNo;
    public static final int rateAppTitle = com.melnetec.todolistbase.R.string.rateAppTitle;
    public static final int rateAppYes = com.melnetec.todolistbase.R.string.rateAppYes;
    public static final int retry = com.melnetec.todolistbase.R.string.retry;
    /**
     * sizeBig, sizeMedium and sizeLittle match the big, medium and little sections of a 1-3-5
     * list.
     */
    public static final int sizeBig = com.melnetec.todolistbase.R.string.sizeBig;
    public static final int sizeLittle = com.melnetec.todolistbase.R.string.sizeLittle;
    public static final int sizeMedium = com.melnetec.todolistbase.R.string.sizeMedium;
    public static final int yes = com.melnetec.todolistbase.R.string.yes;

    private Strings() {
    }
}
