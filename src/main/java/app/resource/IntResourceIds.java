/*
 * Three mutable static int fields, each set to a fixed value.
 */
package app.resource;

public abstract class IntResourceIds {

    public static int intValueA = 2130903102;

    public static int intValueB = 2130903731;
    public static int intValueC = 2130903999;

}
