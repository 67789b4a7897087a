// Stand-in for kotlin.jvm.functions.Function1 under the renamed name UnaryFunction (a subtype of qp0).
package unnamed;

public interface UnaryFunction extends qp0 {
}
