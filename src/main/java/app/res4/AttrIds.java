package app.res4;

/**
 * Идентификатор ресурса атрибута.
 */
public abstract class AttrIds {

    /**
     * Fixed resource identifier; it must match the generated resource table.
     */
    public static int attrId = 2130904096;
}
