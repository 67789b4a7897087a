// Stand-in for androidx.compose.ui.text.TextStyle under its shrunk name db3 (TypeStyle and TextAppearance are the
// same style under the other files' names).
package unnamed;

public interface db3 extends TextStyleSpec {
}
