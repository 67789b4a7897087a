// Stand-in for lifecycle's CreationExtras.Empty under the shrunk holder e30 (b = EmptyExtras).
package unnamed;

public final class e30 {
    public static final g30 b = EmptyExtras.INSTANCE;
}
