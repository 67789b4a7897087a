package unnamed

suspend fun NotifyCoroutine(mode: Byte, node: n, flow: id2) {
    // Without a listener, nothing is sent.
    val listener = node.v ?: return
    when (mode) {
        // Modes 0 and 1 both wrap the flow in hd2.
        0.toByte() -> listener.a(hd2(flow))
        1.toByte() -> listener.a(hd2(flow))
        2.toByte() -> listener.a(flow)
        else -> listener.a(jd2(flow))
    }
}
