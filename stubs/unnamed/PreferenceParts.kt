// Stand-in for androidx.datastore's Preferences DataStore (not served here) under the names ValueReadContinuation
// uses: PreferenceKey (Preferences.Key), PreferenceSnapshot (Preferences, get), PreferenceDataSource (the delegate
// DataStore<Preferences>: data), PreferenceDataStore (PreferenceDataStore, its delegate) and PreferenceEdits.edit
// (edit { }): the values kept in memory, an edit applied to a mutable copy and published as the new snapshot.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreferenceKey(@JvmField val name: String)

open class PreferenceSnapshot(values: Map<String, Any?>) {
    protected val values = HashMap(values)

    fun get(key: PreferenceKey): Any? = values[key.name]

    fun toMutable() = MutablePreferenceSnapshot(values)
}

class MutablePreferenceSnapshot(values: Map<String, Any?>) : PreferenceSnapshot(values) {
    fun set(key: PreferenceKey, value: Any?) {
        values[key.name] = value
    }

    fun remove(key: PreferenceKey) {
        values.remove(key.name)
    }

    fun snapshot() = PreferenceSnapshot(values)
}

class PreferenceDataSource {
    private val state = MutableStateFlow(PreferenceSnapshot(emptyMap()))

    val data: StateFlow<PreferenceSnapshot> get() = state

    suspend fun updateData(transform: suspend (PreferenceSnapshot) -> PreferenceSnapshot): PreferenceSnapshot =
        transform(state.value).also { state.value = it }
}

class PreferenceDataStore(@JvmField val delegate: PreferenceDataSource)

object PreferenceEdits {
    suspend fun edit(store: PreferenceDataStore, block: suspend (MutablePreferenceSnapshot) -> Unit): PreferenceSnapshot =
        store.delegate.updateData { current -> current.toMutable().also { block(it) }.snapshot() }
}
