// Stand-in for datatransport's CreationContextFactory as MetadataBackendRegistry receives it.
package unnamed;

public interface Backend {
}
