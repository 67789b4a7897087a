// Stand-in for an unknown merged lookup: a key, a table that finds a key's value, and a provider of lookups.
package unnamed

interface LookupKey

interface LookupTable {
    fun find(key: LookupKey): Any?
}

interface LookupProvider {
    fun lookup(key: LookupKey): Any?
}
