// Stand-ins by typealias for UI runtime names the Kotlin copies use: UnitConverter is compose ui-unit's Density (the
// Density stand-in, the real interface) and NodeBase is Modifier.Node (ChainNode).
package unnamed

typealias UnitConverter = Density

typealias NodeBase = ChainNode
