/*
 * Declares an abstract class with no members for subclasses to inherit.
 */
package shortcut;

public abstract class ShortcutScaffold {
}
