// Stand-in for compose-ui's noLocalProvidedFor under the renamed holder LocalErrors.noLocalProvided.
package unnamed;

public final class LocalErrors {
    public static void noLocalProvided(String name) {
        throw new IllegalStateException("CompositionLocal " + name + " not present");
    }
}
