// Stand-in for androidx.collection's LongSparseArray under its shrunk name: the real one.
package unnamed

typealias LongMap = androidx.collection.LongSparseArray<Any?>
