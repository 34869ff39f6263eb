/*
 * Holds one static reset method whose body does nothing when called.
 */
package app.placeholder;

public abstract class PlaceholderHelper {

    public static void reset() {
    }
}
