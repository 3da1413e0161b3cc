/*
 * Holds three public static int ids, each assigned once in a static initializer when the class is
 * first loaded.
 */
package app.resourceids;

public abstract class DialogLabelIds
{
    public static int dialogLabelFirst;
    public static int dialogLabelSecond;
    public static int dialogLabelThird;
    static
    {
        dialogLabelFirst = 2131231141;
        dialogLabelSecond = 2131231152;
        dialogLabelThird = 2131231153;
    }
}
