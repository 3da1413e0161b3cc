/*
 * Extracts the lowest four bits of an int, e.g. 0x3A gives 10.
 */
package app.util;

public abstract class Nibbles {
    public static int lowNibble(int $this$lowNibble) {
        return $this$lowNibble & 15;
    }
}
