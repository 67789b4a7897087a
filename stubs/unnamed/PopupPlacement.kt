// Stand-in for foundation's context-menu alignPopupAxis: places a popup on one axis of the window.
package unnamed

object PopupPlacement {
    /**
     * With [after] the popup prefers to start at [position] and extend towards the window's end;
     * without it, to end at [position]. A popup that fits on neither side is pinned to an edge.
     */
    fun fit(position: Int, popupLength: Int, windowLength: Int, after: Boolean): Int = when {
        popupLength >= windowLength -> if (after) 0 else windowLength - popupLength
        fitsTowardsEnd(position, popupLength, windowLength, after) -> if (after) position else position - popupLength
        fitsTowardsStart(position, popupLength, windowLength, after) -> if (after) position - popupLength else position
        else -> if (after) windowLength - popupLength else 0
    }

    private fun fitsTowardsEnd(position: Int, popupLength: Int, windowLength: Int, after: Boolean): Boolean =
        if (after) windowLength - popupLength > position else popupLength <= position

    private fun fitsTowardsStart(position: Int, popupLength: Int, windowLength: Int, after: Boolean): Boolean =
        if (after) popupLength <= position else windowLength - popupLength > position
}
