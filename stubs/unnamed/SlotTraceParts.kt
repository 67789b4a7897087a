// Stand-ins for compose-runtime's composition stack-trace parts under their shrunk names: gq0 (Anchor), sx
// (ComposeStackTraceBuilder: k records a group, a the trace), wh2 (its reader and writer builders), u51
// (MutableIntObjectMap: b = get), ns1 (MutableObjectList: b = size), and what findGroupIndex and findSource look
// for: ly (a composition), iq0 (its context, f), qq0 (a remembered holder, a), ik2, hy.e (the key of a reusable
// composition group's object), xu2/z00/yu2 (a source node: its composition, or the node it wraps) and ur.
package unnamed

class gq0(@JvmField val location: Int)

/** One entry of a composition's stack trace: the group key, its object key, its source information and the child. */
class TraceEntry(@JvmField val key: Int, @JvmField val objectKey: Any?, @JvmField val sourceInformation: Any?, @JvmField val child: Any?)

open class sx {
    @JvmField
    val a = ArrayList<TraceEntry>()

    fun k(key: Int, objectKey: Any?, sourceInformation: Any?, child: Any?) {
        a.add(TraceEntry(key, objectKey, sourceInformation, child))
    }
}

class wh2 : sx {
    constructor(reader: fz2) : super()

    constructor(writer: jz) : super()
}

class u51 {
    private val values = HashMap<Int, Any?>()

    fun b(key: Int): Any? = values[key]

    fun set(key: Int, value: Any?) {
        values[key] = value
    }
}

class ns1(@JvmField val b: Int)

interface ik2

class ly

class iq0(@JvmField val f: ly) : ik2

class qq0(@JvmField val a: ik2?)

object hy {
    @JvmField
    val e = Any()
}

interface ur

interface xu2

class z00(@JvmField val b: ur) : xu2

class yu2(@JvmField val a: xu2) : xu2
