// Stand-in for androidx.compose.ui.text.TextStyle under the name TypeStyle (TextAppearance is the one class).
package unnamed;

public interface TypeStyle extends TextStyleSpec {
}
