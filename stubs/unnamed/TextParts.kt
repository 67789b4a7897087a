// Stand-ins for the compose foundation/ui-text internals AppUtils's BasicText copies (basicAnnotatedText, basicText,
// layoutAnnotatedText, textModifier, measureInlineItems) call: AnnotatedRanges.intersect, TextLinks.hasLinks, the
// composition locals (UiCompositionLocals, SelectionLocals), EmptyMeasurePolicy, the text modifier elements
// TextAnnotatedStringElement and TextStringSimpleElement, the measure policies LinksTextMeasurePolicy and
// TextMeasurePolicy, their lambdas (LinkTextProvider, PlainTextProvider, StateValueSetter, StateValueGetter,
// LinkLayoutCallback, LinkMeasureCheck), the restart lambdas (BasicAnnotatedTextRestart, BasicTextRestart,
// LayoutAnnotatedTextRestart), BackgroundMeasureTask (background text measurement) and the inline-content placement
// parts (LayoutMeasurable for Measurable, TextRangeLayoutModifier and TextRangeLayoutMeasurePolicy its parent data,
// TextLayoutGeometry and TextPath for the layout result and a range's path, TextRangeLayoutMeasureResult its measured
// size and placement, NoPlacement/BoundsPlacement the placements). The text is not laid out here: a node shows it
// through the text modifier's string.
package unnamed

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.AnnotatedString.Range
import androidx.compose.ui.unit.IntRect

object AnnotatedRanges {
    /** Whether [lStart, lEnd) and [rStart, rEnd) intersect (an empty range at a shared start counts). */
    @JvmStatic
    fun intersect(lStart: Int, lEnd: Int, rStart: Int, rEnd: Int): Boolean =
        maxOf(lStart, rStart) < minOf(lEnd, rEnd) || ((lStart == lEnd || rStart == rEnd) && lStart <= rEnd && rStart <= lEnd)
}

object TextLinks {
    /** Whether the text carries link annotations. */
    @JvmStatic
    fun hasLinks(text: AnnotatedText): Boolean = text.annotations.orEmpty().any { (it as Range<*>).tag == "androidx.compose.foundation.text.link" }
}

object UiCompositionLocals {
    @JvmField val LocalFontFamilyResolver = CompositionLocal { FontLoader() }
    @JvmField val LocalLayoutDirection = CompositionLocal { LayoutDirection.Ltr }
    @JvmField val LocalDensity = CompositionLocal { null }
}

object SelectionLocals {
    @JvmField val LocalSelectionRegistrar = CompositionLocal { null }
}

object EmptyMeasurePolicy

/** The text a node shows, with the style, and the layout callbacks it would report to. */
class TextAnnotatedStringElement(
    @JvmField val text: AnnotatedText,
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

class TextStringSimpleElement(@JvmField val text: String, @JvmField val style: TypeStyle?, resolver: FontLoader?, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int) :
    Modifier(emptyList())

class LinksTextMeasurePolicy(@JvmField val shouldMeasureLinks: Function0<Any?>)

class TextMeasurePolicy(@JvmField val shouldMeasureLinks: Function0<Any?>, @JvmField val placements: Function0<Any?>, private val kind: Byte)

/** Kind 6: the text with the link scope's annotators applied (no annotators here, so the text). */
class LinkTextProvider(private val scope: TextLinkScope?, private val text: AnnotatedText, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = text
}

/** Kind 4: the text. */
class PlainTextProvider(private val text: AnnotatedText, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = text
}

/** Kinds 2 and 3: the state takes the value. */
class StateValueSetter(private val state: StateHolder?, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any {
        (state as StateHolder).value = value
        return UnitValue.INSTANCE
    }
}

/** Kind 2: the state's value. */
class StateValueGetter(private val state: StateHolder?, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = state?.value
}

/** The layout result goes to the link scope, then to onTextLayout. */
class LinkLayoutCallback(private val scope: TextLinkScope?, private val onTextLayout: Function1<Any?, Any?>?, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(result: Any?): Any {
        scope?.textLayoutResultState?.let { (it as StateHolder).value = result }
        onTextLayout?.invoke(result)
        return UnitValue.INSTANCE
    }
}

/** Whether the links need measuring: kind 0 when the scope has any, kind 1 as well. */
class LinkMeasureCheck(private val scope: TextLinkScope?, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = scope != null && TextLinks.hasLinks(scope.text)
}

class BasicAnnotatedTextRestart(
    private val text: AnnotatedText, private val modifier: Modifier, private val style: TypeStyle, private val onTextLayout: Function1<Any?, Any?>?, private val overflow: Int,
    private val softWrap: Boolean, private val maxLines: Int, private val minLines: Int, private val inlineContent: Map<*, *>?,
    private val changed: Int, private val changed1: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.basicAnnotatedText(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent,
            composer as Composer, Spacing.dp(changed or 1), Spacing.dp(changed1))
        return UnitValue.INSTANCE
    }
}

class BasicTextRestart(
    private val text: String, private val modifier: Modifier, private val style: TypeStyle, private val overflow: Int, private val softWrap: Boolean,
    private val maxLines: Int, private val minLines: Int, private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, ignored: Any?): Any {
        AppUtils.basicText(text, modifier, style, overflow, softWrap, maxLines, minLines, composer as Composer, Spacing.dp(changed or 1), defaults)
        return UnitValue.INSTANCE
    }
}

class LayoutAnnotatedTextRestart(
    private val modifier: Modifier, private val text: AnnotatedText, private val onTextLayout: Function1<Any?, Any?>?, private val hasInlineContent: Boolean,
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
class BackgroundMeasureTask(style: TypeStyle?, direction: LayoutDirection?, private val text: String, density: Density?, resolver: FontLoader?, private val kind: Byte) : Runnable {
    override fun run() {
        text.length
    }
}

/** Measurable: its parent data and measure. */
interface LayoutMeasurable {
    fun getParentData(): Any?

    fun measure(constraints: Long): PlacedItem
}

class TextRangeLayoutMeasurePolicy(@JvmField val scope: Any?, @JvmField val range: Any?)

class TextRangeLayoutModifier(@JvmField val measurePolicy: TextRangeLayoutMeasurePolicy)

/** A path's bounds. */
class TextPath(val bounds: Rect)

/** TextLayoutResult's geometry: the path of a range (here its bounding box on one line). */
open class TextLayoutGeometry(@JvmField val width: Float, @JvmField val lineHeight: Float, @JvmField val length: Int) {
    fun getPathForRange(start: Int, end: Int): TextPath {
        val charWidth = if (length == 0) 0f else width / length
        return TextPath(Rect(start * charWidth, 0f, end * charWidth, lineHeight))
    }
}

class TextRangeLayoutMeasureResult(@JvmField val width: Int, @JvmField val height: Int, @JvmField val place: Any?)

/** Kinds 26, 27: places nothing. */
class NoPlacement(private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = null
}

/** Kind 10: the offset the bounds put the item at. */
class BoundsPlacement(private val bounds: IntRect, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any = (bounds.left.toLong() shl 32) or (bounds.top.toLong() and 0xffffffffL)
}
