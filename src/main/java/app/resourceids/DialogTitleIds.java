/*
 * Holds two static int ids, assigned once during class initialization.
 */
package app.resourceids;

public abstract class DialogTitleIds
{
    public static int dialogTitleFirst;
    public static int dialogTitleSecond;
    static
    {
        dialogTitleFirst = 2131886392;
        dialogTitleSecond = 2131886401;
    }
}
