/*
 * Holds one mutable public static integer, resourceId, that other code can read or reassign.
 */
package app.res2;

public abstract class ResourceIds {
    public static int resourceId = 2131820578;
}
