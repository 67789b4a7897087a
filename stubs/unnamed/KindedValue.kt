// Stand-in for an unknown merged class built by kind byte (StateHolder.sharedEntry uses kind 20).
package unnamed

class KindedValue(@JvmField val kind: Byte)
