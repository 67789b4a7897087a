// Stand-in for an unknown client configuration that StateHolder(ClientConfig) wraps in a ConfiguredClient.
package unnamed;

public class ClientConfig {
}
