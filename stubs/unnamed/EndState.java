// Stand-in for Compose animation's AnimationState as AnimationResult prints it.
package unnamed;

public final class EndState {
}
