// Stand-in for Compose runtime's IntStack; TaggedHolder's default byte kind builds two.
package unnamed;

public final class IntStack {
    public IntStack(int initial) {
    }
}
