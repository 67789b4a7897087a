// Stand-in for compose-ui's ComposeUiNode.Companion setters (UiNodeOps: Constructor, SetMeasurePolicy,
// SetResolvedCompositionLocals, SetCompositeKeyHash, SetModifier), compose-runtime's Updater (StateFactory.set/apply),
// rememberUpdatedState and mutableStateOf (StateFactory), and foundation's Column/Row measure policies, arrangements
// and alignments, as the app's inlined Column and Row calls use them. A layout node is a LinearLayout; its measure
// policy sets the orientation. No layout engine: spacing and alignment are not drawn.
package unnamed

import android.widget.LinearLayout
import androidx.compose.runtime.mutableStateOf

/** `() -> LayoutNode`. */
interface NodeFactory : Function0<Any?>

/** `LayoutNode.(T) -> Unit`, called with the node and the value. */
interface NodeSetter : Function2<Any?, Any?, Any?>

/** A value-less node operation, called with the node. */
interface NodeAction : Function1<Any?, Any?>

/** Column's measure policy: a vertical layout node. */
open class ColumnMeasurePolicy(@JvmField val arrangement: Any?)

/** Row's measure policy: a horizontal layout node. */
open class RowMeasurePolicy(@JvmField val arrangement: Any?, @JvmField val alignment: Any?)

object UiNodeOps {
    @JvmField
    val constructor: NodeFactory = object : NodeFactory {
        override fun invoke(): Any = UiNode { LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }
    }

    @JvmField
    val setMeasurePolicy: NodeSetter = setter { node, policy ->
        (node.view as LinearLayout).orientation = if (policy is RowMeasurePolicy) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
    }

    @JvmField
    val setModifier: NodeSetter = setter { node, modifier -> node.modifier = Nodes.modifierOf(modifier) }

    /** The locals are read through the composer here, so the node keeps none. */
    @JvmField
    val setLocals: NodeSetter = setter { _, _ -> }

    /** The key hash only serves saved state, which this stand-in does not keep per node. */
    @JvmField
    val setKeyHash: NodeSetter = setter { _, _ -> }

    @JvmField
    val applyKeyHash: NodeAction = object : NodeAction {
        override fun invoke(node: Any?): Any = UnitValue.INSTANCE
    }

    private fun setter(block: (UiNode, Any?) -> Unit): NodeSetter = object : NodeSetter {
        override fun invoke(node: Any?, value: Any?): Any {
            block(node as UiNode, value)
            return UnitValue.INSTANCE
        }
    }
}

object StateFactory {
    /** Updater.set: runs the setter on the node being composed. */
    @JvmStatic
    fun set(setter: NodeSetter, composer: Composer, value: Any?) {
        composer.apply(value, setter)
    }

    /** Updater's value-less operation on the node being composed. */
    @JvmStatic
    fun apply(action: NodeAction, composer: Composer) {
        action.invoke(composer.currentNode())
    }

    /** rememberUpdatedState(value): a remembered state that always holds the latest value. */
    @JvmStatic
    fun rememberUpdated(value: Any?, composer: Composer): StateHolder {
        var holder = composer.rememberedValue()
        if (holder === Composer.EMPTY) {
            holder = StateHolder(mutableStateOf(value))
            composer.updateRememberedValue(holder)
        }
        val state = holder as StateHolder
        if (state.value !== value) state.value = value
        return state
    }

    /** mutableStateOf(value). */
    @JvmStatic
    fun mutable(value: Any?): StateHolder = StateHolder(mutableStateOf(value))

    /** mutableStateOf(value), as UnsafeAccessor calls it. */
    @JvmStatic
    fun mutableState(value: Any?): StateHolder = mutable(value)
}

object NodeHelpers {
    /** The outlined "set the composite key hash" step of a node: the setter, then the value-less operation. */
    @JvmStatic
    fun setKeyHash(hash: Int, composer: Composer, setter: NodeSetter, composer2: Composer, action: NodeAction) {
        StateFactory.set(setter, composer, hash)
        StateFactory.apply(action, composer2)
    }
}

object ColumnLayouts {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, composer: Composer): ColumnMeasurePolicy = ColumnMeasurePolicy(arrangement)
}

object RowLayouts {
    @JvmStatic
    fun measurePolicy(arrangement: Any?, alignment: Any?, composer: Composer, changed: Int): RowMeasurePolicy =
        RowMeasurePolicy(arrangement, alignment)
}

/** Arrangement.Vertical, as a lazy list takes it. */
interface ListArrangement

/** Arrangement.Top / Arrangement.Bottom. */
class EdgeArrangement(@JvmField val bottom: Boolean) : ListArrangement

object Alignments {
    @JvmField val start = EdgeArrangement(false)
    @JvmField val end = EdgeArrangement(true)
}

/** A vertical alignment inside a row (not drawn here). */
class VerticalAlignment(@JvmField val name: String)

/** Alignment.CenterVertically, as the search bar uses it, and Alignment.Top, as its chips row does. */
object VerticalAlignments {
    @JvmField val barAlignment: VerticalAlignment = VerticalAlignment("centerVertically")
    @JvmField val chipAlignment: VerticalAlignment = VerticalAlignment("top")
}

/** Modifier.fillMaxSize() (FillElement); the host fills the width. */
class FillElement : Modifier(listOf(Modifier.FillWidth(1f)))

/** Modifier.weight(weight, fill) (LayoutWeightElement). */
class WeightSpec(weight: Float, fill: Boolean) : Modifier(listOf(Modifier.Weight(weight, fill)))

/** compose-foundation's RowScope (weight). */
interface RowScope {
    fun weight(modifier: Modifier?, weight: Float, fill: Boolean): Modifier
}
