// Stand-in for javax.inject.Provider under its renamed name.
package unnamed;

public interface LazyProvider {
    Object get();
}
