// Stand-in for lifecycle's CreationExtras under its shrunk name g30 (ExtrasBundle is one).
package unnamed;

public interface g30 {
}
