package unnamed

suspend fun NotifyCoroutine(mode: Byte, node: ClickableNode, flow: SyncAction) {
    // Without a listener, nothing is sent.
    val listener = node.interactionSource ?: return
    when (mode) {
        // Modes 0 and 1 both wrap the flow in Released.
        0.toByte() -> listener.emit(Released(flow))
        1.toByte() -> listener.emit(Released(flow))
        2.toByte() -> listener.emit(flow)
        else -> listener.emit(PressCancelled(flow))
    }
}
