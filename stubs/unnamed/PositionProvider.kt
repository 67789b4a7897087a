// Stand-in for compose ui's PopupPositionProvider, with IntSize and IntOffset passed as their packed longs.
package unnamed

import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection

interface PositionProvider {
    fun calculatePosition(anchor: IntRect, windowSize: Long, direction: LayoutDirection, contentSize: Long): Long
}
