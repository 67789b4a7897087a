// Stand-in for an unidentified view over a SourceRegistry that TaggedHolder kind 2 builds.
package unnamed;

public final class RegistryView {
    public final SourceRegistry registry;

    public RegistryView(SourceRegistry registry) {
        this.registry = registry;
    }
}
