// Stand-in for an unknown singleton of client defaults that a ConfiguredClient starts from.
package unnamed;

public final class ClientDefaults {
    public static final ClientDefaults INSTANCE = new ClientDefaults();

    private ClientDefaults() {
    }
}
