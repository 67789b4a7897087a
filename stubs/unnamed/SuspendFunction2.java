// Stand-in for a Kotlin suspend function type of one parameter (a Function2 taking the continuation last) under
// the renamed name SuspendFunction2 (a subtype of up0).
package unnamed;

public interface SuspendFunction2 extends up0 {
}
