// Stand-in for Compose animation's AnimationEndReason as AnimationResult prints it.
package unnamed;

public final class EndReason {
}
