// Stand-in for foundation's Arrangement.Vertical under its shrunk name ae (EdgeArrangement is one).
package unnamed;

public interface ae {
}
