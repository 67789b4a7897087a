// Stand-in for androidx.compose.ui.unit.LayoutDirection under the same name in the app's package.
package unnamed;

public enum LayoutDirection {
    Ltr,
    Rtl
}
