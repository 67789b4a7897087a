// Stand-in for compose-ui's LayoutNode: one node of the composed tree, shown as a plain Android View (a
// LinearLayout for a column or row, a FrameLayout for a box, a TextView, Button, EditText, ...). No layout
// engine: the View system lays the Views out. It also carries the layout state OnPositionedDispatcher reads.
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

open class UiNode(private val factory: ((Context) -> View)? = null) {
    @JvmField var view: View? = null
    @JvmField var modifier: Modifier = EmptyModifier.INSTANCE

    @JvmField var attachCount = 0
    @JvmField var depth = 0
    @JvmField var deactivated = false
    @JvmField var pendingPositionUpdate = false
    @JvmField var measurePending = false
    @JvmField var layoutPending = false
    @JvmField var placed = false
    @JvmField val layoutDelegate = LayoutDelegate()
    @JvmField val nodes = NodeChain()
    private val childNodes = NodeVector(arrayOfNulls<UiNode>(16))
    private var plainBackground: Drawable? = null
    private var tinted = false

    fun hasPendingMeasure(): Boolean = measurePending

    fun hasPendingLayout(): Boolean = layoutPending

    fun isPlaced(): Boolean = placed

    fun children(): NodeVector = childNodes

    class LayoutDelegate {
        @JvmField var state: NodeState = NodeState.Idle
    }

    class NodeChain {
        @JvmField var head: ChainNode = ChainNode()
    }

    protected open fun createView(context: Context): View = factory!!.invoke(context)

    fun attach(context: Context) {
        if (view == null) view = createView(context)
    }

    /** The ViewGroup the child nodes' Views go into, or null for a leaf. */
    open val childHost: ViewGroup? get() = view as? ViewGroup

    /** False for a node shown in a window of its own (a dialog): its parent does not hold its View. */
    open val inParent: Boolean get() = true

    open fun dispose() {}

    open fun setChildren(kids: List<UiNode>) {
        val host = childHost ?: return
        val views = kids.filter { it.inParent }.map { it.view!! }
        val same = host.childCount == views.size && views.indices.all { host.getChildAt(it) === views[it] }
        if (!same) {
            host.removeAllViews()
            for (child in views) {
                (child.parent as? ViewGroup)?.removeView(child)
                host.addView(child)
            }
        }
        for (kid in kids) if (kid.inParent) kid.applyModifier(host)
    }

    /** Shows the modifier's elements on the View and sets its layout params for [parent]. */
    fun applyModifier(parent: ViewGroup) {
        val v = view ?: return
        val density = v.resources.displayMetrics.density
        var padding: FloatArray? = null
        var weight = 0f
        var fillWidth = false
        var background: Long? = null
        for (element in modifier.elements) {
            when (element) {
                is Modifier.Padding -> {
                    val p = padding ?: FloatArray(4).also { padding = it }
                    p[0] += element.start; p[1] += element.top; p[2] += element.end; p[3] += element.bottom
                }
                is Modifier.Background -> background = element.color
                is Modifier.MaxWidth ->
                    if (v is TextView && element.width.isFinite()) v.maxWidth = (element.width * density).toInt()
                is Modifier.Weight -> weight = element.weight
                is Modifier.FillWidth -> fillWidth = true
                is Modifier.Clickable -> v.setOnClickListener { element.onClick.invoke() }
                is FocusTarget -> element.view = v
            }
        }
        if (background != null) {
            if (!tinted) plainBackground = v.background
            tinted = true
            v.setBackgroundColor(ColorConversions.toArgb(background))
        } else if (tinted) {
            // The background element went away: the View gets its own background back.
            v.background = plainBackground
            tinted = false
        }
        padding?.let { p ->
            v.setPadding((p[0] * density).toInt(), (p[1] * density).toInt(), (p[2] * density).toInt(), (p[3] * density).toInt())
        }
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        val width = if (fillWidth) ViewGroup.LayoutParams.MATCH_PARENT else wrap
        v.layoutParams = when (parent) {
            is LinearLayout ->
                if (weight > 0f && parent.orientation == LinearLayout.HORIZONTAL) LinearLayout.LayoutParams(0, wrap, weight)
                else if (weight > 0f) LinearLayout.LayoutParams(width, 0, weight)
                else LinearLayout.LayoutParams(width, wrap)
            is FrameLayout -> FrameLayout.LayoutParams(width, wrap)
            else -> ViewGroup.LayoutParams(width, wrap)
        }
    }
}
