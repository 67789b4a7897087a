// Stand-in for compose runtime-retain's ManagedRetainedValuesStore: a store activated once when it is installed in
// a composition.
package unnamed

class ManagedValuesStore {
    @JvmField
    var abandoned: Boolean = false

    @JvmField
    var inComposition: Boolean = false

    @JvmField
    var active: Boolean = false

    fun activate() {
        active = true
    }
}
