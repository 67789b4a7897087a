package unnamed

/** The page sent a message in [session]. */
data class SentEvent(@JvmField val session: String?)

/** The user tapped the page element [selector] at ([x], [y]), at ([px], [py]) within it, on a page [viewport] pixels wide. */
data class TapEvent(
    @JvmField val selector: String,
    @JvmField val x: Double,
    @JvmField val y: Double,
    @JvmField val px: Double,
    @JvmField val py: Double,
    @JvmField val viewport: Int,
)

/** The page answered [step] of [session]. */
data class AnsweredEvent(@JvmField val step: String, @JvmField val session: String?)
