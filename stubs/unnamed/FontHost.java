// Stand-in for the resolveTypeface lambda's capture: its paragraph intrinsics.
package unnamed;

public final class FontHost {
    public final Object resolver;

    public FontHost(Object resolver) {
        this.resolver = resolver;
    }
}
