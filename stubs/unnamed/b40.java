// Stand-in for lifecycle's InitializerViewModelFactoryBuilder under its shrunk name b40: ViewModelFactoryBuilder's
// addInitializer (a) and build (b).
package unnamed;

public final class b40 extends ViewModelFactoryBuilder {
    public b40(byte kind) {
        super(kind);
    }

    public void a(ClassRef type, ClickCallback initializer) {
        addInitializer(type, initializer);
    }

    public c41 b() {
        return build();
    }
}
