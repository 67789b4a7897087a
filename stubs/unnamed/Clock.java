// Stand-in for kotlin.jvm.functions.Function0 under the renamed name Clock (a subtype of every Function0 name).
package unnamed;

public interface Clock extends ActionCallback {
}
