// Stand-in for foundation's lazy-layout item obtaining: the item source (items state, slot cache, scope), its
// content, the per-item content factory and the handle the cache returns.
package unnamed

import androidx.compose.runtime.State

class ItemSource(@JvmField val itemsState: State<Any?>, @JvmField val cache: Cache, @JvmField val scope: Any?) {
    interface Cache {
        fun obtain(index: Int, provider: Any?, scope: Any?, factory: ItemFactory): ItemHandle
    }
}

class ItemContent(@JvmField val provider: Any?)

class ItemFactory(@JvmField val index: Int, @JvmField val content: ItemContent)

interface ItemHandle
