// Stand-in for androidx.compose.ui.Modifier under its shrunk name qq1 (Action2 and Modifier are subtypes).
package unnamed;

public interface qq1 {
}
