// Stand-in for androidx.compose.ui.Modifier under the renamed name Action2 (ComposableLambda, ComposableCall,
// RecomposeLambda); the one modifier class is Modifier.
package unnamed;

public interface Action2 extends qq1 {
}
