/*
 * Holds a static int id, assigned once during class initialization.
 */
package app.resourceids;

public abstract class DialogIconIds
{
    public static int dialogIconFirst;
    static
    {
        dialogIconFirst = 2131427417;
    }
}
