// Stand-in for compose-foundation's FlowRowScope.
package unnamed;

public class ChipRowScope {
    public static final ChipRowScope INSTANCE = new ChipRowScope();
}
