// Stand-in for compose-foundation's one-argument WindowInsets wrapper returned for the ime insets, named InsetsWrapper.
package unnamed;

public final class InsetsWrapper {
    public final InsetsValue insets;

    public InsetsWrapper(InsetsValue insets) {
        this.insets = insets;
    }
}
