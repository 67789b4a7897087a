// Stand-in for compose-ui's LocalView, as LocalViews.VIEW; ComposeHost provides the host View.
package unnamed

object LocalViews {
    @JvmField val VIEW = CompositionLocal { throw IllegalStateException("CompositionLocal LocalView not present") }
}
