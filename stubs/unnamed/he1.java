// Stand-in for the renamed merged static holder he1 as text layout calls it: ceilToIntPx (g).
package unnamed;

public final class he1 {
    public static int g(float value) {
        return (int) Math.ceil(value);
    }
}
