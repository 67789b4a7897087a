// Stand-in for kotlin.jvm.functions.Function0 under the renamed name Action (a subtype of fp0).
package unnamed;

public interface Action extends fp0 {
}
