// Stand-in for activity-compose's ComponentActivity.setContent: hosts composable content in the activity as
// plain Views under a FrameLayout, recomposed on the main looper after snapshot state writes.
package unnamed

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

object ComposeHost {
    @JvmStatic
    fun setContent(activity: Activity, content: Function2<Any?, Any?, Any?>): Composition {
        val frame = FrameLayout(activity)
        activity.setContentView(frame)
        val root = UiNode { frame }.also { it.attach(activity) }
        val composition = Composition(activity, root, content, mapOf<Any, Any?>(LocalViews.VIEW to frame, AndroidLocals.context to activity))
        composition.start()
        frame.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) = composition.dispose()
        })
        return composition
    }
}
