// Stand-in for kotlinx.serialization's ArrayListSerializer (internal there).
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

class CollectionAdapter<E>(element: KSerializer<E>) : KSerializer<List<E>> by ListSerializer(element)
