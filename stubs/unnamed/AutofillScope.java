// Stand-in for the unidentified second argument of AutofillCallback's two-argument constructor (it is dropped).
package unnamed;

public interface AutofillScope {
}
