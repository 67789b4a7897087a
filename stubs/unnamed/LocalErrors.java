// Stand-in for compose-ui's noLocalProvidedFor, as LocalErrors.noLocalProvided.
package unnamed;

public final class LocalErrors {
    public static void noLocalProvided(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
