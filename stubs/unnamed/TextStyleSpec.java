// Stand-in for androidx.compose.ui.text.TextStyle, named TextStyleSpec (a supertype of TextAppearance,
// the style stand-in).
package unnamed;

public interface TextStyleSpec {
}
