package todolist;

/**
 * Drawables of the older premium views, handed on from aapt's R.
 */
public final class Drawables {

    public static final int ic_feature_default = com.melnetec.todolistbase.R.drawable.ic_feature_default;

    private Drawables() {
    }
}
