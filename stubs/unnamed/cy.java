// Stand-in for compose-runtime's Composer.Empty under the renamed holder cy.a.
package unnamed;

public final class cy {
    public static final EmptyValue a = EmptyValue.INSTANCE;
}
