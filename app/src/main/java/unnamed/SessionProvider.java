/*
 * Supplies the back dispatcher that a caller uses as its session.
 */
package unnamed;

public interface SessionProvider {
    BackDispatcher getSession();
}
