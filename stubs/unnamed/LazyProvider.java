// Stand-in for javax.inject.Provider under its renamed name (the same provider as InstanceProvider).
package unnamed;

public interface LazyProvider extends InstanceProvider {
}
