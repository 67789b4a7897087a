// Stand-in for the renamed merged class ph2 as the type of the composer's EMPTY marker (AppUtils: `ph2 empty = cy.a`).
package unnamed;

public interface ph2 {
}
