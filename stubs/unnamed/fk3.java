// Stand-in for lifecycle's ViewModelStoreOwner under its shrunk name fk3 (StoreOwner is one).
package unnamed;

public interface fk3 {
}
