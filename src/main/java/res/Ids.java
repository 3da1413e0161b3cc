/*
 * Each constant is the same int as its R field, so it can be passed to findViewById.
 */
package res;

/**
 * View ids of the billing dialogs, handed on from aapt's R.
 */
public final class Ids {

    public static final int connectProgress = com.melnetec.todolistbase.R.id.connectProgress;
    public static final int connectMessage = com.melnetec.todolistbase.R.id.connectMessage;
    public static final int loadSkusProgress = com.melnetec.todolistbase.R.id.loadSkusProgress;

    private Ids() {
    }
}
