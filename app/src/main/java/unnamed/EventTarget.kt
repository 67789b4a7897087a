package unnamed

/** A screen's view model as its menu button reaches it: it takes OpenMenuRequest and CloseRequest. */
interface EventTarget {
    fun dispatch(event: Any?)
}

/** Opens the screen's menu. */
object OpenMenuRequest

/** Closes the screen's menu. */
object CloseRequest
