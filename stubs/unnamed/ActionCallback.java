// Stand-in for kotlin.jvm.functions.Function0 under the renamed name ActionCallback (a subtype of Action).
package unnamed;

public interface ActionCallback extends Action {
}
