// Stand-in for kotlinx.serialization.KSerializer under the name SerializerHolder gives it: the real interface.
package unnamed

import kotlinx.serialization.KSerializer

interface SerialStrategy<T> : KSerializer<T>
