package unnamed

class SuspendTask : suspend (Any?, Any?) -> Any? {

    /**
     * 0 runs the [FinishAction] given to the constructor and yields Unit;
     * 1 refreshes the first argument and yields the result.
     */
    val kind: Byte

    var target: Any? = null

    constructor(action: FinishAction) {
        kind = 0
        target = action
    }

    constructor() {
        kind = 1
    }

    /**
     * Any kind other than 0 takes the refresh branch, and the second argument is ignored either
     * way.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? = when (kind.toInt()) {
        0 -> {
            (target as FinishAction).perform()
            Unit
        }
        else -> Refresher.refresh(first as Refresher)
    }
}
