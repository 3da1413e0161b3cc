/*
 * Six mutable static color resource ids held as plain ints, which other code reads by field name.
 */
package app.res4;

/**
 * Идентификаторы ресурсов цветов.
 */
public abstract class ColorIds {

    public static int colorId = 2131099798;

    public static int colorId1 = 2131099799;

    public static int colorId2 = 2131099800;

    public static int colorId3 = 2131099808;

    public static int colorId4 = 2131099809;

    public static int colorId5 = 2131099810;

}
