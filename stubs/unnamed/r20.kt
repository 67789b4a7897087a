// Stand-in for kotlin.coroutines.intrinsics.CoroutineSingletons (internal there) under its shrunk name r20: typed as
// its public supertype Enum, with r20.COROUTINE_SUSPENDED the real marker (SuspendMarker's).
package unnamed

typealias r20 = Enum<*>

val Enum.Companion.COROUTINE_SUSPENDED: Enum<*>
    get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as Enum<*>
