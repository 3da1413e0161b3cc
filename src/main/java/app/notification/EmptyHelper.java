/*
 * Holds a no-op method that buildChannel calls before building the channel.
 */
package app.notification;

abstract public class EmptyHelper {


    public static void doNothing() {
    }

}
