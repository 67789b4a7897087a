// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda, which the Kotlin stdlib keeps internal, in two forms:
// SuspendLambda (create, invokeSuspend) and BaseSuspendLambda (create, invokeSuspend, and Function2's invoke);
// Continuation is kotlin.coroutines.Continuation, Results.throwOnFailure unboxes a failed result. A suspend lambda
// object is its own continuation: it runs its body again on every resume and hands the body's end to its completion.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope

object Results {
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Failure) throw result.exception
    }
}

/** The part both names share: resumption runs the body, whose end (a value or a throw) resumes the completion. */
abstract class LambdaContinuation(private val completion: Continuation<*>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion!!.context

    protected abstract fun resumeBody(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = resumeBody(result.fold({ it }, { Failure(it) }))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        @Suppress("UNCHECKED_CAST")
        (completion as Continuation<Any?>).resumeWith(outcome)
    }

    /** Calls the suspend [block] with this lambda as its continuation: the block's value, or COROUTINE_SUSPENDED. */
    fun awaitCall(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)
}

abstract class SuspendLambda(val arity: Int, completion: Continuation<*>?) : LambdaContinuation(completion) {
    abstract fun create(completion: Continuation<*>?, value: Any?): Continuation<*>

    abstract fun invokeSuspend(result: Any?): Any?

    final override fun resumeBody(result: Any?): Any? = invokeSuspend(result)
}

abstract class BaseSuspendLambda(val arity: Int, completion: Continuation<Any?>?) : LambdaContinuation(completion), Function2<Any?, Any?, Any?> {
    abstract fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    /** invoke(receiver, completion): a fresh copy bound to the completion runs from its start. */
    abstract override fun invoke(receiver: Any?, completion: Any?): Any?

    final override fun resumeBody(result: Any?): Any? = invokeSuspend(result)
}
