// Stand-in for compose-ui's Modifier companion (the empty Modifier) under its shrunk name nq1 (a = EmptyModifier).
package unnamed;

public interface nq1 extends qq1 {
    nq1 a = EmptyModifier.INSTANCE;
}
