// Stand-in for an unknown client built from its defaults and a configuration.
package unnamed;

public final class ConfiguredClient {
    public final ClientDefaults defaults;
    public final ClientConfig config;

    public ConfiguredClient(ClientDefaults defaults, ClientConfig config) {
        this.defaults = defaults;
        this.config = config;
    }
}
