// Stand-in for compose-runtime's slot table: one group of the composition with its remembered slots,
// child groups, its node (if a node group) and its restart scope.
package unnamed

class Group(@JvmField val key: Int, @JvmField val dataKey: Any?) {
    @JvmField var parent: Group? = null
    @JvmField val slots = ArrayList<Any?>()
    @JvmField val children = ArrayList<Group>()
    @JvmField var node: UiNode? = null
    @JvmField var scope: RecomposeScope? = null
    @JvmField var locals: CompositionLocalScope = CompositionLocalScope.EMPTY
    @JvmField var slotCursor = 0
    @JvmField var childCursor = 0
    @JvmField var depth = 0
    @JvmField var hash = 0L

    fun matches(key: Int, dataKey: Any?): Boolean = this.key == key && this.dataKey == dataKey
}
