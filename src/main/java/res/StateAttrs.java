/*
 * Framework state attributes for building drawable state sets. selected and activated are two
 * separate states.
 */
package res;

/**
 * Drawable state attributes of the calendar cells (the framework's).
 */
public final class StateAttrs {

    public static final int selected = android.R.attr.state_selected;
    public static final int activated = android.R.attr.state_activated;

    private StateAttrs() {
    }
}
