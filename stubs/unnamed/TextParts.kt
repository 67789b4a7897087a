// Stand-ins for the compose foundation/ui-text internals AppUtils's BasicText copies (basicAnnotatedText, basicText,
// layoutAnnotatedText, textModifier, measureInlineItems) name by their shrunk names: gc (AnnotatedString: g = text,
// f = annotations), fc (its Range: a item, b start, c end, d tag), i33 (StringAnnotation), hc.b (intersect), sg1.x
// (hasLinks), wy (LocalFontFamilyResolver k, LocalLayoutDirection n, LocalDensity h), ot2.a (LocalSelectionRegistrar),
// k6.f (the empty measure policy), the text modifier elements u73 (TextAnnotatedStringElement) and za3
// (TextStringSimpleElement), the measure policies aj1 and l8, their lambdas (g9, h2, p9, n9, fj, gj), the restart
// lambdas (ej, ij, hj), kj (background text measurement), the inline-content placement parts (do1 Measurable, wa3
// and dw its parent data, ma3 TextLayoutResult, uy0 its measured size and placement, ch2/mt2 placements, a61 IntRect,
// q82 Placeable, k80.p fixed Constraints, y42 Pair) and gi0/k41 (the throw helpers). The text is not laid out here: a
// node shows it through the text modifier's string.
package unnamed

open class gc(@JvmField val g: String, @JvmField val f: List<Any?>?) : AnnotatedString {
    override fun toString() = g
}

class fc(@JvmField val b: Int, @JvmField val c: Int, @JvmField val a: Any?, @JvmField val d: String)

class i33(@JvmField val a: String)

object hc {
    /** Whether [lStart, lEnd) and [rStart, rEnd) intersect (an empty range at a shared start counts). */
    @JvmStatic
    fun b(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
        maxOf(lStart, rStart) < minOf(lEnd, rEnd) || ((lStart == lEnd || rStart == rEnd) && lStart <= rEnd && rStart <= lEnd)
}

object sg1 {
    /** Whether the text carries link annotations. */
    @JvmStatic
    fun x(text: gc): Boolean = text.f.orEmpty().any { (it as fc).d == "androidx.compose.foundation.text.link" }
}

object wy {
    @JvmField val k = CompositionLocal { FontLoader() }
    @JvmField val n = CompositionLocal { wc1.Ltr }
    @JvmField val h = CompositionLocal { null }
}

object ot2 {
    @JvmField val a = CompositionLocal { null }
}

enum class wc1 { Ltr, Rtl }

interface c80

class k6 private constructor() {
    companion object {
        @JvmField val f = k6()
    }
}

/** The text a node shows, with the style, and the layout callbacks it would report to. */
class u73(
    @JvmField val text: gc,
    @JvmField val style: TypeStyle?,
    resolver: FontLoader?,
    onTextLayout: Function1<Any?, Any?>?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    placeholders: List<*>?,
    onPlaceholderLayout: Function1<Any?, Any?>?,
    onShowTranslation: Function1<Any?, Any?>?,
) : Modifier(emptyList())

class za3(@JvmField val text: String, @JvmField val style: TypeStyle?, resolver: FontLoader?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int) :
    Modifier(emptyList())

class aj1(@JvmField val shouldMeasureLinks: Function0<Any?>)

class l8(@JvmField val shouldMeasureLinks: Function0<Any?>, @JvmField val placements: Function0<Any?>, private val kind: Byte)

/** Kind 6: the text with the link scope's annotators applied (no annotators here, so the text). */
class g9(private val scope: qa3?, private val text: gc, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = text
}

/** Kind 4: the text. */
class h2(private val text: gc, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = text
}

/** Kinds 2 and 3: the state takes the value. */
class p9(private val state: StateHolder?, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        (state as StateHolder).value = value
        return UnitValue.INSTANCE
    }
}

/** Kind 2: the state's value. */
class n9(private val state: StateHolder?, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = state?.value
}

/** The layout result goes to the link scope, then to onTextLayout. */
class fj(private val scope: qa3?, private val onTextLayout: Function1<Any?, Any?>?, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any {
        scope?.a?.let { (it as StateHolder).value = result }
        onTextLayout?.invoke(result)
        return UnitValue.INSTANCE
    }
}

/** Whether the links need measuring: kind 0 when the scope has any, kind 1 as well. */
class gj(private val scope: qa3?, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = scope != null && sg1.x(scope.text)
}

class ej(
    private val text: gc, private val modifier: Modifier, private val style: TypeStyle, private val onTextLayout: Function1<Any?, Any?>?, private val overflow: Int,
    private val softWrap: Boolean, private val maxLines: Int, private val minLines: Int, private val inlineContent: Map<*, *>?,
    private val changed: Int, private val changed1: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.basicAnnotatedText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent,
            composer as Composer, Spacing.dp(changed or 1), Spacing.dp(changed1))
        return UnitValue.INSTANCE
    }
}

class ij(
    private val text: String, private val modifier: Modifier, private val style: TypeStyle, private val overflow: Int, private val softWrap: Boolean,
    private val maxLines: Int, private val minLines: Int, private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.basicText(text, modifier, style, overflow, softWrap, maxLines, minLines, composer as Composer, Spacing.dp(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

class hj(
    private val modifier: Modifier, private val text: gc, private val onTextLayout: Function1<Any?, Any?>?, private val hasInlineContent: Boolean,
    private val inlineContent: Map<*, *>?, private val style: TypeStyle, private val overflow: Int, private val softWrap: Boolean,
    private val maxLines: Int, private val minLines: Int, private val resolver: FontLoader, private val layoutCallback: Function1<Any?, Any?>?,
    private val changed: Int, private val changed1: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.layoutAnnotatedText(modifier, text, onTextLayout, hasInlineContent, inlineContent, style, overflow, softWrap,
            maxLines, minLines, resolver, layoutCallback, composer as Composer, Spacing.dp(changed or 1), Spacing.dp(changed1))
        return UnitValue.INSTANCE
    }
}

/** Kind 0: measures the text in the background once, to warm the font and layout caches (nothing is cached here). */
class kj(style: TypeStyle?, direction: wc1?, private val text: String, density: c80?, resolver: FontLoader?, private val kind: Byte) : Runnable {
    override fun run() {
        text.length
    }
}

/** Measurable (i = parent data, e = measure). */
interface do1 {
    fun i(): Any?

    fun e(constraints: Long): q82
}

class dw(@JvmField val g: Any?, @JvmField val h: Any?)

class wa3(@JvmField val a: dw)

/** A path's bounds (c). */
class TextPath(private val bounds: ej2) {
    fun c(): ej2 = bounds
}

/** TextLayoutResult: j = the path of a range (here its bounding box on one line). */
open class ma3(@JvmField val width: Float, @JvmField val lineHeight: Float, @JvmField val length: Int) {
    fun j(start: Int, end: Int): TextPath {
        val charWidth = if (length == 0) 0f else width / length
        return TextPath(ej2(start * charWidth, 0f, end * charWidth, lineHeight))
    }
}

class uy0(@JvmField val f: Int, @JvmField val g: Int, @JvmField val h: Any?)

/** Kinds 26, 27: places nothing. */
class ch2(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = null
}

/** Kind 10: the offset the bounds put the item at. */
class mt2(private val bounds: a61, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = (bounds.a.toLong() shl 32) or (bounds.b.toLong() and 0xffffffffL)
}

class a61(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int)

interface q82

object k80 {
    /** Constraints(minWidth, maxWidth, minHeight, maxHeight), packed. */
    @JvmStatic
    fun p(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        ConstraintsKt.Constraints(minWidth, maxWidth, minHeight, maxHeight)
}

class y42(@JvmField val f: Any?, @JvmField val g: Any?)

/** Compose geometry's Rect: left, top, right, bottom. */
class ej2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)

object gi0 {
    /** The branch the shrinker replaced by a throw. */
    @JvmStatic
    fun r() {
        throw IllegalStateException()
    }

    @JvmStatic
    fun s(type: Any?, message: String) {
        throw IllegalStateException(message + type)
    }
}

object k41 {
    @JvmStatic
    fun a(message: String) {
        throw IllegalArgumentException(message)
    }
}
