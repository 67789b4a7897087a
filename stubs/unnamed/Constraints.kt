// Stand-in for compose ui-unit's Constraints (a value class Java can't name) under the same name: a boxed packed
// value and the statics text layout calls, each handing on to the real Constraints.
package unnamed

import androidx.compose.ui.unit.Constraints as UnitConstraints

class Constraints(@JvmField val value: Long) {
    override fun toString(): String = UnitConstraints(value).toString()

    companion object {
        /** equals. */
        @JvmStatic fun equal(first: Long, second: Long): Boolean = first == second

        /** maxHeight. */
        @JvmStatic fun maxHeight(constraints: Long): Int = UnitConstraints(constraints).maxHeight

        /** maxWidth. */
        @JvmStatic fun maxWidth(constraints: Long): Int = UnitConstraints(constraints).maxWidth

        /** minHeight. */
        @JvmStatic fun minHeight(constraints: Long): Int = UnitConstraints(constraints).minHeight

        /** minWidth. */
        @JvmStatic fun minWidth(constraints: Long): Int = UnitConstraints(constraints).minWidth
    }
}
