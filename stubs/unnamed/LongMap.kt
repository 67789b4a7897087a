// Stand-in for androidx.collection's LongSparseArray: the real one.
package unnamed

typealias LongMap = androidx.collection.LongSparseArray<Any?>
