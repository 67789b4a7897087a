// Stand-in for compose-foundation's TextDelegate.kt helper as text layout calls it: Float.ceilToIntPx.
package unnamed;

public final class TextDelegate {
    public static int ceilToIntPx(float value) {
        return (int) Math.ceil(value);
    }
}
