package unnamed

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The notification-permission prompt (TaskLaunchContinuation case 1): asked once, on Android 13 and later. */
object NotificationPrompt {
    @JvmStatic
    fun start(activity: ComponentActivity, preferences: AppPreferences) {
        val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
        val prompt = TaskLaunchContinuation(Build.VERSION.SDK_INT >= 33, activity, preferences, launcher, null, 1)
        CoroutineScope(Dispatchers.Main).launch { suspendCoroutineUninterceptedOrReturn<Any?> { prompt.invoke(this, it) } }
    }
}

/** An option chip's click (kind 1): hands the option's id on. */
class OptionClickAction(private val callback: ClickCallback, private val option: LabeledOption, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = callback.invoke(option.id)
}

/** "Allow the microphone" (kind 0): hands true on. */
class AllowAction(private val callback: ClickCallback, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = callback.invoke(true)
}

/** A prompt's other button: "Not now" (kind 27) hands false on, the "All…" chip (kind 5) null. */
class CallbackAction(private val callback: ClickCallback, private val kind: Byte) : ActionCallback {
    override fun invoke(): Any? = callback.invoke(if (kind.toInt() == 27) false else null)
}
