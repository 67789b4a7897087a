// Stand-in for kotlin.jvm.functions.Function1 under the renamed name ClickCallback (a subtype of every Function1 name).
package unnamed;

public interface ClickCallback extends Callback {
}
