// Stand-in for compose-foundation's ContextMenuScope: its item composables, shown in a column by render
// (ContextMenuScope.Content).
package unnamed

class MenuBuilder {
    @JvmField val items = ArrayList<Function3<Any?, Any?, Any?, Any?>>()

    fun render(colors: ContextMenuColors?, composer: Composer, changed: Int) {
        Nodes.column(composer, null) { for (item in items) item.invoke(colors, composer, 0) }
    }
}
