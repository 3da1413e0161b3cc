package app.res4;

/**
 * Идентификатор ресурса drawable.
 */
public abstract class DrawableIds {

    /**
     * Fixed resource identifier; it must match the generated resource table.
     */
    public static int iconId1 = 2131231081;
}
