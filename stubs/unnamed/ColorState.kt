// Stand-in for compose-runtime's ComposableLambdaImpl as MainActivity names it: a ValueSlot.
package unnamed

class ColorState(key: Int, tracked: Boolean, block: Any?) : ValueSlot(key, tracked, block)
