// Stand-in for compose-runtime's ComposableLambdaImpl under the renamed name ColorState (MainActivity) == ValueSlot.
package unnamed

class ColorState(key: Int, tracked: Boolean, block: Any?) : ValueSlot(key, tracked, block)
