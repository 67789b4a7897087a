// Stand-in for an unknown prioritised status that StateHolder.updateStatus arbitrates: idle and replaceable
// statuses give way to any update, ranked ones only to a higher priority, sticky ones to none.
package unnamed

sealed class Status(@JvmField val priority: Int)

object IdleStatus : Status(0)

class ReplaceableStatus(priority: Int) : Status(priority)

class RankedStatus(priority: Int) : Status(priority)

class StickyStatus(priority: Int) : Status(priority)
