// Stand-in for compose-animation's Offset TwoWayConverter (ComposeSupport.pairSpec).
package unnamed;

public final class SpringConfig {
}
