/*
 * Gathers unrelated callbacks behind one class. It turns a finished task into a Bundle or an
 * IOException, builds a fixed scheduling configuration per Priority, supplies jump-style animation
 * values, runs collected deferred actions, and assembles Typeface objects from font descriptions.
 * The font path goes from createTypeface, which calls createFontFamily once per family, to
 * findBestFont, which picks the primary family's style by ranking fonts with styleDistance. The
 * only state is the variant byte, which only toString reads.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Typeface
import android.graphics.fonts.Font
import android.graphics.fonts.FontFamily
import android.graphics.fonts.FontStyle
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig.Flag as SchedulerFlag
import java.io.IOException
import java.io.Serializable
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

/** Shared implementation of several small contracts; [variant] selects the reported identity. */
open class TypefaceCompatApi29Impl(@JvmField val variant: Byte) :
    TaskContinuation,
    ConfigProvider,
    SharingStrategy,
    FailureHandler,
    EventCallback,
    CompletionCallback,
    DurationSpec,
    VectorSpec,
    Shareable {

    constructor() : this(18.toByte())

    constructor(token: VariantToken?) : this(17.toByte())

    override fun then(task: TaskResult): Any? {
        if (task.isSuccessful) {
            // A successful task returns its result cast to Bundle, and a null result comes back as
            // null.
            return task.result as Bundle?
        }
        // The failure path logs only when the Rpc tag is loggable at debug level. It then always
        // throws, keeping the task's exception as the cause.
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            Log.d("Rpc", "Error making request: ${task.exception}")
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    override fun createCommands(count: CountState): FlowSource = MappedFlow(count, 3.toByte())

    override fun handle(exception: RequestException): Any? {
        // Rethrows the given exception unchanged, so nothing is recovered here.
        throw exception
    }

    /**
     * The first family is the primary one, and later families become custom fallbacks in list
     * order. Any exception is logged and makes the whole result null. This includes an empty list
     * failing at families[0] and the UnsupportedOperationException from fontFromSystem.
     */
    fun createTypeface(context: Context, families: List<Array<FontInfo>>): Typeface? {
        val contentResolver = context.contentResolver
        try {
            // If the primary family has no loadable font, the build ends with null even when
            // fallbacks would load.
            val family = createFontFamily(families[0], contentResolver) ?: return null
            val builder = Typeface.CustomFallbackBuilder(family)
            for (i in 1 until families.size) {
                val fallback = createFontFamily(families[i], contentResolver)
                if (fallback != null) {
                    builder.addCustomFallback(fallback)
                }
            }
            // The style comes only from the primary family's font nearest to normal upright, never
            // from the fallbacks.
            return builder.setStyle(findBestFont(family).style).build()
        } catch (e: Exception) {
            Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
        }
        return null
    }

    override fun onEvent(code: Int, payload: Serializable?) {}

    /**
     * VERY_LOW is the only priority whose entry requires DEVICE_IDLE; DEFAULT and HIGHEST share
     * the empty flag set.
     */
    override fun get(): Any? {
        val clock = TransportClock(21.toByte())
        val map = HashMap<Priority, ConfigValue>()
        val flags: Set<SchedulerFlag>? = Collections.emptySet()
        if (flags == null) {
            NullHelper.nullPointer("Null flags")
            return null
        }
        map[Priority.DEFAULT] = ConfigValue(30000L, 86400000L, flags)
        if (flags == null) {
            NullHelper.nullPointer("Null flags")
            return null
        }
        map[Priority.HIGHEST] = ConfigValue(1000L, 86400000L, flags)
        if (flags == null) {
            NullHelper.nullPointer("Null flags")
            return null
        }
        val idleFlags: Set<SchedulerFlag>? =
            Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerFlag.DEVICE_IDLE)))
        if (idleFlags == null) {
            NullHelper.nullPointer("Null flags")
            return null
        }
        map[Priority.VERY_LOW] = ConfigValue(86400000L, 86400000L, idleFlags)
        // Every priority level must have its own configuration.
        if (map.keys.size >= Priority.values().size) {
            // This is reached only when every Priority constant has an entry, because the keys are
            // Priority values and a map holds no duplicates.
            return SchedulingConfig(clock, map)
        }
        // Any missing priority leads here, and null is returned after ErrorHelper.illegalState.
        ErrorHelper.illegalState("Not all priorities have been configured")
        return null
    }

    override fun onDone() {}

    /**
     * Builds one FontFamily from the definitions in order. The first font that loads seeds the
     * builder and each later one is added. A definition that yields no font is skipped, so if none
     * load the result is null.
     */
    fun createFontFamily(definitions: Array<FontInfo>, contentResolver: ContentResolver): FontFamily? {
        var fontFamilyBuilder: FontFamily.Builder? = null
        for (fontDef in definitions) {
            val font =
                if (Objects.equals(fontDef.uri.scheme, "systemfont")) {
                    fontFromSystem(fontDef)
                } else {
                    try {
                        // A null descriptor gives a null font, which is skipped below. use closes
                        // the descriptor once the Font is built.
                        contentResolver
                            .openFileDescriptor(fontDef.uri, "r", null)
                            ?.use { pfd ->
                                val fontBuilder =
                                    Font.Builder(pfd)
                                        .setWeight(fontDef.weight)
                                        .setSlant(if (fontDef.isItalic) FontStyle.FONT_SLANT_ITALIC else FontStyle.FONT_SLANT_UPRIGHT)
                                        .setTtcIndex(fontDef.ttcIndex)
                                val axes = fontDef.variationSettings
                                // Variation settings are applied only when non-empty, so null or
                                // empty settings leave the font's default axes.
                                if (!TextUtils.isEmpty(axes)) {
                                    fontBuilder.setFontVariationSettings(axes)
                                }
                                fontBuilder.build()
                            }
                    } catch (e: IOException) {
                        // Only I/O failures are absorbed per font, and the loop moves on to the
                        // next definition.
                        Log.w("TypefaceCompatApi29Impl", "Font load failed", e)
                        null
                    }
                }
            if (font == null) continue

            if (fontFamilyBuilder == null) {
                fontFamilyBuilder = FontFamily.Builder(font)
            } else {
                fontFamilyBuilder.addFont(font)
            }
        }
        return fontFamilyBuilder?.build()
    }

    override fun delayMillis(): Int = 0

    override fun velocityAt(playTime: Long, initial: VectorValue, target: VectorValue, velocity: VectorValue): VectorValue =
        velocity

    open fun fontFromSystem(fontInfo: FontInfo): Font? {
        throw UnsupportedOperationException("Getting font from Typeface is not supported before API31")
    }

    override fun durationMillis(): Int = 0

    override fun valueAt(playTime: Long, initial: VectorValue, target: VectorValue, velocity: VectorValue): VectorValue {
        // Values jump with no interpolation: a negative play time reports the initial vector, and
        // zero or later reports the target.
        if (playTime < 0L) {
            return initial
        }
        return target
    }

    /** Collects the deferred actions, runs each one and rethrows the first failure with the others suppressed. */
    suspend fun runDeferredActions(items: List<*>, updater: DataUpdater) {
        // The updater gets a collector over the items and this list. Whatever ends up in the list
        // afterwards runs in list order.
        val actions = ArrayList<DeferredAction>()
        updater.update(DeferredActionCollector(items, actions, null, 0.toByte()))
        var failure: Throwable? = null
        // Every action runs, even after one fails. With three actions where the second and third
        // throw, the second's error is thrown with the third's attached as suppressed.
        for (action in actions) {
            try {
                action.execute()
            } catch (e: Throwable) {
                if (failure == null) {
                    failure = e
                } else {
                    failure.addSuppressed(e)
                }
            }
        }
        if (failure != null) {
            throw failure
        }
    }

    override fun toString(): String {
        // Variant 14 reports the fixed label, and every other variant falls back to the default
        // Object description.
        return when (variant.toInt()) {
            14 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * A single shared instance, created with variant 22.
         */
        @JvmField
        val INSTANCE = TypefaceCompatApi29Impl(22.toByte())

        /**
         * Returns the font whose style is closest to normal weight and upright slant. On a tie the
         * earlier font wins, because only a strictly smaller distance replaces the current pick.
         * Index 0 is read unconditionally, so the family must hold at least one font.
         */
        @JvmStatic
        fun findBestFont(fontFamily: FontFamily): Font {
            val targetWeight =
                FontStyle(
                    /* weight= */ FontStyle.FONT_WEIGHT_NORMAL,
                    /* slant= */ FontStyle.FONT_SLANT_UPRIGHT
                )

            var closestFont = fontFamily.getFont(0)
            var minDistance = styleDistance(targetWeight, closestFont.style)

            for (i in 1 until fontFamily.size) {
                val font = fontFamily.getFont(i)
                val distance = styleDistance(targetWeight, font.style)
                if (distance < minDistance) {
                    minDistance = distance
                    closestFont = font
                }
            }
            return closestFont
        }

        /**
         * The weight gap counts in whole hundreds, truncated, and a slant mismatch adds 2. For
         * example, 700 italic against 400 upright gives 300/100 = 3, plus 2, so 5; 450 upright
         * against 400 upright gives 0.
         */
        @JvmStatic
        fun styleDistance(first: FontStyle, second: FontStyle): Int {
            val scaledWeightDiff = Math.abs(first.weight - second.weight) / 100
            val involvesItalic = first.slant != second.slant
            return scaledWeightDiff + if (involvesItalic) 2 else 0
        }
    }
}
