package unnamed

/** An option chip's click (kind 1): hands the option's id on. */
class OptionClickAction(private val callback: ClickCallback, private val option: LabeledOption, private val kind: Byte) : Clock {
    override fun invoke(): Any? = callback.invoke(option.id)
}

/** "Allow the microphone" (kind 0): hands true on. */
class AllowAction(private val callback: ClickCallback, private val kind: Byte) : Clock {
    override fun invoke(): Any? = callback.invoke(true)
}

/** A prompt's other button: "Not now" (kind 27) hands false on, the "All…" chip (kind 5) null. */
class CallbackAction(private val callback: ClickCallback, private val kind: Byte) : Clock {
    override fun invoke(): Any? = callback.invoke(if (kind.toInt() == 27) false else null)
}
