/*
 * An empty companion; CursorDefaults exposes its single instance as Companion.
 */
package unnamed;

public final class CursorDefaultsCompanion {
}
