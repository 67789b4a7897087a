// Stand-in for kotlin.reflect.KFunction: a function reference, named.
package unnamed;

public interface KFunction {
    String getName();
}
