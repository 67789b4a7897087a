// Stand-in for compose-ui's Alignment.Vertical under its shrunk name jk.
package unnamed;

public interface jk {
}
