// Stand-in for the shrunk holder mu0 as the frame clocks read it: E, the MonotonicFrameClock key; and as AppUtils reads
// it: r, Alignment.CenterVertically, and q, Alignment.Top (VerticalAlignments's).
package unnamed

object mu0 {
    @JvmField
    val E: g20 = object : g20 {}

    @JvmField
    val r: VerticalAlignment = VerticalAlignments.barAlignment

    @JvmField
    val q: VerticalAlignment = VerticalAlignments.chipAlignment
}
