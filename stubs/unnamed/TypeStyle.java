// Stand-in for androidx.compose.ui.text.TextStyle under the name RelayPairingContent gives it (TextAppearance is one).
package unnamed;

public interface TypeStyle extends db3 {
}
