// Stand-in for the shrunk holder mu0 as the frame clocks read it: E, the MonotonicFrameClock key.
package unnamed

object mu0 {
    @JvmField
    val E: g20 = object : g20 {}
}
