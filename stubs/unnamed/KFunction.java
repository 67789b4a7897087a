// Stand-in for kotlin.reflect.KFunction under the renamed name KFunction: a function reference, named.
package unnamed;

public interface KFunction {
    String getName();
}
