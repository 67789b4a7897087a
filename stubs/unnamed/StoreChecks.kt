// Stand-in for compose's check failures (throwIllegalStateException) under the names StateHolder uses.
package unnamed

object StoreChecks {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

typealias QueueChecks = StoreChecks

typealias ManagerChecks = StoreChecks
