/*
 * Opens and closes one Session from pointer events and emits each change through sessionStarter.
 * Types 4 and 5 on the main pass start SessionEventTask with variant 0 or 1.
 */
package unnamed

import unnamed.HoverEnter as Session

class SessionController : NodeBase(), Pointer {
    lateinit var sessionStarter: SessionStarter
    var session: Session? = null

    override fun onDetach() {
        releaseSession()
    }

    override fun onPointerEvent(event: ScrollEvent, pass: EventPass, bounds: Long) {
        if (pass == EventPass.Main) {
            val type = event.type
            // Events on other passes and events of other types are ignored.
            if (type.toInt() == 4) {
                nodeScope().startTask(block = SessionEventTask(this, null, 0.toByte()))
                return
            }
            if (type.toInt() == 5) {
                nodeScope().startTask(block = SessionEventTask(this, null, 1.toByte()))
            }
        }
    }

    suspend fun startSession() {
        // Does nothing while a session is open, so repeated events start only one session.
        if (session == null) {
            val created = Session()
            sessionStarter.emit(created)
            session = created
        }
    }

    /**
     * Suspends until the close is emitted and then clears the session.
     */
    suspend fun endSession() {
        val current = session
        if (current != null) {
            sessionStarter.emit(SessionClose(current))
            session = null
        }
    }

    /**
     * Uses tryEmit because detach and cancel callbacks cannot suspend. The session is cleared even
     * if the emit is not accepted.
     */
    fun releaseSession() {
        val current = session
        if (current != null) {
            sessionStarter.tryEmit(SessionClose(current))
            session = null
        }
    }

    override fun onCancelPointerInput() {
        releaseSession()
    }
}
