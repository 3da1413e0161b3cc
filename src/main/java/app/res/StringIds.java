/*
 * Groups fifteen int identifiers as mutable public static fields, so any code can read or reassign
 * them by name.
 */
package app.res;

public abstract class StringIds {
    public static int stringRes01 = 2131820637;
    public static int stringRes02 = 2131820638;
    public static int stringRes03 = 2131820639;
    public static int stringRes04 = 2131820640;
    public static int stringRes05 = 2131820641;
    public static int stringRes06 = 2131820642;
    public static int stringRes07 = 2131820643;
    public static int stringRes08 = 2131820644;
    /**
     * The sequence skips one value between stringRes08 and stringRes09, so the fields can't be
     * derived from a fixed offset.
     */
    public static int stringRes09 = 2131820646;
    public static int stringRes10 = 2131820647;
    public static int stringRes11 = 2131820648;
    public static int stringRes12 = 2131820649;
    public static int stringRes13 = 2131820650;
    public static int stringRes14 = 2131820651;
    public static int stringRes15 = 2131820652;
}
