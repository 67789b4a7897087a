// Stand-in for kotlin.jvm.functions.Function1 under the renamed name Callback (a subtype of UnaryFunction).
package unnamed;

public interface Callback extends UnaryFunction {
}
