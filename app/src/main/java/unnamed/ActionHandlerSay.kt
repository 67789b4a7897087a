package unnamed

import android.content.Context

/**
 * ActionHandler's kind 2 (from ActionHandler.java, whose kinds moved into ActionHandler.kt): hands the context to
 * the voice launcher with the tag "say". ActionHandler.kt declares the whole class; it is not in the build yet, and
 * when it comes in, it takes this file's place (its class then implements Callback, as InboxComposables casts it).
 */
class ActionHandler(val tag: Byte, val parent: Any) : Callback {
    constructor(receiver: Function2<Any?, Any?, Any?>, label: Byte) : this(label, receiver)

    override fun invoke(text: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (parent as Function2<Any?, Any?, Any?>).invoke(text as Context, "say")
        return UnitValue.INSTANCE
    }
}
