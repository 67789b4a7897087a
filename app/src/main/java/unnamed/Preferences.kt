package unnamed

/** A store of the app's preference values (ValueReadContinuation reads and writes one Long in it). */
class PreferenceStore(@JvmField val dataStore: PreferenceDataStore)

/** Kind 4: the edit that stores the value under the key, or removes the key when there is no value. */
class PreferenceLambda(private val key: PreferenceKey, private val value: Long?, completion: Any?, private val kind: Int) :
    suspend (MutablePreferenceSnapshot) -> Unit {
    override suspend fun invoke(preferences: MutablePreferenceSnapshot) {
        if (value != null) preferences.set(key, value) else preferences.remove(key)
    }
}
