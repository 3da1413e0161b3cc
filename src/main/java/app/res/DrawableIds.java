/*
 * Holds one int identifier as a mutable public static field.
 */
package app.res;

public abstract class DrawableIds {
    public static int icon = 2131165322;
}
