// Stand-in for compose-animation's Offset TwoWayConverter (ComposeSupport.pairSpec) under the renamed name SpringConfig.
package unnamed;

public final class SpringConfig {
}
