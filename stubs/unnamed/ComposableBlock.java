// Stand-in for kotlin.jvm.functions.Function2 under the renamed name ComposableBlock (a subtype of up0).
package unnamed;

public interface ComposableBlock extends up0 {
}
