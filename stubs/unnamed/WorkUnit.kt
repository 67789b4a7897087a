// Stand-in for the unidentified suspend work that DelegatingSuspendLambda runs.
package unnamed

fun interface WorkUnit {
    suspend fun execute()
}
