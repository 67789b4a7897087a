// Stand-in for javax.inject.Provider (dagger factories' get()).
package unnamed;

public interface InstanceProvider extends javax.inject.Provider<Object> {
}
