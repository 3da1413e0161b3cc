/*
 * Single-method contract that produces an Object on each call to get.
 */
package app.util;

public interface Supplier {
    Object get();
}
