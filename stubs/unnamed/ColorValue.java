// Stand-in for a boxed androidx.compose.ui.graphics.Color under the renamed name ColorValue (its packed value).
package unnamed;

public final class ColorValue {
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
