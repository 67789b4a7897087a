// Stand-in for javax.inject.Provider (the same provider as InstanceProvider).
package unnamed;

public interface LazyProvider extends InstanceProvider {
}
