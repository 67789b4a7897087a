// Stand-in for kotlin.reflect.KFunction under its shrunk name eq0 (KFunction is one).
package unnamed;

public interface eq0 {
}
