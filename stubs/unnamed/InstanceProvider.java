// Stand-in for javax.inject.Provider under its shrunk name (dagger factories' get()).
package unnamed;

public interface InstanceProvider extends javax.inject.Provider<Object> {
}
