// Stand-in for compose-foundation's FlowRowScope under the renamed name ChipRowScope.
package unnamed;

public class ChipRowScope {
    public static final ChipRowScope INSTANCE = new ChipRowScope();
}
