// Stand-in for lifecycle-viewmodel-compose's LocalViewModelStoreOwner.current under the shrunk holder dl1
// (ViewStores.currentOwner).
package unnamed;

public final class dl1 {
    public static fk3 a(Composer composer) {
        return ViewStores.currentOwner(composer);
    }
}
