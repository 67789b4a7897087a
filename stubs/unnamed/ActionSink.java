// Stand-in for kotlin.jvm.functions.Function2 under the renamed name ActionSink (a subtype of every Function2 name).
package unnamed;

public interface ActionSink extends ComposableBlock {
}
