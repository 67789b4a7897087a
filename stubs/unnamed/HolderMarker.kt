// Stand-in for a member-less interface the merged StateHolder implements.
package unnamed

interface HolderMarker
