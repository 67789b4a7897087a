// Stand-in for a compose-foundation snap default's type under the renamed name SnapSpec (read into an unused local).
package unnamed;

public final class SnapSpec {
}
