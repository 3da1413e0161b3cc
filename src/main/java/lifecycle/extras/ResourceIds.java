/*
 * Holds one icon resource id in a public, reassignable static field.
 */
package lifecycle.extras;

public abstract class ResourceIds {
    public static int iconResId = 2131231478;
}
