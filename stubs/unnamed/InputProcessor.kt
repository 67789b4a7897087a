// Stand-in for an unknown text-input processor that StateHolder.submit drives.
package unnamed

interface InputProcessor {
    var pending: Boolean

    suspend fun process(text: String)

    fun refresh()

    fun notifyListeners()
}
