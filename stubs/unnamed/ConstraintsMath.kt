// Stand-in for androidx.compose.ui.unit.Constraints' value-class getters, handing on to the real Constraints.
package unnamed

import androidx.compose.ui.unit.Constraints

object ConstraintsMath {
    @JvmStatic
    fun hasBoundedWidth(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

    @JvmStatic
    fun maxWidth(constraints: Long): Int = Constraints(constraints).maxWidth
}
