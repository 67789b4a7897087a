// Stand-in for a compose-foundation snap default's type (read into an unused local).
package unnamed;

public final class SnapSpec {
}
