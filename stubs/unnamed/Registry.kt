// Stand-in for an unknown registry object the merged StateHolder creates for kind 6.
package unnamed

class Registry
