// Stand-in for the shrunk holder mu0 as AppUtils reads it: r, Alignment.CenterVertically, and q, Alignment.Top
// (VerticalAlignments's).
package unnamed

object mu0 {
    @JvmField
    val r: jk = VerticalAlignments.barAlignment

    @JvmField
    val q: jk = VerticalAlignments.chipAlignment
}
