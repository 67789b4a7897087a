// Stand-in for a member-less type StateHolder.checkDelegate checks its held object against.
package unnamed

interface Delegate
