// Stand-ins for compose-ui's platform text input session pieces: InputService is the real
// TextInputService and FlowValue the real PlatformTextInputMethodRequest; ViewHandler kind 0 is the session
// initializer (the request it serves), SuspendBlock kind 4 the session (runInputSession: restart the view's input,
// then wait to be cancelled), FlowCollectorFn kind 9 withSessionCancellingPrevious (the session it starts and its job
// replace the previous one, which is cancelled); ComposeUtils.runInCoroutine (ComposeUtils.kt) is coroutineScope.
@file:Suppress("DEPRECATION")

package unnamed

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.text.input.TextInputService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import java.util.concurrent.atomic.AtomicReference

typealias InputService = TextInputService

typealias FlowValue = PlatformTextInputMethodRequest

class ViewHandler(private val request: FlowValue, private val owner: ViewStateHolder, private val kind: Int) :
    (CoroutineScope) -> Any? {
    override fun invoke(scope: CoroutineScope): Any? = request
}

/** SuspendBlock kind 4, the session: restart the view's input, then wait to be cancelled. */
suspend fun runInputSession(owner: ViewStateHolder): Nothing {
    val view = owner.view
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).restartInput(view)
    awaitCancellation()
}

class FlowCollectorFn(
    private val initializer: (CoroutineScope) -> Any?,
    private val current: AtomicReference<Any?>,
    private val session: suspend (CoroutineScope) -> Any?,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        val instance = initializer(scope) to scope.coroutineContext[Job]
        ((current.getAndSet(instance) as Pair<*, *>?)?.second as Job?)?.cancel()
        try {
            session(scope)
            awaitCancellation()
        } finally {
            current.compareAndSet(instance, null)
        }
    }
}
