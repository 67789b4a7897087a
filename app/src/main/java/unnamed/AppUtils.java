package unnamed;

import android.content.Context;
import androidx.collection.MutableIntObjectMap;
import androidx.collection.MutableObjectList;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.RememberObserver;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.AnnotatedString.Range;
import androidx.compose.ui.text.StringAnnotation;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntRectKt;

import go.lab.inbox.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.LockSupport;

import androidx.compose.ui.layout.HorizontalAlignmentLine;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlin.time.DurationUnit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

/**
 * Static helpers plus a few instance hooks. Subclasses supply select, onValue and onIndex. The cas
 * methods swap one field of a ResolvableFutureState, holding its own monitor, and succeed only when the current
 * field is the very object passed as expect.
 */
public abstract class AppUtils {

    /**
     * Nothing in this class reads or writes this field. As a non-final static with no initializer
     * it holds null until something assigns it.
     */
    public static SharedHolder sharedHolder;
    /**
     * Every component of these four vectors is positive infinity, with one vector per dimension
     * from 1 to 4, so any finite value compares below each component. The NEGATIVE_ set below
     * mirrors them with negative infinity.
     */
    public static final AnimationVector1D POSITIVE_1D = new AnimationVector1D(Float.POSITIVE_INFINITY);
    public static final AnimationVector2D POSITIVE_2D = new AnimationVector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector3D POSITIVE_3D = new AnimationVector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
    public static final AnimationVector4D POSITIVE_4D = new AnimationVector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.POSITIVE_INFINITY);
    public static final AnimationVector1D NEGATIVE_1D = new AnimationVector1D(Float.NEGATIVE_INFINITY);
    public static final AnimationVector2D NEGATIVE_2D = new AnimationVector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector3D NEGATIVE_3D = new AnimationVector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
    public static final AnimationVector4D NEGATIVE_4D = new AnimationVector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY,
            Float.NEGATIVE_INFINITY);
    /**
     * These are declared without values and assigned exactly once in the static block below, as
     * Java requires for a blank final static.
     */
    public static final ValueSlot DEFAULT_STATE;
    public static final ProfileKeyHolder DEFAULT_DATA;
    /**
     * These are two four-byte sequences that share their first two bytes and their final zero byte
     * and differ only in the third byte.
     */
    public static final byte[] PROFILE_MAGIC;
    public static final byte[] META_MAGIC;
    /**
     * These are five separate plain objects. Because each is its own instance, holding the monitor
     * of one never blocks a thread that synchronizes on another.
     */
    public static final Object LOCK_1;
    public static final Object LOCK_2;
    public static final Object LOCK_3;
    public static final Object LOCK_4;
    public static final Object LOCK_5;
    public static final EmptyHolder EMPTY_HOLDER;

    static {
        // The tag is created first because DEFAULT_STATE takes it as a constructor argument.
        ProfileTag tag = new ProfileTag((byte) 0);
        DEFAULT_STATE = new ValueSlot(-1557968190, false, tag);
        DEFAULT_DATA = new ProfileKeyHolder((byte) 5);

        PROFILE_MAGIC = new byte[]{'p', 'r', 'o', 0};
        META_MAGIC = new byte[]{'p', 'r', 'm', 0};

        LOCK_1 = new Object();
        LOCK_2 = new Object();
        LOCK_3 = new Object();
        LOCK_4 = new Object();
        LOCK_5 = new Object();
        EMPTY_HOLDER = new EmptyHolder(0);
    }

    /**
     * Tests whether (x, y) lies in rect with closed bounds. Example: for a rect from (0, 0) to
     * (10, 5), the point (10, 5) returns true and (10.1, 5) returns false.
     */
    public static final boolean containsPoint(Rect rect, float x, float y) {
        float left = rect.getLeft();
        // Edges count as inside on all four sides. NaN coordinates fail every comparison and
        // return false.
        if (x <= rect.getRight() && left <= x) {
            float top = rect.getTop();
            if (y <= rect.getBottom() && top <= y) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts value in unit to whole milliseconds by picking a per-unit factor and multiplying.
     * The operands' bit lengths are checked first so the product never wraps. Example: 5 hours is
     * 5 times 3600000, with bit lengths 3 plus 22 = 25, well under 63, giving 18000000.
     */
    public static final long toMillisSaturated(long value, DurationUnit unit) {
        // The factor is chosen by ordinal alone. In kotlin.time.DurationUnit, ordinals 0 and 1 are
        // nanoseconds and microseconds, which have no whole-millisecond factor here and fall to
        // the failure branch.
        int ordinal = unit.ordinal();
        long multiplier;
        // Ordinals 2 through 6 map to 1, 1000, 60000, 3600000 and 86400000 milliseconds per unit.
        // So a value of 90 with ordinal 3 gives 90000.
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal != 4) {
                    if (ordinal != 5) {
                        if (ordinal != 6) {
                            // Every ordinal outside 2..6 takes this branch and yields 0.
                            Preconditions.failWithValue(unit, "Wrong unit for millisMultiplier: ");
                            return 0L;
                        }
                        multiplier = 86400000L;
                    } else {
                        multiplier = 3600000L;
                    }
                } else {
                    multiplier = 60000L;
                }
            } else {
                multiplier = 1000L;
            }
        } else {
            multiplier = 1L;
        }
        // Zero returns early for every unit. Without this, the bit count below would give 64 -
        // (bit length of multiplier), which is also fine, but this path skips the work.
        if (value == 0L) {
            return 0L;
        }
        // A value of 1 returns the multiplier unchanged. A multiplier of 1 returns the value
        // unchanged. In both cases the result is still capped.
        if (value == 1L) {
            // The largest multiplier is 86400000, far below this bound, so for a value of 1 this
            // test always passes.
            if (multiplier <= 4611686018427387903L) {
                return multiplier;
            }
        } else if (multiplier == 1L) {
            if (value <= 4611686018427387903L) {
                return value;
            }
        } else {
            // Number of significant bits of the product decides whether it can overflow.
            int bits = 128 - Long.numberOfLeadingZeros(value) - Long.numberOfLeadingZeros(multiplier);
            // Under 63 bits the product fits in a signed long and stays below the cap. For
            // example, 3 days is 2 bits plus 27 bits = 29 bits, giving 259200000.
            if (bits < 63) {
                return value * multiplier;
            }
            // At exactly 63 bits the product is still below 2^63 and so cannot wrap. It is
            // returned only if it does not exceed the cap.
            if (bits <= 63) {
                long product = value * multiplier;
                if (product <= 4611686018427387903L) {
                    return product;
                }
            }
        }
        // Results are saturated at 4611686018427387903, which is 2^62 - 1, rather than allowed to
        // overflow.
        return 4611686018427387903L;
    }

    /**
     * Builds a new AnimationState from state, keeping its converter, frame times and running flag.
     * Value and velocity come from the arguments unless defaults says otherwise. Example: defaults
     * 3 ignores both floats and copies the current value and velocity, while defaults 0 uses both
     * arguments. The casts require the value to be a Number and the velocity vector to be an
     * AnimationVector1D; otherwise a ClassCastException is thrown.
     */
    public static AnimationState copyState(AnimationState state, float value, float velocity, int defaults) {
        // Defaults bit 1 keeps the state's current value and bit 2 keeps its velocity, in place of
        // the passed arguments.
        float newValue = (defaults & 1) != 0 ? ((Number) state.valueState.getValue()).floatValue() : value;
        float newVelocity = (defaults & 2) != 0 ? ((AnimationVector1D) state.velocityVector).value : velocity;
        long lastFrameTime = state.lastFrameTimeNanos;
        long finishedTime = state.finishedTimeNanos;
        boolean running = state.isRunning;
        // A new AnimationVector1D is created for the velocity even when the velocity is copied, so
        // the returned state never shares the original vector object.
        return new AnimationState(state.typeConverter, Float.valueOf(newValue), new AnimationVector1D(newVelocity), lastFrameTime, finishedTime, running);
    }

    /**
     * Serializes every profile into one uncompressed body for magic. It first sums each profile's
     * encoded size, then writes headers and data in the order the magic requires, and finally
     * checks the byte count. An empty array sizes to 0 and returns an empty byte array.
     * writeProfile compresses the returned bytes before writing them out.
     */
    public static byte[] buildProfile(DexProfileData[] profileDataV2Arr, byte[] magic) throws IOException {
        int profileBytes = 0;
        for (DexProfileData profileHeader : profileDataV2Arr) {
            // Sizes each profile before writing: the key's UTF-8 length, a fixed 16 for the
            // numeric header fields, classSetSize << 1 for the line deltas, hotMethodRegionSize for the method
            // region, and ceil(2 * numMethodIds / 8) bitmap bytes. With 10 methods: ((20 + 7) & -8) / 8 = 3 bytes.
            profileBytes += profileKey(profileHeader.apkName, profileHeader.dexName, magic).getBytes(StandardCharsets.UTF_8).length + 16 + (profileHeader.classSetSize << 1) + profileHeader.hotMethodRegionSize + ((((profileHeader.numMethodIds << 1) + 7) & -8) / 8);
        }
        // The stream is presized to the computed total, so a write that matches the estimate fills
        // it exactly and never grows it.
        ByteArrayOutputStream out = new ByteArrayOutputStream(profileBytes);
        // With ProfileVersion.V009_O_MR1 each header is followed at once by that profile's data. Every other magic
        // writes all headers first and then all data blocks, in the same profile order.
        if (Arrays.equals(magic, ProfileVersion.V009_O_MR1)) {
            // writeBitmapRuns emits 4 bytes per method carrying flag 1 and 2 bytes per entry of
            // classes. The estimate therefore holds only when hotMethodRegionSize equals 4 times
            // that method count and classes.length equals classSetSize.
            for (DexProfileData profileHeader2 : profileDataV2Arr) {
                writeProfileKeyHeader(out, profileHeader2, profileKey(profileHeader2.apkName, profileHeader2.dexName, magic));
                writeBitmapRuns(out, profileHeader2);
            }
        } else {
            for (DexProfileData profileHeader22 : profileDataV2Arr) {
                writeProfileKeyHeader(out, profileHeader22, profileKey(profileHeader22.apkName, profileHeader22.dexName, magic));
            }
            for (DexProfileData profileHeader3 : profileDataV2Arr) {
                writeBitmapRuns(out, profileHeader3);
            }
        }
        // Throws when writeProfileKeyHeader or writeBitmapRuns emits a byte count other than the
        // estimate above. Any change to those writers must change the estimate too.
        if (out.size() != profileBytes) {
            throw new IllegalStateException("The bytes saved do not match expectation. actual=" + out.size() + " expected=" + profileBytes);
        }
        return out.toByteArray();
    }

    /**
     * Wraps callback in an OnPlacedElement and appends it with modifier.then. withSizeCallback,
     * withLayoutCallback and withDrawCallback have the same shape, each with its own element
     * class.
     */
    public static final Modifier withPlacedCallback(Modifier modifier, Function1 callback) {
        return modifier.then(new OnPlacedElement(callback));
    }

    public static final Modifier withSizeCallback(Modifier modifier, Function1 callback) {
        return modifier.then(new OnSizeChangedModifier(callback));
    }

    public static final Modifier withLayoutCallback(Modifier modifier, Function1 callback) {
        return modifier.then(new OnGloballyPositionedElement(callback));
    }

    /**
     * Searches the reader's groups from index up to end, depth-first, for the first group that
     * meets every condition: it has an object key, its group key is 206, its object key is
     * ComposerKeys.reference, and its slot 0 holds a RememberObserverHolder wrapping a
     * CompositionContextHolder whose ref is target. Returns that group's index, or null when
     * nothing in the range matches.
     */
    public static final Integer findGroupIndex(SlotReader reader, CompositionContext target, int index, int end) {
        int[] groups = reader.groups;
        while (true) {
            // Reset on every pass, so a holder found in an earlier group can never satisfy the
            // test for a later one.
            CompositionContextHolder candidate = null;
            if (index >= end) {
                return null;
            }
            // Groups are stored five ints each, and slot 3 holds the group's size, so next is the
            // first index after this group and its children.
            int next = groups[index * 5 + 3] + index;
            // The && chain reads the object key only after hasObjectKey and the group key test
            // pass, so groups without an object key never reach groupObjectKey.
            if (reader.hasObjectKey(index) && reader.groupKey(index) == 206 && Intrinsics.areEqual(reader.groupObjectKey(groups, index), ComposerKeys.reference)) {
                Object data = reader.groupGet(index, 0);
                RememberObserverHolder holder;
                if (data instanceof RememberObserverHolder) {
                    holder = (RememberObserverHolder) data;
                } else {
                    holder = null;
                }
                RememberObserver value;
                if (holder != null) {
                    value = holder.wrapped;
                } else {
                    value = null;
                }
                if (value instanceof CompositionContextHolder) {
                    candidate = (CompositionContextHolder) value;
                }
                // ref is compared by identity, so an equal but distinct CompositionContext does
                // not match.
                if (candidate != null && candidate.ref == target) {
                    return index;
                }
            }
            // Children are searched depth-first before moving on, so the first match in document
            // order wins. Null means none matched before end.
            if (reader.containsMark(index)) {
                // The recursive range runs from index + 1 up to next, so the child search never
                // reads past this group's own end.
                index++;
                Number found = findGroupIndex(reader, target, index, next);
                if (found != null) {
                    return found.intValue();
                }
            }
            index = next;
        }
    }

    /**
     * kotlinx.coroutines wraps the executor so that each dispatched block is handed to the
     * executor's execute method.
     */
    public static final CoroutineDispatcher asDispatcher(Executor executor) {
        return ExecutorsKt.from(executor);
    }

    /**
     * Builds the key a profile is stored under. ProfileVersion.V001_N and ProfileVersion.V005_O join with ':' and all other magics
     * join with '!'.
     */
    public static String profileKey(String garName, String fileName, byte[] magic) {
        String splitter;
        if (Arrays.equals(magic, ProfileVersion.V001_N) || Arrays.equals(magic, ProfileVersion.V005_O)) {
            splitter = ":";
        } else {
            splitter = "!";
        }
        // With no archive name, the file name is returned with the other separator rewritten to
        // this magic's separator.
        if (garName.length() <= 0) {
            if ("!".equals(splitter)) {
                return fileName.replace(":", "!");
            }
            if (":".equals(splitter)) {
                return fileName.replace("!", ":");
            }
            return fileName;
        } else if (fileName.equals("classes.dex")) {
            return garName;
        } else {
            // Names that already carry a separator or end in ".apk" are taken as full keys, with
            // only their separator normalised.
            if (fileName.contains("!") || fileName.contains(":") || fileName.endsWith(".apk")) {
                if ("!".equals(splitter)) {
                    return fileName.replace(":", "!");
                }
                if (":".equals(splitter)) {
                    return fileName.replace("!", ":");
                }
                return fileName;
            }
            // For example, "base.apk" with "classes2.dex" gives "base.apk:classes2.dex" for ProfileVersion.V001_N
            // and "base.apk!classes2.dex" otherwise.
            StringBuilder profileKey = new StringBuilder(garName);
            // The separator is recomputed with the same test as above, so it always equals the
            // value already held in splitter.
            if (Arrays.equals(magic, ProfileVersion.V001_N) || Arrays.equals(magic, ProfileVersion.V005_O)) {
                splitter = ":";
            } else {
                splitter = "!";
            }
            profileKey.append(splitter);
            profileKey.append(fileName);
            return profileKey.toString();
        }
    }

    /**
     * Follows NullableDescriptor wrappers through original until it reaches a ContextDescriptor,
     * whose kClass is returned. Any other descriptor, at any depth, yields null. node.getClass()
     * throws NullPointerException for a null node before any test runs.
     */
    public static final KClass findSource(SerialDescriptor node) {
        node.getClass();
        if (node instanceof ContextDescriptor) {
            return ((ContextDescriptor) node).kClass;
        }
        if (node instanceof NullableDescriptor) {
            return findSource(((NullableDescriptor) node).original);
        }
        return null;
    }

    /**
     * Same shape as withPlacedCallback, with the callback wrapped in a DrawBehindElement.
     */
    public static final Modifier withDrawCallback(Modifier modifier, Function1 callback) {
        return modifier.then(new DrawBehindElement(callback));
    }

    /**
     * Appends one GraphicsLayerElement to the receiver, taking scaleX, scaleY, alpha,
     * shadowElevation and shape from the arguments unless $default replaces them. The fifth float
     * is always 0, the origin is TransformOrigins.CENTER and the boolean is false. Example:
     * $default = 1 | 32 with scaleX 2 and elevation 8 passes 1 for the first scale and 0 for the
     * elevation.
     */
    public static Modifier padGraphics(Modifier $this$padGraphics, float scaleX, float scaleY, float alpha, float shadowElevation, ShapeSpec shape, int $default) {
        float f;
        float f2;
        float f3;
        float elevation;
        ShapeSpec layerShape;
        // Bits 1, 2 and 4 default the two scales and alpha to 1, bit 32 defaults elevation to 0,
        // and bit 2048 defaults the shape to ShapePresets.RECTANGLE. Every other layer value is fixed.
        if (($default & 1) != 0) {
            f = 1.0f;
        } else {
            f = scaleX;
        }
        if (($default & 2) != 0) {
            f2 = 1.0f;
        } else {
            f2 = scaleY;
        }
        if (($default & 4) != 0) {
            f3 = 1.0f;
        } else {
            f3 = alpha;
        }
        if (($default & 32) != 0) {
            elevation = 0.0f;
        } else {
            elevation = shadowElevation;
        }
        long e = TransformOrigins.CENTER;
        if (($default & 2048) != 0) {
            layerShape = ShapePresets.RECTANGLE;
        } else {
            layerShape = shape;
        }
        long a2;
        // The same default shadow color fills both of the last two arguments.
        long spotShadowColor = a2 = GraphicsLayerDefaults.DEFAULT_SHADOW_COLOR;
        return $this$padGraphics.then(new GraphicsLayerElement(f, f2, f3, elevation, 0.0f, e, layerShape, false, spotShadowColor, a2));
    }

    /**
     * Appends one GraphicsLayerElement whose first two floats are fixed at 1 and whose fourth
     * float is fixed at 0. Only the third float, the fifth float, the shape and the boolean vary.
     * Example: i3 = 4 | 256 | 4096 passes 1 as the third float, 0 as the fifth, and false for
     * clipping.
     */
    public static Modifier padGraphics2(Modifier $this$pad, float scrollProgress, ShapeSpec nextFrame, int i3) {
        float f1 = (i3 & 4) != 0 ? 1.0f : scrollProgress;
        // No parameter feeds this value. It is 90 unless bit 256 is set, in which case it is 0.
        float f2 = (i3 & 256) != 0 ? 0.0f : 90.0f;
        long a2 = TransformOrigins.CENTER;
        ShapeSpec layerShape = (i3 & 2048) != 0 ? ShapePresets.RECTANGLE : nextFrame;
        // Clipping is on unless bit 4096 is set.
        boolean clip = (i3 & 4096) == 0;
        long ambient;
        long spot = ambient = GraphicsLayerDefaults.DEFAULT_SHADOW_COLOR;
        return $this$pad.then(new GraphicsLayerElement(1.0f, 1.0f, f1, 0.0f, f2, a2, layerShape, clip, spot, ambient));
    }

    /**
     * Returns null when enabled yields false. Otherwise there is one placeable per measurable, in
     * input order.
     */
    public static final ArrayList measureInlineItems(List measurables, Function0 enabled) {
        // The cast requires enabled to return a Boolean. A null result throws NullPointerException
        // on unboxing.
        if ((Boolean) enabled.invoke()) {
            ArrayList placeables = new ArrayList<>(measurables.size());
            int size = measurables.size();
            for (int index = 0; index < size; index++) {
                // Parent data must be a TextRangeLayoutModifier. Null throws at data.getClass(),
                // and any other type throws ClassCastException on the cast below.
                LayoutMeasurable measurable = (LayoutMeasurable) measurables.get(index);
                Object data = measurable.getParentData();
                data.getClass();
                TextRangeLayoutMeasurePolicy element = ((TextRangeLayoutModifier) data).measurePolicy;
                TextLinkScope controller = (TextLinkScope) element.scope;
                Range range = (Range) element.range;
                TextLayoutGeometry layout = (TextLayoutGeometry) controller.textLayoutResultState.getValue();
                TextRangeLayoutMeasureResult result;
                // A missing layout or an unresolved range gives a 0 x 0 placeable, so the item
                // still gets a slot.
                if (layout == null) {
                    NoPlacement place = new NoPlacement((byte) 26);
                    result = new TextRangeLayoutMeasureResult(0, 0, place);
                } else {
                    Range resolved = TextLinkScope.calculateVisibleLinkRange(range, layout);
                    if (resolved == null) {
                        NoPlacement place = new NoPlacement((byte) 27);
                        result = new TextRangeLayoutMeasureResult(0, 0, place);
                    } else {
                        // IntRectKt.roundToIntRect rounds each edge to the nearest integer. Bounds
                        // from left 3.4 to right 20.6 therefore become 3 and 21, giving a width of
                        // 18.
                        IntRect bounds = IntRectKt.roundToIntRect(layout.getPathForRange(resolved.getStart(), resolved.getEnd()).getBounds());
                        int boundsWidth = bounds.getRight() - bounds.getLeft();
                        int boundsHeight = bounds.getBottom() - bounds.getTop();
                        BoundsPlacement place = new BoundsPlacement(bounds, (byte) 10);
                        result = new TextRangeLayoutMeasureResult(boundsWidth, boundsHeight, place);
                    }
                }
                int width = result.width;
                int height = result.height;
                // Min and max are equal on both axes, which pins the placeable to the measured
                // bounds size.
                PlacedItem placeable = measurable.measure(ConstraintsKt.Constraints(width, width, height, height));
                // Each pair keeps the measured placeable first and the placement function built
                // above second, in the same order as measurables.
                placeables.add(new Pair(placeable, (Function0) result.place));
            }
            return placeables;
        }
        return null;
    }

    /**
     * Values are cumulative: deltas 3, 2, 5 give 3, 5, 10. The sum is kept in an int, so it wraps
     * past Integer.MAX_VALUE.
     */
    public static int[] readIntArray(ByteArrayInputStream is, int count) throws IOException {
        // A count of 0 returns an empty array without reading. A negative count throws
        // NegativeArraySizeException before any read.
        int[] array = new int[count];
        int prev = 0;
        for (int i = 0; i < count; i++) {
            prev += (int) ProfileEncoding.readUInt(is, 2);
            array[i] = prev;
        }
        return array;
    }

    /**
     * Reads a metadata body that follows its magic and version: the dex count, the uncompressed
     * size, the compressed size, then the compressed payload. The payload is inflated and parsed
     * by readV1Body or readMetaBody into the caller's dexProfiles. Every rejected input is
     * reported through Preconditions.fail and returns null.
     */
    public static DexProfileData[] readProfileV1(FileInputStream is, byte[] dexFilesMagic, byte[] versionBytes, DexProfileData[] dexProfiles) throws IOException {
        byte[] temp;
        // ProfileVersion.METADATA_V001_N with version bytes equal to ProfileVersion.V015_S is refused. Any other version under ProfileVersion.METADATA_V001_N is
        // read with a one-width dex count.
        if (Arrays.equals(dexFilesMagic, ProfileVersion.METADATA_V001_N)) {
            if (!Arrays.equals(ProfileVersion.V015_S, versionBytes)) {
                if (Arrays.equals(dexFilesMagic, ProfileVersion.METADATA_V001_N)) {
                    int numDexFiles = (int) ProfileEncoding.readUInt(is, 1);
                    // The raw size is read before the compressed size, which is evaluated as readCompressed's
                    // first argument on the next line. The stream order is count, raw size,
                    // compressed size, payload.
                    long uncompressedSize = ProfileEncoding.readUInt(is, 4);
                    temp = ProfileEncoding.readCompressed(is, (int) ProfileEncoding.readUInt(is, 4), (int) uncompressedSize);
                    // read() returns -1 at end of stream. Only a positive trailing byte is
                    // reported as extra content.
                    if (is.read() > 0) {
                        Preconditions.fail("Content found after the end of file");
                        return null;
                    }
                    // try-with-resources closes the in-memory stream after the body parser returns
                    // or throws. This method does not close is.
                    try (ByteArrayInputStream is2 = new ByteArrayInputStream(temp)) {
                        return readV1Body(is2, numDexFiles, dexProfiles);
                    }
                }
                Preconditions.fail("Unsupported meta version");
                return null;
            }
            Preconditions.fail("Requires new Baseline Profile Metadata. Please rebuild the APK with Android Gradle Plugin 7.2 Canary 7 or higher");
            return null;
        } else if (Arrays.equals(dexFilesMagic, ProfileVersion.METADATA_V002)) {
            // The ProfileVersion.METADATA_V002 layout uses a two-width dex count, where the ProfileVersion.METADATA_V001_N layout uses one.
            int numDexFiles_v2 = (int) ProfileEncoding.readUInt(is, 2);
            long uncompressedSize_v2 = ProfileEncoding.readUInt(is, 4);
            temp = ProfileEncoding.readCompressed(is, (int) ProfileEncoding.readUInt(is, 4), (int) uncompressedSize_v2);
            if (is.read() > 0) {
                Preconditions.fail("Content found after the end of file");
                return null;
            }
            try (ByteArrayInputStream is2 = new ByteArrayInputStream(temp)) {
                return readMetaBody(is2, versionBytes, numDexFiles_v2, dexProfiles);
            }
        } else {
            Preconditions.fail("Unsupported meta version");
            return null;
        }
    }

    /**
     * Fills classSetSize and classes of each caller profile from a METADATA_V001_N body and
     * returns the same array. The count i must equal the array length, and names are matched by
     * position. For example, with profiles classes.dex and classes2.dex, the body must list those
     * two names in that order.
     */
    public static DexProfileData[] readV1Body(ByteArrayInputStream bodyBytes, int i, DexProfileData[] dexFileProfileArr) throws IOException {
        // available() is used only to detect an empty body. The count is then taken from the
        // caller's array.
        int numDexFiles = bodyBytes.available();
        if (numDexFiles == 0) {
            return new DexProfileData[0];
        }
        // The stated dex count must equal the caller's array length, or the whole read yields
        // null.
        if (i != dexFileProfileArr.length) {
            Preconditions.fail("Mismatched number of dex files found in metadata");
            return null;
        }
        numDexFiles = dexFileProfileArr.length;
        int[] lineCounts = new int[numDexFiles];
        String[] dexFileNames = new String[numDexFiles];
        // All names and line counts are read before any line data, because the body stores every
        // header ahead of the line arrays.
        for (int i2 = 0; i2 < numDexFiles; i2++) {
            // Each header holds the name length, the line count, then the name bytes. Both lengths
            // are read with width 2.
            int dexFileNameSize = (int) ProfileEncoding.readUInt(bodyBytes, 2);
            lineCounts[i2] = (int) ProfileEncoding.readUInt(bodyBytes, 2);
            byte[] dexFileNameBytes = ProfileEncoding.read(bodyBytes, dexFileNameSize);
            dexFileNames[i2] = new String(dexFileNameBytes, StandardCharsets.UTF_8);
        }
        for (int dexIndex = 0; dexIndex < numDexFiles; dexIndex++) {
            DexProfileData dexFile = dexFileProfileArr[dexIndex];
            // Metadata is matched by position, so a reordered or renamed dex aborts with null
            // instead of attaching lines to the wrong file.
            if (!dexFile.dexName.equals(dexFileNames[dexIndex])) {
                Preconditions.fail("Order of dexfiles in metadata did not match baseline");
                return null;
            }
            // classSetSize is set to the same count that sizes classes, which keeps the two equal
            // as buildProfile's size estimate requires.
            dexFile.classSetSize = lineCounts[dexIndex];
            dexFile.classes = readIntArray(bodyBytes, lineCounts[dexIndex]);
        }
        return dexFileProfileArr;
    }

    /**
     * Parses a METADATA_V002 body into the caller's profiles. Each entry is matched to a profile
     * by the dex name in its key rather than by position, so entries may come in any order. Each
     * entry holds a skipped 2-width field, the key length, the key bytes, a 4-width value stored
     * as typeIdCount, a line count and the lines. Returns the same array, or null on a count
     * mismatch or an unknown key.
     */
    public static DexProfileData[] readMetaBody(ByteArrayInputStream bodyBytes, byte[] version, int i, DexProfileData[] dexFileProfileArr) throws IOException {
        int numDexFiles = bodyBytes.available();
        if (numDexFiles == 0) {
            return new DexProfileData[0];
        }
        if (i != dexFileProfileArr.length) {
            Preconditions.fail("Mismatched number of dex files found in metadata");
            return null;
        }
        int i2 = 0;
        while (i2 < i) {
            // This leading field is read only to advance the stream.
            ProfileEncoding.readUInt(bodyBytes, 2);
            int profileKeyLength = (int) ProfileEncoding.readUInt(bodyBytes, 2);
            String profileKey = new String(ProfileEncoding.read(bodyBytes, profileKeyLength), StandardCharsets.UTF_8);
            long digest = ProfileEncoding.readUInt(bodyBytes, 4);
            int lineCount = (int) ProfileEncoding.readUInt(bodyBytes, 2);
            DexProfileData dexFileProfile = null;
            if (dexFileProfileArr.length > 0) {
                String dexName;
                // The dex name is whatever follows the first '!', or the first ':' when there is
                // no '!'. A separator at index 0 leaves the whole key as the name.
                int splitIndex = profileKey.indexOf("!");
                if (splitIndex < 0) {
                    splitIndex = profileKey.indexOf(":");
                }
                // Example: base.apk!classes2.dex and base.apk:classes2.dex both give classes2.dex,
                // while a plain classes.dex stays classes.dex.
                if (splitIndex > 0) {
                    dexName = profileKey.substring(splitIndex + 1);
                } else {
                    dexName = profileKey;
                }
                // The first profile with that dex name wins. A body naming the same dex twice
                // updates that profile twice, and the later entry overwrites the earlier one.
                for (int j = 0; j < dexFileProfileArr.length; j++) {
                    if (dexFileProfileArr[j].dexName.equals(dexName)) {
                        dexFileProfile = dexFileProfileArr[j];
                        break;
                    }
                }
            }
            // A key that matches none of the caller's profiles aborts the read with null.
            if (dexFileProfile == null) {
                Preconditions.fail("Missing profile key: ".concat(profileKey));
                return null;
            }
            // The digest is stored for every version.
            dexFileProfile.typeIdCount = digest;
            // Lines are always consumed to keep the stream aligned, but they replace classSetSize and classes only
            // for ProfileVersion.V001_N.
            int[] lines = readIntArray(bodyBytes, lineCount);
            if (Arrays.equals(version, ProfileVersion.V001_N)) {
                dexFileProfile.classSetSize = lineCount;
                dexFileProfile.classes = lines;
            }
            i2++;
        }
        return dexFileProfileArr;
    }

    /**
     * Each call creates a new AnimatedValue that starts at 0 with
     * FoundationHelpers.FloatVectorConverter. The other two arguments are fixed at 0.01 and 8.
     */
    public static AnimatedValue defaultAnimatable() {
        return new AnimatedValue(Float.valueOf(0.0F), FoundationHelpers.FloatVectorConverter, Float.valueOf(0.01F), 8);
    }

    /**
     * apkName is not read from the stream. It is passed to readV2Body, which stamps it on every
     * DexProfileData it builds.
     */
    public static DexProfileData[] readV2(FileInputStream is, byte[] verBytes, String apkName) throws IOException {
        // Only ProfileVersion.V010_P is accepted here. Everything else returns null after logging.
        if (!Arrays.equals(verBytes, ProfileVersion.V010_P)) {
            Preconditions.fail("Unsupported version");
            return null;
        }
        // The same count, raw size, compressed size and payload order as in readProfileV1.
        int numDexFiles = (int) ProfileEncoding.readUInt(is, 1);
        long uncompressedSize = ProfileEncoding.readUInt(is, 4);
        byte[] bytes = ProfileEncoding.readCompressed(is, (int) ProfileEncoding.readUInt(is, 4), (int) uncompressedSize);
        if (is.read() > 0) {
            Preconditions.fail("Content found after the end of file");
            return null;
        }
        try (ByteArrayInputStream is2 = new ByteArrayInputStream(bytes)) {
            return readV2Body(is2, apkName, numDexFiles);
        }
    }

    /**
     * Builds a fresh, non-running state that starts at value. Only bit 2 of defaults is read, so
     * unlike copyState the value argument is always used.
     */
    public static AnimationState animationState(float value, float velocity, int defaults) {
        float initialVelocity = (defaults & 2) != 0 ? 0.0F : velocity;
        // Long.MIN_VALUE fills both time fields, and bit 2 zeroes the initial velocity.
        return new AnimationState(FoundationHelpers.FloatVectorConverter, Float.valueOf(value), new AnimationVector1D(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    /**
     * Parses the body in two passes. First come every dex header, then the per-dex method region,
     * line list and class bitmap, in header order. The headers must all be read first because each
     * body's length comes from its header.
     */
    public static DexProfileData[] readV2Body(ByteArrayInputStream bodyBytes, String apkName, int i) throws IOException {
        // An empty body gives an empty array even when the caller's count is non-zero.
        if (bodyBytes.available() == 0) {
            return new DexProfileData[0];
        }
        // Every slot is filled by the first loop before the second loop reads it, so the second
        // loop never sees null.
        DexProfileData[] result = new DexProfileData[i];
        for (int i2 = 0; i2 < i; i2++) {
            int dexFileNameSize = (int) ProfileEncoding.readUInt(bodyBytes, 2);
            int lineCount = (int) ProfileEncoding.readUInt(bodyBytes, 2);
            long hotMethodRegionSize = ProfileEncoding.readUInt(bodyBytes, 4);
            long dexFileChecksum = ProfileEncoding.readUInt(bodyBytes, 4);
            long numMethodIds = ProfileEncoding.readUInt(bodyBytes, 4);
            byte[] dexFileNameBytes = ProfileEncoding.read(bodyBytes, dexFileNameSize);
            TreeMap<Integer, Integer> treeMap = new TreeMap<>();
            // classes starts as zeros of length lineCount and is replaced in the second pass.
            // methods starts empty and collects flags there. hotMethodRegionSize and numMethodIds
            // are narrowed to int.
            result[i2] = new DexProfileData(apkName, new String(dexFileNameBytes, StandardCharsets.UTF_8), dexFileChecksum, lineCount, (int) hotMethodRegionSize, (int) numMethodIds, new int[lineCount], treeMap);
        }
        for (int k = 0; k < i; k++) {
            DexProfileData dexFile = result[k];
            // Example: with 100 bytes left here and hotMethodRegionSize 12, the method loop runs
            // until available() falls to 88.
            int startAvailable = bodyBytes.available();
            int classDefsBitmapSize = dexFile.hotMethodRegionSize;
            int classSetSize = dexFile.numMethodIds;
            TreeMap<Integer, Integer> methodData = dexFile.methods;
            // The method region ends once available() has dropped by hotMethodRegionSize bytes. lineStream is that
            // remaining-byte mark, not a count.
            int lineStream = startAvailable - classDefsBitmapSize;
            int dexPc = 0;
            // The test runs only between entries, so an entry that crosses the mark is read in
            // full and is then caught by the check after the loop.
            while (bodyBytes.available() > lineStream) {
                // Method indices are delta-coded. Each one is recorded with flag 1, and the bitmap
                // pass ORs flags 2 and 4 into the same entries later.
                dexPc += (int) ProfileEncoding.readUInt(bodyBytes, 2);
                methodData.put(dexPc, 1);
                int inlineCount = (int) ProfileEncoding.readUInt(bodyBytes, 2);
                while (inlineCount > 0) {
                    // This 2-width value is read only to advance the stream.
                    ProfileEncoding.readUInt(bodyBytes, 2);
                    int lineType = (int) ProfileEncoding.readUInt(bodyBytes, 1);
                    // Entry types 6 and 7 carry no nested data. Any other value is a repeat count
                    // of (one skipped value, a child count, that many skipped values).
                    if (lineType == 6 || lineType == 7) {
                        inlineCount--;
                    } else {
                        while (lineType > 0) {
                            ProfileEncoding.readUInt(bodyBytes, 1);
                            int inlineChildCount = (int) ProfileEncoding.readUInt(bodyBytes, 1);
                            while (inlineChildCount > 0) {
                                ProfileEncoding.readUInt(bodyBytes, 2);
                                inlineChildCount--;
                            }
                            lineType--;
                        }
                        inlineCount--;
                    }
                }
            }
            // The loop stops only once available() is at or below the mark, so only an over-read
            // can be detected here. That case returns null instead of a partly filled profile.
            if (bodyBytes.available() != lineStream) {
                Preconditions.fail("Read too much data during profile line parse");
                return null;
            }
            // Line entries follow the method region and are cumulative deltas, classSetSize of them.
            dexFile.classes = readIntArray(bodyBytes, dexFile.classSetSize);
            // The bitmap has 2 * numMethodIds bits, rounded up to whole bytes. Bit j sets flag 2 on method j,
            // and bit j + numMethodIds sets flag 4. With 10 methods, method 4 with flag 4 is bit 14, in the
            // second byte.
            BitSet classSet = BitSet.valueOf(ProfileEncoding.read(bodyBytes, ((((classSetSize << 1) + 7) & -8) / 8)));
            for (int lineStream2 = 0; lineStream2 < classSetSize; lineStream2++) {
                int flags = 0;
                if (classSet.get(lineStream2)) {
                    flags = 0 | 2;
                }
                if (classSet.get(lineStream2 + classSetSize)) {
                    flags |= 4;
                }
                if (flags != 0) {
                    Integer existing = methodData.get(lineStream2);
                    // Flags are ORed into any existing entry, so a method already in the region
                    // keeps flag 1 alongside the bitmap flags.
                    methodData.put(lineStream2, Integer.valueOf((existing != null ? existing : Integer.valueOf(0)).intValue() | flags));
                }
            }
        }
        return result;
    }

    /**
     * Composes an annotated string. After checking minLines against maxLines, it either emits one
     * layout node directly for text without inline content or links, or keeps the text in
     * remembered state and delegates to layoutAnnotatedText with remapped dirty bits. On the
     * normal path it stores a BasicAnnotatedTextRestart built from every argument. When a
     * selection registrar is present, Log2.illegalState is called and the method returns before
     * that store.
     */
    public static final void basicAnnotatedText(AnnotatedText text, Modifier modifier, TypeStyle style, Function1 onTextLayout, int overflow, boolean softWrap,
            int maxLines, int minLines, Map inlineContent, Composer composer, int changed, int changed1) {
        composer.Y(-1343466571);
        int dirty;
        // Each parameter owns a three-bit slot in dirty: 4 when composer.f (or h, d, g) reports
        // true, 2 otherwise. A slot already non-zero in changed is taken as given.
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(style) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onTextLayout) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.d(overflow) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.g(softWrap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.d(maxLines) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.d(minLines) ? 8388608 : 4194304;
        }
        // The inlineContent slot is filled in the same way. 0x30000000 sets both low bits of the
        // tenth slot, so that slot always passes the mask test below.
        int dirtyAll = ((0x6000000 & changed) == 0 ? dirty | (composer.h(inlineContent) ? 67108864 : 33554432) : dirty) | 0x30000000;
        int dirty1;
        if ((changed1 & 6) == 0) {
            // This slot describes an argument passed as null. Bit 8 of changed1 decides whether
            // composer.h or composer.f is consulted for it.
            dirty1 = changed1 | (((changed1 & 8) == 0 ? composer.f(null) : composer.h(null)) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        // The mask 0x12492493 picks bit 0 and bit 3k + 1 of each of the ten three-bit slots. The
        // target 306783378 is 0x12492492. The body is skipped only when bit 0 is clear, every slot
        // holds its 2 pattern, and the dirty1 slot is also 2.
        if (composer.O(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirty1 & 3) != 2)) {
            validateLines(minLines, maxLines);
            // Returns before the restart lambda is registered at the end.
            if (composer.consume(SelectionLocals.LocalSelectionRegistrar) != null) {
                Log2.illegalState();
                return;
            }
            composer.X(1588759409);
            composer.p(false);
            Pair emptyInline = CoreText.emptyInlineContent;
            // length is the whole text's length, so intersect compares each annotation against the
            // full range 0 to length.
            int length = text.text.length();
            List annotations = text.annotations;
            boolean hasInline;
            // Inline content is detected only from annotations whose item is a StringAnnotation, whose tag is
            // exactly the inline-content tag, and for which AnnotatedRanges.intersect(0, length, start, end) holds.
            found: {
                if (annotations != null) {
                    int size = annotations.size();
                    for (int index = 0; index < size; index++) {
                        Range range = (Range) annotations.get(index);
                        if (range.getItem() instanceof StringAnnotation && ("androidx.compose.foundation.text.inlineContent".equals(range.getTag())
                                && AnnotatedRanges.intersect(0, length, range.getStart(), range.getEnd()))) {
                            hasInline = true;
                            break found;
                        }
                    }
                }
                hasInline = false;
            }
            boolean hasLinks = TextLinks.hasLinks(text);
            FontLoader fontResolver = (FontLoader) composer.consume(UiCompositionLocals.LocalFontFamilyResolver);
            // Plain text without inline content or links takes a direct node path and skips the
            // cached-state setup below.
            if (!hasInline && !hasLinks) {
                composer.X(1589006262);
                BackgroundTextMeasurement.measure(text, style, fontResolver, null, composer);
                // On this path, textModifier receives null for placeholders, the placeholder
                // callback and the layout callback.
                Modifier layoutModifier = textModifier(modifier, text, style, onTextLayout, overflow, softWrap, maxLines, minLines,
                        fontResolver, null, null, null);
                EmptyMeasurePolicy measurePolicy = EmptyMeasurePolicy.INSTANCE;
                // The hash comes from composer.T before the node is opened. It is written through
                // setKeyHash after the modifier.
                int hash = Long.hashCode(composer.T);
                Modifier materialized = LayoutUtils.materialize(composer, layoutModifier);
                CompositionLocalScope locals = composer.currentCompositionLocalScope();
                UiNodeOps.INSTANCE.getClass();
                NodeFactory factory = UiNodeOps.constructor;
                composer.a0();
                // When composer.S is true, the node factory is passed to composer.k. Otherwise
                // composer.k0() is called and the factory goes unused. The same branch opens every
                // layout node in this class.
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.k0();
                }
                // On this path the node is configured in a fixed order: measure policy, locals,
                // the applyKeyHash action, modifier, then the key hash.
                StateFactory.set(UiNodeOps.setMeasurePolicy, composer, measurePolicy);
                StateFactory.set(UiNodeOps.setLocals, composer, locals);
                StateFactory.apply(UiNodeOps.applyKeyHash, composer);
                StateFactory.set(UiNodeOps.setModifier, composer, materialized);
                Integer hashKey = hash;
                StateFactory.set(UiNodeOps.setKeyHash, composer, hashKey);
                composer.p(true);
                composer.p(false);
            } else {
                composer.X(1590022070);
                // The cached text state is rebuilt only when the text slot reads 4, or on first
                // composition.
                int invalid = (dirtyAll & 0xe) != 4 ? 0 : 1;
                Object cached = composer.L();
                EmptyMarker empty = Composer.EMPTY;
                if (invalid != 0 || cached == empty) {
                    cached = StateFactory.mutable(text);
                    composer.h0(cached);
                }
                StateHolder textState = (StateHolder) cached;
                AnnotatedText current = (AnnotatedText) textState.getValue();
                // The setter is rebuilt when composer.f returns true for textState, so a replaced
                // state holder always gets a matching StateValueSetter.
                boolean stateInvalid = composer.f(textState);
                Object updaterCached = composer.L();
                if (stateInvalid || updaterCached == empty) {
                    updaterCached = new StateValueSetter(textState, (byte) 3);
                    composer.h0(updaterCached);
                }
                Function1 onUpdate = (Function1) updaterCached;
                int shifted = dirtyAll << 6;
                // Remaps slots to layoutAnnotatedText's order. For example, >> 3 moves modifier
                // into slot 0 and onTextLayout into slot 2, >> 12 moves inlineContent from slot 8
                // to slot 4, and << 6 moves overflow through minLines up one slot each.
                layoutAnnotatedText(modifier, current, onTextLayout, hasInline, inlineContent, style, overflow, softWrap,
                        maxLines, minLines, fontResolver, onUpdate, composer,
                        dirtyAll >> 3 & 0x38e | dirtyAll >> 12 & 0xe000 | dirtyAll << 9 & 0x70000 | 0x380000 & shifted
                        | 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000,
                        dirtyAll >> 21 & 0x380 | dirty1 << 12 & 0xe000);
                composer.p(false);
            }
        } else {
            // When composer.O returns false, only composer.R() runs, and the restart lambda below
            // is still stored.
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new BasicAnnotatedTextRestart(text, modifier, style, onTextLayout, overflow, softWrap, maxLines, minLines, inlineContent,
                    changed, changed1);
        }
    }

    public static final void checkIndex(String name, int index) {
        // Zero is accepted. Only negative indices are rejected.
        if (index < 0) {
            throw new IndexOutOfBoundsException("Illegal index " + index + ", " + name + " expects only non-negative indices");
        }
    }

    /**
     * Composes a plain string. It fills the dirty slots and applies the defaults mask before
     * checking lines. It may queue a background measure on the executor from the composition
     * locals, and it emits one layout node with a TextStringSimpleElement. When a selection
     * registrar is present, it goes through Log2.illegalState and returns before any restart
     * lambda is stored.
     */
    public static final void basicText(String text, Modifier modifier, TypeStyle style, int overflow, boolean softWrap, int maxLines,
            int minLines, Composer composer, int changed, int defaults) {
        composer.Y(-1040751001);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.f(style) ? 256 : 128;
        }
        // Defaults bits 8, 0x10, 0x20, 0x80 and 0x200 mark their slots as settled without
        // comparing. maxLines has no default bit and is always compared.
        if ((defaults & 8) != 0) {
            // 0xc00 fills slot three, which belongs to an argument passed as null, so that slot is
            // settled without any comparison.
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.h(null) ? 2048 : 1024;
        }
        int defaultOverflow = defaults & 0x10;
        if (defaultOverflow != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composer.d(overflow) ? 16384 : 8192;
        }
        int defaultSoftWrap = defaults & 0x20;
        if (defaultSoftWrap != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composer.g(softWrap) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.d(maxLines) ? 1048576 : 524288;
        }
        int defaultMinLines = defaults & 0x80;
        if (defaultMinLines != 0) {
            dirty |= 0xc00000;
        } else if ((0xc00000 & changed) == 0) {
            dirty |= composer.d(minLines) ? 8388608 : 4194304;
        }
        // 0x6000000 always fills slot eight, bits 25 and 26. Bit 25 therefore passes the skip mask
        // without any comparison.
        int dirtyAll = 0x6000000 | dirty;
        if ((defaults & 0x200) != 0) {
            // Defaults bit 0x200 also fills slot nine with 0x30000000, so both trailing slots are
            // settled.
            dirtyAll = dirty | 0x36000000;
        } else if ((0x30000000 & changed) == 0) {
            // Otherwise slot nine describes a null argument, and bit 0x40000000 of changed picks
            // composer.h over composer.f for it.
            dirtyAll |= ((0x40000000 & changed) == 0 ? composer.f(null) : composer.h(null)) ? 536870912 : 268435456;
        }
        // Nine slots are tested. 0x12492493 against 0x12492492 skips the body only when bit 0 is
        // clear and every slot holds 2.
        if (composer.O(dirtyAll & 1, (0x12492493 & dirtyAll) != 306783378)) {
            // Defaults are applied before validateLines, so a defaulted minLines of 1 is what gets
            // checked.
            if (defaultOverflow != 0) {
                overflow = 1;
            }
            if (defaultSoftWrap != 0) {
                softWrap = true;
            }
            if (defaultMinLines != 0) {
                minLines = 1;
            }
            validateLines(minLines, maxLines);
            if (composer.consume(SelectionLocals.LocalSelectionRegistrar) != null) {
                Log2.illegalState();
                return;
            }
            composer.X(356914239);
            composer.p(false);
            FontLoader fontResolver = (FontLoader) composer.consume(UiCompositionLocals.LocalFontFamilyResolver);
            // The executor is read from a composition local. When it holds null, no background
            // task is queued.
            Executor executor = (Executor) composer.consume(BackgroundTextMeasurement.localExecutor);
            // The background task is only a side job. Layout below runs whether it is submitted,
            // rejected or skipped.
            if (executor != null && BackgroundTextMeasurement.shouldPrefetch(text.length())) {
                composer.X(1254298614);
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(UiCompositionLocals.LocalLayoutDirection);
                Density density = (Density) composer.consume(UiCompositionLocals.LocalDensity);
                try {
                    executor.execute(new BackgroundMeasureTask(style, layoutDirection, text, density, fontResolver, (byte) 0));
                } catch (RejectedExecutionException e) {
                    // The background task is skipped when the executor rejects it.
                }
                composer.p(false);
            } else {
                composer.X(1255914055);
                composer.p(false);
            }
            composer.X(357875859);
            composer.p(false);
            // The element receives the defaulted overflow, softWrap and minLines whenever their
            // default bits are set, not the raw arguments.
            Modifier layoutModifier = modifier.then(new TextStringSimpleElement(text, style, fontResolver, overflow, softWrap, maxLines, minLines));
            EmptyMeasurePolicy measurePolicy = EmptyMeasurePolicy.INSTANCE;
            int hash = Long.hashCode(composer.T);
            Modifier materialized = LayoutUtils.materialize(composer, layoutModifier);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(UiNodeOps.setMeasurePolicy, composer, measurePolicy);
            StateFactory.set(UiNodeOps.setLocals, composer, locals);
            StateFactory.apply(UiNodeOps.applyKeyHash, composer);
            StateFactory.set(UiNodeOps.setModifier, composer, materialized);
            Integer hashKey = hash;
            StateFactory.set(UiNodeOps.setKeyHash, composer, hashKey);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // overflow, softWrap and minLines hold their defaulted values when the body ran and
            // the original arguments when it was skipped. changed and defaults are passed
            // untouched.
            scope.block = new BasicTextRestart(text, modifier, style, overflow, softWrap, maxLines, minLines, changed, defaults);
        }
    }

    /**
     * Resumes delegate with task's final outcome. takeState() is called once, and its state
     * becomes either a Failure or the successful value. With undispatched false, the result goes
     * straight to delegate.resumeWith. With undispatched true, delegate must be a
     * DispatchedContinuation, and its inner continuation is resumed inside that continuation's
     * thread context.
     */
    public static final void resumeTask(CancellableContinuationImpl task, Continuation delegate, boolean undispatched) {
        Object state = task.takeState();
        Throwable exception = task.getExceptionalResult(state);
        Object result;
        // A failure from getExceptionalResult(state) is wrapped in Failure rather than passed to getSuccessfulResult.
        if (exception != null) {
            result = new Failure(exception);
        } else {
            result = task.getSuccessfulResult(state);
        }
        // In the undispatched path the context is updated around resumeWith(result) and restored
        // afterwards. Restoration is skipped only when completion exists and clearThreadContext() is false, on
        // success and on throw alike.
        if (undispatched) {
            // delegate.getClass() throws NullPointerException for null. The cast throws
            // ClassCastException for any type other than DispatchedContinuation.
            delegate.getClass();
            DispatchedContinuation continuation = (DispatchedContinuation) delegate;
            Continuation<Object> inner = continuation.continuation;
            Object countOrElement = continuation.countOrElement;
            CoroutineContext context = inner.getContext();
            Object oldValue = ThreadContext.updateThreadContext(context, countOrElement);
            UndispatchedCompletion completion;
            // When updateThreadContext returns the NO_THREAD_ELEMENTS marker, no
            // UndispatchedCompletion is looked up. A null completion always leads to restoration
            // below.
            if (oldValue != ThreadContext.NO_THREAD_ELEMENTS) {
                completion = UndispatchedCompletion.updateUndispatchedCompletion(inner, context, oldValue);
            } else {
                completion = null;
            }
            try {
                inner.resumeWith(result);
            } catch (Throwable e) {
                if (completion == null || completion.clearThreadContext()) {
                    ThreadContext.restoreThreadContext(context, oldValue);
                }
                throw e;
            }
            if (completion != null && !completion.clearThreadContext()) {
                return;
            }
            ThreadContext.restoreThreadContext(context, oldValue);
            return;
        }
        delegate.resumeWith(result);
    }

    /**
     * Composes one option chip. The label slot honours presets in changed, enabled can be
     * defaulted by bit 4 of defaults, and on and onClick are always compared. on selects
     * RowStyle.On or RowStyle.Plain for the chip.
     */
    public static final void optionRow(String label, boolean on, boolean enabled, Function0 onClick, Composer composer, int changed,
            int defaults) {
        composer.Y(248693736);
        // Only label honours a preset slot in changed. on and onClick are always compared.
        int dirty = ((changed & 6) == 0 ? changed | (composer.f(label) ? 4 : 2) : changed) | (composer.g(on) ? 32 : 16);
        int defaultEnabled = defaults & 4;
        int dirtyAll = (defaultEnabled != 0 ? dirty | 0x180 : dirty | (composer.g(enabled) ? 256 : 128))
                | (composer.h(onClick) ? 2048 : 1024);
        boolean isEnabled = true;
        // Four slots are tested: 0x493 against 1170 (0x492) skips only when all four hold 2 and
        // bit 0 is clear.
        if (composer.O(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            if (defaultEnabled == 0) {
                isEnabled = enabled;
            }
            // The flags move slots to Chips.chip's parameter positions. label stays in slot 0,
            // onClick moves from slot 3 to slot 4 with << 3, and enabled moves from slot 2 to slot
            // 5 with << 9. The trailing 10 is passed unchanged.
            Chips.chip(label, null, on ? RowStyle.On : RowStyle.Plain, null, onClick, isEnabled, composer,
                    dirtyAll & 0xe | dirtyAll << 3 & 0xe000 | dirtyAll << 9 & 0x70000, 10);
        } else {
            composer.R();
            // On skip, the restart keeps the caller's enabled, not the default.
            isEnabled = enabled;
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new OptionRowRestart(label, on, isEnabled, onClick, changed, defaults);
        }
    }

    /**
     * Runs block as a BlockingCoroutine on the current thread and returns its result, blocking
     * until the coroutine's state is no longer Incomplete. A context without an interceptor gets
     * the thread's event loop added. In both branches, Dispatchers.getDefault() is added when the
     * folded context still has no interceptor. Any Throwable, including one stored as
     * CompletedExceptionally, leaves through sneakyThrow unchanged.
     */
    public static final Object blockUntilDone(CoroutineContext context, Function2 block) {
        try {
            CoroutineContext.Key dispatcherKey = ContinuationInterceptor.Key;
            ContinuationInterceptor dispatcher = (ContinuationInterceptor) context.get(dispatcherKey);
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            EventLoop eventLoop;
            CoroutineContext newContext;
            if (dispatcher == null) {
                eventLoop = ThreadEventLoop.getEventLoop();
                newContext = Coroutines.foldCopies(emptyContext, context.plus(eventLoop), true);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                // The default dispatcher is added only when the assembled context carries no
                // dispatcher of its own.
                if (newContext != defaultDispatcher && newContext.get(dispatcherKey) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            } else {
                eventLoop = ThreadEventLoop.ref.get();
                newContext = Coroutines.foldCopies(emptyContext, context, true);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                if (newContext != defaultDispatcher && newContext.get(dispatcherKey) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            }
            BlockingCoroutine coroutine = new BlockingCoroutine(newContext, Thread.currentThread(), eventLoop);
            // The coroutine is both the receiver and the completion. CoroutineStart.DEFAULT
            // schedules block rather than running it inline.
            coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
            EventLoop loop = coroutine.eventLoop;
            if (loop != null) {
                int eventLoopKey = EventLoop.EVENT_LOOP_KEY;
                // incrementUseCount(false) is paired with decrementUseCount(false) in the finally block, so the loop count is
                // restored even if waiting throws.
                loop.incrementUseCount(false);
            }
            try {
                while (true) {
                    // Parks for the event loop's next deadline, or indefinitely with no loop, and
                    // wakes again whenever the coroutine's state changes.
                    long parkNanos = loop != null ? loop.processNextEvent() : Long.MAX_VALUE;
                    // The loop ends once getState() no longer holds an Incomplete. An interrupt is forwarded
                    // through cancelCoroutine and waiting continues until that happens.
                    if (!(coroutine.getState() instanceof Incomplete)) {
                        break;
                    }
                    // LockSupport.parkNanos records coroutine as the blocker object, so thread
                    // dumps name what this thread waits on. A wake-up can be spurious, and the
                    // loop handles that by testing the state again.
                    LockSupport.parkNanos(coroutine, parkNanos);
                    if (Thread.interrupted()) {
                        coroutine.cancelCoroutine(new InterruptedException());
                    }
                }
            } finally {
                if (loop != null) {
                    int eventLoopKey = EventLoop.EVENT_LOOP_KEY;
                    loop.decrementUseCount(false);
                }
            }
            Object result = JobStates.unboxState(coroutine.getState());
            CompletedExceptionally failure;
            if (result instanceof CompletedExceptionally) {
                failure = (CompletedExceptionally) result;
            } else {
                failure = null;
            }
            // A failure result is thrown as its stored exception. Anything else is returned as the
            // value.
            if (failure != null) {
                throw failure.cause;
            }
            return result;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Composes the start form. While state.pickingProject is set, only projectPicker is shown.
     * Otherwise a kind selector is followed by the task form for ordinal 0 or the workflow form
     * for ordinal 1, each ending with error hints and action buttons. Remembered lambdas and text
     * states are rebuilt when onEvent's slot reads 32 or when the form's identifying fields
     * change.
     */
    public static final void startForm(StartFormState state, Function1 onEvent, Function1 onStarted, Composer composer, int changed) {
        // state.getClass() and onEvent.getClass() throw NullPointerException for null arguments
        // before anything is composed.
        state.getClass();
        String error = state.error;
        int version = state.version;
        int id = state.id;
        StartKind kind = state.kind;
        onEvent.getClass();
        composer.Y(-1540382326);
        // Unlike most composables here, no slot honours a preset in changed. state, onEvent and
        // onStarted are always compared, and the results are ORed over changed.
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onEvent) ? 32 : 16) | (composer.h(onStarted) ? 256 : 128);
        // 0x93 tests bit 0 and the test bits of the first three slots. 146 is 0x92, so the body is
        // skipped only when all three slots read 2 and bit 0 is clear.
        if (composer.O(dirty & 1, (dirty & 0x93) != 146)) {
            // While a project is being picked, only the picker is shown. Its own restart lambda is
            // registered and the form is skipped.
            if (state.pickingProject) {
                composer.X(-2099163585);
                projectPicker(state, onEvent, composer, dirty & 0x7e);
                composer.p(false);
                RecomposeScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.block = new StartFormRestart(state, onEvent, onStarted, changed, (byte) 1);
                    return;
                }
                return;
            }
            composer.X(-2099108808);
            composer.p(false);
            AppSpacing spacing = AppTheme.spacing;
            EnumEntryList kinds;
            // Labels follow StartKind.ENTRIES order, so the kind's ordinal indexes its own label
            // in the segmented picker.
            ArrayList labels = new ArrayList<>(CollectionUtils.sizeOrDefault(kinds = StartKind.ENTRIES, 10));
            EntryIterator iterator = new EntryIterator(kinds, (byte) 0);
            while (iterator.hasNext()) {
                labels.add(((StartKind) iterator.next()).label);
            }
            int ordinal = kind.ordinal();
            int eventChanged = dirty & 0x70;
            // 32 is the onEvent slot's 4 value. The kind lambda is therefore rebuilt exactly when
            // that slot reads 4 or nothing is cached.
            int kindInvalid = eventChanged == 32 ? 1 : 0;
            Object kindCached = composer.L();
            EmptyMarker empty = Composer.EMPTY;
            if (kindInvalid != 0 || kindCached == empty) {
                kindCached = new EventLambda(onEvent, (byte) 1);
                composer.h0(kindCached);
            }
            Pickers.segmented(labels, ordinal, (Function1) kindCached, null, composer, 0);
            int kindOrdinal = kind.ordinal();
            EmptyModifier base = EmptyModifier.INSTANCE;
            List emptyList = CollectionsKt.emptyList();
            // Ordinal 0 is the task form and 1 the workflow form. Any other kind calls Preconditions.noWhenBranch() and
            // returns without registering a restart lambda.
            if (kindOrdinal != 0) {
                if (kindOrdinal != 1) {
                    composer.X(1456315187);
                    composer.p(false);
                    Preconditions.noWhenBranch();
                    return;
                }
                composer.X(-2097628031);
                Workflow workflow = state.selectedWorkflow();
                String workflowName = state.workflowName;
                // The input text state is reset when id, workflowName or version changes, so
                // switching workflow discards what was typed.
                boolean inputInvalid = composer.d(id) | composer.f(workflowName) | composer.d(version);
                Object inputCached = composer.L();
                if (inputInvalid || inputCached == empty) {
                    inputCached = StateFactory.mutable(state.workflowInput);
                    composer.h0(inputCached);
                }
                StateHolder input = (StateHolder) inputCached;
                FormWidgets.label("Workflow", null, composer, 6);
                // The chip content is remembered under a fixed key. FormCardContent is tagged 0
                // here and 1 in the task branch.
                FormWidgets.chipGroup(null, ComposeUtils.rememberState(1952140347, new FormCardContent(state, onEvent, (byte) 0), composer), composer, 48, 1);
                composer.X(1456368158);
                Iterable workflows = state.workflows;
                ArrayList unavailable = new ArrayList<>();
                // Disabled workflows are kept in list order, and each yields one hint line in that
                // order.
                for (Object item : workflows) {
                    if (!((Workflow) item).enabled) {
                        unavailable.add(item);
                    }
                }
                ArrayList reasons = new ArrayList<>(CollectionUtils.sizeOrDefault(unavailable, 10));
                int count = unavailable.size();
                int index = 0;
                while (index < count) {
                    Object element = unavailable.get(index);
                    index++;
                    Workflow blocked = (Workflow) element;
                    String blockedName = blocked.name;
                    String reason = blocked.unavailableReason;
                    // Missing reasons get a default. The first character is lowercased with
                    // Locale.ROOT so it reads after "name: ", for example "Build: it cannot start
                    // now."
                    if (reason == null) {
                        reason = "it cannot start now.";
                    }
                    if (reason.length() > 0) {
                        String first = String.valueOf(reason.charAt(0));
                        first.getClass();
                        String lower = first.toLowerCase(Locale.ROOT);
                        lower.getClass();
                        reason = lower + reason.substring(1);
                    }
                    reasons.add(blockedName + ": " + reason);
                }
                int reasonCount = reasons.size();
                int reasonIndex = 0;
                while (reasonIndex < reasonCount) {
                    Object element = reasons.get(reasonIndex);
                    reasonIndex++;
                    hint((String) element, false, composer, 0, 2);
                }
                composer.p(false);
                String inputTitle;
                if (workflow != null) {
                    WorkflowInput titleSpec = workflow.input;
                    if (titleSpec != null) {
                        inputTitle = titleSpec.label;
                        if (inputTitle != null) {
                            // The title treats only an empty label as missing, while the field
                            // label below uses StringsKt.isBlank. The two can differ for the same label.
                            if (inputTitle.length() == 0) {
                                inputTitle = null;
                            }
                            if (inputTitle == null) {
                                inputTitle = "What";
                            }
                        } else {
                            inputTitle = "What";
                        }
                    } else {
                        inputTitle = "What";
                    }
                } else {
                    inputTitle = "What";
                }
                FormWidgets.label(inputTitle, null, composer, 0);
                String inputValue = (String) input.getValue();
                boolean changeInvalid = composer.f(input) | eventChanged == 32;
                Object changeCached = composer.L();
                if (changeInvalid || changeCached == empty) {
                    changeCached = new TextChangeLambda(onEvent, input, (byte) 0);
                    composer.h0(changeCached);
                }
                Function1 onInputChange = (Function1) changeCached;
                WorkflowInput placeholderSpec;
                String placeholder;
                // The placeholder is null when no workflow is selected or the selected workflow
                // has no input spec.
                if (workflow != null && (placeholderSpec = workflow.input) != null) {
                    placeholder = placeholderSpec.placeholder;
                } else {
                    placeholder = null;
                }
                String fieldLabel;
                if (workflow != null) {
                    WorkflowInput labelSpec = workflow.input;
                    if (labelSpec != null) {
                        fieldLabel = labelSpec.label;
                        if (fieldLabel != null) {
                            if (StringsKt.isBlank(fieldLabel)) {
                                fieldLabel = null;
                            }
                            if (fieldLabel == null) {
                                fieldLabel = "What";
                            }
                        } else {
                            fieldLabel = "What";
                        }
                    } else {
                        fieldLabel = "What";
                    }
                } else {
                    fieldLabel = "What";
                }
                FormWidgets.textField(inputValue, onInputChange, null, placeholder, fieldLabel, composer, 0, 4);
                FormWidgets.label("Project", null, composer, 6);
                String project = state.workflowProject;
                Workflow selected = state.selectedWorkflow();
                List allowed;
                if (selected != null) {
                    allowed = selected.projects;
                } else {
                    allowed = null;
                }
                // The selected workflow's projects list is passed. An empty list is passed instead
                // when no workflow is selected or its list is null.
                List options = state.projectOptions(project, allowed != null ? allowed : emptyList);
                String chosenProject = state.workflowProject;
                Workflow current = state.selectedWorkflow();
                Collection restricted;
                if (current != null) {
                    restricted = current.projects;
                } else {
                    restricted = null;
                }
                // Project choice stays enabled only when the selected workflow has no project
                // list, or an empty one.
                projectChoices(options, chosenProject, restricted == null || restricted.isEmpty(), onEvent, composer,
                        dirty << 6 & 0x1c00);
                FormWidgets.label("Questions on the way", null, composer, 6);
                List modes = CollectionsKt.listOf(new String[]{"Ask me", "Autopilot"});
                // Autopilot maps to index 1 and Ask me to index 0, matching the order in modes.
                int mode = state.autopilot ? 1 : 0;
                int modeInvalid = eventChanged == 32 ? 1 : 0;
                Object modeCached = composer.L();
                if (modeInvalid != 0 || modeCached == empty) {
                    modeCached = new EventLambda(onEvent, (byte) 0);
                    composer.h0(modeCached);
                }
                Pickers.segmented(modes, mode, (Function1) modeCached, null, composer, 6);
                Project active = state.activeProject();
                String running;
                if (active != null) {
                    RunningTask task = active.running;
                    String taskTitle;
                    if (task != null) {
                        taskTitle = task.title;
                    } else {
                        taskTitle = null;
                    }
                    // With no running task the prefix is empty. The place shown is the project
                    // name, or its id when the name is empty.
                    String prefix = taskTitle == null ? "" : taskTitle;
                    String activeName = active.name;
                    String where = activeName.length() == 0 ? active.id : activeName;
                    // Example: task Deploy on a project with an empty name and id p1 gives "Deploy
                    // is running on p1".
                    running = new StringBuilder(prefix).append(" is running on ").append((Object) where).toString();
                } else {
                    running = null;
                }
                hint(running, false, composer, 0, 2);
                // The error hint passes error true with defaults 0, and hint renders nothing when
                // the error is null.
                hint(error, true, composer, 48, 0);
                spacing.getClass();
                // FormButtons is built here as (onStarted, onEvent, state). The task branch below
                // builds it as (onStarted, state, onEvent).
                FormWidgets.actions(ComposeUtils.padEachOrZero(base, 0.0F, 16.0F, 0.0F, 0.0F, 13), ComposeUtils.rememberState(1479743797, new FormButtons(onStarted, onEvent, state),
                        composer), composer, 48, 0);
                composer.p(false);
            } else {
                composer.X(-2098871658);
                // The task text resets when id or version changes. Unlike the workflow input,
                // workflowName plays no part here.
                boolean textInvalid = composer.d(id) | composer.d(version);
                Object textCached = composer.L();
                if (textInvalid || textCached == empty) {
                    textCached = StateFactory.mutable(state.taskText);
                    composer.h0(textCached);
                }
                StateHolder taskText = (StateHolder) textCached;
                FormWidgets.label("What", null, composer, 6);
                String textValue = (String) taskText.getValue();
                boolean changeInvalid = composer.f(taskText) | eventChanged == 32;
                Object changeCached = composer.L();
                if (changeInvalid || changeCached == empty) {
                    changeCached = new TextChangeLambda(onEvent, taskText, (byte) 2);
                    composer.h0(changeCached);
                }
                FormWidgets.textField(textValue, (Function1) changeCached, null, "What needs to be done", null, composer, 3072, 20);
                FormWidgets.label("Project", null, composer, 6);
                // dirty << 6 & 0x1c00 moves onEvent from slot 1 to slot 3, its position in
                // projectChoices. 0x180 marks the constant true in the enabled slot as settled.
                projectChoices(state.projectOptions(state.taskProject, emptyList), state.taskProject, true, onEvent, composer,
                        dirty << 6 & 0x1c00 | 0x180);
                FormWidgets.label("Who takes it", null, composer, 6);
                FormWidgets.chipGroup(null, ComposeUtils.rememberState(1358442436, new FormCardContent(state, onEvent, (byte) 1), composer), composer, 48, 1);
                hint(error, true, composer, 48, 0);
                spacing.getClass();
                FormWidgets.actions(ComposeUtils.padEachOrZero(base, 0.0F, 16.0F, 0.0F, 0.0F, 13), ComposeUtils.rememberState(678622014, new FormButtons(onStarted, state, onEvent),
                        composer), composer, 48, 0);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        // The picker branch returned earlier with its own StartFormRestart tagged 1. This one is
        // tagged 0.
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StartFormRestart(state, onEvent, onStarted, changed, (byte) 0);
        }
    }

    /**
     * Shares upstream into a new MutableStateFlow by launching a SharingCoroutine in scope, and
     * returns that state paired with the launched job. A channel flow that yields a source from
     * dropChannelOperators is unwrapped, so the source runs under the fused flow's context.
     */
    public static final ReadonlyStateFlow launchShared(Flow upstream, CoroutineScope scope, SharingStarted started, Object initialValue) {
        kotlinx.coroutines.channels.Channel.Factory.getClass();
        BufferOverflow defaultBuffer = BufferOverflow.SUSPEND;
        SharingConfig config;
        resolved: {
            // A fused upstream with a non-null source is unwrapped so its own context is reused.
            // Anything else runs with EmptyCoroutineContext.
            if (upstream instanceof ChannelFlow) {
                ChannelFlow fused = (ChannelFlow) upstream;
                Flow source = fused.dropChannelOperators();
                if (source != null) {
                    config = new SharingConfig(source, fused.context, (byte) 15);
                    break resolved;
                }
            }
            config = new SharingConfig(upstream, EmptyCoroutineContext.INSTANCE, (byte) 15);
        }
        // The state starts at initialValue, and the same value is also handed to the sharing
        // coroutine.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(initialValue);
        CoroutineContext context = (CoroutineContext) config.context;
        Flow upstreamFlow = (Flow) config.upstream;
        // Starting with Eagerly launches with DEFAULT start, and every other strategy launches
        // UNDISPATCHED.
        Job job = BuildersKt.launch(scope, context, started.equals(SharingStarted.Companion.getEagerly()) ? CoroutineStart.DEFAULT : CoroutineStart.UNDISPATCHED,
                new SharingCoroutine(started, upstreamFlow, state, initialValue, null));
        return new ReadonlyStateFlow(state, job);
    }

    /**
     * Wraps kind in an InlinePrimitiveSerializer and gives the descriptor the name name. Each call
     * builds new objects.
     */
    public static final InlineClassDescriptor descriptorOf(KSerializer kind, String name) {
        return new InlineClassDescriptor(name, new InlinePrimitiveSerializer(kind));
    }

    /**
     * Packs the other eleven arguments into one TextAnnotatedStringElement and appends it after
     * EmptyModifier.INSTANCE. basicAnnotatedText and layoutAnnotatedText both build their node
     * modifier here.
     */
    public static final Modifier textModifier(Modifier modifier, AnnotatedText text, TypeStyle style, Function1 onTextLayout, int overflow, boolean softWrap,
            int maxLines, int minLines, FontLoader fontResolver, List placeholders, Function1 onPlaceholderLayout, Function1 layoutCallback) {
        TextAnnotatedStringElement element = new TextAnnotatedStringElement(text, style, fontResolver, onTextLayout, overflow, softWrap, maxLines, minLines, placeholders,
                onPlaceholderLayout, layoutCallback);
        return modifier.then(EmptyModifier.INSTANCE).then(element);
    }

    /**
     * Composes annotated text that has links or inline content. It remembers a TextLinkScope when
     * links exist, a text provider, and optional placeholder state and callbacks. It then builds
     * the node modifier through textModifier with a measure policy chosen by hasInlineContent, and
     * emits the node with link composables and inline children inside. Remembered values are
     * rebuilt only when their dirty slot or the object they wrap changes.
     */
    public static final void layoutAnnotatedText(Modifier modifier, AnnotatedText text, Function1 onTextLayout, boolean hasInlineContent,
            Map inlineContent, TypeStyle style, int overflow, boolean softWrap, int maxLines, int minLines, FontLoader fontResolver,
            Function1 layoutCallback, Composer composer, int changed, int changed1) {
        composer.Y(-2118572703);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(text) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.h(onTextLayout) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.g(hasInlineContent) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.h(inlineContent) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(style) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.d(overflow) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composer.g(softWrap) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composer.d(maxLines) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composer.d(minLines) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.h(fontResolver) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.h(null) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composer.h(null) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composer.h(layoutCallback) ? 2048 : 1024;
        }
        // Slot four of dirty1 describes a null argument. Bit 0x8000 of changed1 picks composer.h
        // over composer.f for it.
        int dirty1All = (changed1 & 0x6000) == 0
                ? dirty1 | (((0x8000 & changed1) == 0 ? composer.f(null) : composer.h(null)) ? 16384 : 8192)
                : dirty1;
        // Skips only when all ten dirty slots and four dirty1 slots hold 2 and bit 0 is clear.
        // 9362 is 0x2492.
        if (composer.O(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1All & 0x2493) != 9362)) {
            // hasLinks decides whether a TextLinkScope is remembered. The text provider choice
            // below repeats the same TextLinks.hasLinks test on the same text.
            boolean hasLinks = TextLinks.hasLinks(text);
            EmptyMarker empty = Composer.EMPTY;
            TextLinkScope linkController;
            if (hasLinks) {
                composer.X(145641571);
                // The link controller is recreated only when the text slot reads 4 (0x70 == 32
                // after shifting), or on first composition.
                int invalid = (dirty & 0x70) == 32 ? 1 : 0;
                Object cached = composer.L();
                if (invalid != 0 || cached == empty) {
                    cached = new TextLinkScope(text);
                    composer.h0(cached);
                }
                linkController = (TextLinkScope) cached;
                composer.p(false);
            } else {
                composer.X(145707228);
                composer.p(false);
                linkController = null;
            }
            Function0 textProvider;
            if (TextLinks.hasLinks(text)) {
                composer.X(145905443);
                boolean invalid = (dirty & 0x70) == 32 | composer.f(linkController);
                Object cached = composer.L();
                if (invalid || cached == empty) {
                    cached = new LinkTextProvider(linkController, text, (byte) 6);
                    composer.h0(cached);
                }
                textProvider = (Function0) cached;
                composer.p(false);
            } else {
                composer.X(146002721);
                int invalid = (dirty & 0x70) == 32 ? 1 : 0;
                Object cached = composer.L();
                if (invalid != 0 || cached == empty) {
                    cached = new PlainTextProvider(text, (byte) 4);
                    composer.h0(cached);
                }
                textProvider = (Function0) cached;
                composer.p(false);
            }
            Pair placeholders;
            Function1 onPlaceholderLayout;
            if (hasInlineContent) {
                if (inlineContent != null) {
                    Pair emptyInline = CoreText.emptyInlineContent;
                    if (!inlineContent.isEmpty()) {
                        int length = text.text.length();
                        List annotations = text.annotations;
                        List inlineRanges;
                        if (annotations != null) {
                            int capacity = annotations.size();
                            ArrayList ranges = new ArrayList<>(capacity);
                            inlineRanges = ranges;
                            int annotationCount = annotations.size();
                            for (int index = 0; index < annotationCount; index++) {
                                Range range = (Range) annotations.get(index);
                                Object item = range.getItem();
                                int end = range.getEnd();
                                int start = range.getStart();
                                String tag = range.getTag();
                                // This filter matches basicAnnotatedText's inline test, so the two
                                // methods agree on which annotations count as inline.
                                if (item instanceof StringAnnotation && "androidx.compose.foundation.text.inlineContent".equals(tag)
                                        && AnnotatedRanges.intersect(0, length, start, end)) {
                                    Object annotation = range.getItem();
                                    annotation.getClass();
                                    String alternate = ((StringAnnotation) annotation).getValue();
                                    // Each kept range carries the annotation's string value as its
                                    // item, together with the original start, end and tag.
                                    ranges.add(new Range(alternate, start, end, tag));
                                }
                            }
                        } else {
                            inlineRanges = CollectionsKt.emptyList();
                        }
                        ArrayList placeholderList = new ArrayList<>();
                        ArrayList contentList = new ArrayList<>();
                        int rangeCount = inlineRanges.size();
                        for (int index = 0; index < rangeCount; index++) {
                            if (inlineContent.get(((Range) inlineRanges.get(index)).getItem()) != null) {
                                Log2.illegalState();
                                return;
                            }
                        }
                        placeholders = new Pair(placeholderList, contentList);
                    } else {
                        placeholders = CoreText.emptyInlineContent;
                    }
                } else {
                    placeholders = CoreText.emptyInlineContent;
                }
                onPlaceholderLayout = null;
            } else {
                onPlaceholderLayout = null;
                // Without inline content both halves are null, so inlineData stays null and no
                // inline children are composed at the end.
                placeholders = new Pair(null, null);
            }
            List placeholderData = (List) placeholders.getFirst();
            List inlineData = (List) placeholders.getSecond();
            StateHolder layoutState;
            if (hasInlineContent) {
                composer.X(146318828);
                Object cached = composer.L();
                // Only EMPTY triggers creation, so the placeholder layout state is made once and
                // kept across recompositions whatever else changes.
                if (cached == empty) {
                    cached = StateFactory.mutable(null);
                    composer.h0(cached);
                }
                layoutState = (StateHolder) cached;
                composer.p(false);
            } else {
                composer.X(146406588);
                composer.p(false);
                layoutState = null;
            }
            if (hasInlineContent) {
                composer.X(146499837);
                // The setter is rebuilt when composer.f returns true for layoutState, so it always
                // writes into the current state holder.
                boolean invalid = composer.f(layoutState);
                Object cached = composer.L();
                if (invalid || cached == empty) {
                    cached = new StateValueSetter(layoutState, (byte) 2);
                    composer.h0(cached);
                }
                onPlaceholderLayout = (Function1) cached;
                composer.p(false);
            } else {
                composer.X(146571260);
                composer.p(false);
            }
            // The text slot shifted to bits 1..3 is what CoreText.inlineChildren receives as its changed flags.
            int textChanged = dirty >> 3 & 0xe;
            BackgroundTextMeasurement.measure(text, style, fontResolver, placeholderData, composer);
            // The node modifier uses the provider's output rather than text. The background
            // measure above and the inline children below use text directly.
            AnnotatedText displayed = (AnnotatedText) textProvider.invoke();
            // The layout callback is rebuilt when the controller changes or the onTextLayout slot
            // reads 4.
            boolean layoutInvalid = composer.h(linkController) | (dirty & 0x380) == 256;
            Object layoutCached = composer.L();
            if (layoutInvalid || layoutCached == empty) {
                layoutCached = new LinkLayoutCallback(linkController, onTextLayout, (byte) 0);
                composer.h0(layoutCached);
            }
            Modifier layoutModifier = textModifier(modifier, displayed, style, (Function1) layoutCached, overflow, softWrap, maxLines,
                    minLines, fontResolver, placeholderData, onPlaceholderLayout, layoutCallback);
            Object measurePolicy;
            // Without inline content the measure policy gets only the link check. With it, the
            // policy also reads the placeholder state written by onPlaceholderLayout.
            if (!hasInlineContent) {
                composer.X(147750935);
                boolean invalid = composer.h(linkController);
                Object cached = composer.L();
                if (invalid || cached == empty) {
                    cached = new LinkMeasureCheck(linkController, (byte) 0);
                    composer.h0(cached);
                }
                Function0 shouldMeasureLinks = (Function0) cached;
                measurePolicy = new LinksTextMeasurePolicy(shouldMeasureLinks);
                composer.p(false);
            } else {
                composer.X(147927697);
                boolean invalid = composer.h(linkController);
                Object cached = composer.L();
                if (invalid || cached == empty) {
                    cached = new LinkMeasureCheck(linkController, (byte) 1);
                    composer.h0(cached);
                }
                Function0 shouldMeasureLinks = (Function0) cached;
                boolean stateInvalid = composer.f(layoutState);
                Object stateCached = composer.L();
                if (stateInvalid || stateCached == empty) {
                    stateCached = new StateValueGetter(layoutState, (byte) 2);
                    composer.h0(stateCached);
                }
                Function0 placeholderProvider = (Function0) stateCached;
                measurePolicy = new TextMeasurePolicy(shouldMeasureLinks, placeholderProvider, (byte) 1);
                composer.p(false);
            }
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, layoutModifier);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(UiNodeOps.setMeasurePolicy, composer, measurePolicy);
            StateFactory.set(UiNodeOps.setLocals, composer, locals);
            // Here the key hash is set before applyKeyHash runs, the reverse of the order in
            // basicAnnotatedText and basicText.
            Integer hashKey = hash;
            StateFactory.set(UiNodeOps.setKeyHash, composer, hashKey);
            StateFactory.apply(UiNodeOps.applyKeyHash, composer);
            StateFactory.set(UiNodeOps.setModifier, composer, materialized);
            // The two group keys keep the link and no-link branches in separate groups, so
            // switching between them does not reuse the other branch's slots.
            if (linkController == null) {
                composer.X(-433557001);
            } else {
                composer.X(-291080374);
                // The link composables are composed inside the node just opened, with 0 passed as
                // their changed value.
                linkController.linksComposables(0, composer);
            }
            composer.p(false);
            if (inlineData == null) {
                composer.X(-433506223);
                composer.p(false);
            } else {
                composer.X(-433506222);
                // inlineChildren receives the original text and the content list, together with
                // textChanged.
                CoreText.inlineChildren(text, inlineData, composer, textChanged);
                composer.p(false);
            }
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new LayoutAnnotatedTextRestart(modifier, text, onTextLayout, hasInlineContent, inlineContent, style, overflow, softWrap, maxLines,
                    minLines, fontResolver, layoutCallback, changed, changed1);
        }
    }

    /**
     * Builds a trace from group up to the root. Each group on the path is passed to processEdge
     * with its key, its object key or Composer.EMPTY, its source information and a child key, and
     * the collector's trace list is returned. Example: for group 7 under group 2 under the root, a
     * record goes out for 7 with key, then one for 2 with 7's anchor.
     */
    public static final ArrayList collectChildren(SlotReader reader, int group, Integer key) {
        Object childKey = key;
        ComposeStackTraceBuilder collector = new SlotTraceBuilder(reader);
        int parent = reader.parent(group);
        SlotAnchor anchor = reader.anchor(group);
        // Walks from the starting group up to the root. Each step records the previous group's
        // anchor as the key of the next record.
        while (group >= 0) {
            Object data = reader.hasObjectKey(group) ? reader.groupObjectKey(reader.groups, group) : Composer.EMPTY;
            collector.processEdge(reader.groupKey(group), data, reader.table.sourceInformationOf(group), childKey);
            if (parent >= 0) {
                SlotAnchor parentAnchor = reader.anchor(parent);
                int grandParent = reader.parent(parent);
                SlotAnchor previous = anchor;
                anchor = parentAnchor;
                group = parent;
                parent = grandParent;
                childKey = previous;
                continue;
            }
            // Reached only when parent is negative. group takes that negative value, so the loop
            // ends after this pass.
            group = parent;
            childKey = anchor;
        }
        return (ArrayList) collector.trace;
    }

    /**
     * Composes one line of small text with padding, colored as an error or as secondary text. A
     * null text emits nothing. text is always compared, error can be defaulted to false by bit 2
     * of defaults, and 0x13 against 18 tests the first two slots.
     */
    public static final void hint(String text, boolean error, Composer composer, int changed, int defaults) {
        composer.Y(-1249681631);
        // text ignores presets in changed and is always compared.
        int dirty = changed | (composer.f(text) ? 4 : 2);
        int defaultError = defaults & 2;
        // Defaults bit 2 forces error to false before rendering.
        if (defaultError != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.g(error) ? 32 : 16;
        }
        RecomposeScope scope;
        HintRestart restart;
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            if (defaultError != 0) {
                error = false;
            }
            // A null text renders nothing but still registers a restart lambda, so the hint can
            // appear on a later recomposition.
            if (text == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    // The null-text exit stores a HintRestart tagged 0. The normal exit below uses
                    // tag 1.
                    restart = new HintRestart(text, error, changed, defaults, (byte) 0);
                    scope.block = restart;
                    return;
                }
                return;
            }
            TypeStyle style = AppTheme.typography.small;
            AppColors colors = AppTheme.colors;
            // error picks colors.error and otherwise colors.textSecondary. The small typography
            // style is used in both cases.
            long color = error ? colors.error : colors.textSecondary;
            AppTheme.spacing.getClass();
            Texts.text(text, ComposeUtils.padEachOrZero(EmptyModifier.INSTANCE, 0.0F, 10.0F, 0.0F, 0.0F, 13), color, 0L, 0L, null, 0L, 0, false, 0, 0, style, composer,
                    dirty & 0xe, 0, 131064);
        } else {
            composer.R();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new HintRestart(text, error, changed, defaults, (byte) 1);
        scope.block = restart;
    }

    /**
     * Writes profiles to out in the layout for version. It returns true, or false with nothing
     * written for an unrecognised version. V015_S builds three size-checked sections (header,
     * lines, methods), then writes a section table and the payloads. V010_P and V009_O_MR1 write a
     * compressed buildProfile body. V005_O and V001_N write uncompressed records directly.
     */
    public static boolean writeProfile(ByteArrayOutputStream out, byte[] version, DexProfileData[] profiles) {
        try {
            byte[] compactVersion = ProfileVersion.V001_N;
            byte[] pairedVersion = ProfileVersion.V005_O;
            byte[] sectionedVersion = ProfileVersion.V015_S;
            if (Arrays.equals(version, sectionedVersion)) {
                ArrayList sections = new ArrayList<>(3);
                ArrayList payloads = new ArrayList<>(3);
                WritableFileSection headerSection;
                try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                    // The count is written first, which is the 2 that expected starts at.
                    ProfileEncoding.writeUInt16(buffer, profiles.length);
                    // The header section starts at 2 and adds 14 per profile plus the key's UTF-8
                    // length. The check below throws if the writes disagree, so adding a field
                    // here means adjusting this count.
                    int expected = 2;
                    for (int index = 0; index < profiles.length; index++) {
                        DexProfileData profile = profiles[index];
                        // Each profile header is three 4-width values, a 2-width key length and
                        // the key bytes, which makes up the 14 plus key length counted below.
                        ProfileEncoding.writeUInt(buffer, profile.dexChecksum, 4);
                        ProfileEncoding.writeUInt(buffer, profile.typeIdCount, 4);
                        ProfileEncoding.writeUInt(buffer, profile.numMethodIds, 4);
                        String key = profileKey(profile.apkName, profile.dexName, sectionedVersion);
                        expected += 14;
                        Charset charset = StandardCharsets.UTF_8;
                        int length = key.getBytes(charset).length;
                        ProfileEncoding.writeUInt16(buffer, length);
                        expected += length;
                        // The key is encoded twice, once to count and once to write. Both use
                        // UTF-8, so the counted and written lengths agree.
                        buffer.write(key.getBytes(charset));
                    }
                    byte[] bytes = buffer.toByteArray();
                    if (expected != bytes.length) {
                        String message = "Expected size " + expected + ", does not match actual size " + bytes.length;
                        throw new IllegalStateException(message);
                    }
                    // The header section is stored uncompressed. The line and method sections
                    // below pass true and are compressed when the table is written.
                    headerSection = new WritableFileSection(1, bytes, false);
                }
                sections.add(headerSection);
                WritableFileSection lineSection;
                try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                    int expected = 0;
                    for (int index = 0; index < profiles.length; index++) {
                        DexProfileData profile = profiles[index];
                        // Each line record starts with the profile's position in profiles,
                        // followed by the line count. These two 2-width values are the 4 counted
                        // below.
                        ProfileEncoding.writeUInt16(buffer, index);
                        expected += 4;
                        ProfileEncoding.writeUInt16(buffer, profile.classSetSize);
                        // Counts classSetSize << 1 for the deltas, but the loop writes one delta per entry of
                        // classes. The size check throws unless classes.length equals classSetSize.
                        expected += profile.classSetSize << 1;
                        int[] lines = profile.classes;
                        int previous = 0;
                        for (int line : lines) {
                            // Line offsets are stored as differences from the previous one,
                            // starting from 0. For example, 3, 5, 10 is written as 3, 2, 5.
                            ProfileEncoding.writeUInt16(buffer, line - previous);
                            previous = line;
                        }
                    }
                    byte[] bytes = buffer.toByteArray();
                    if (expected != bytes.length) {
                        String message = "Expected size " + expected + ", does not match actual size " + bytes.length;
                        throw new IllegalStateException(message);
                    }
                    lineSection = new WritableFileSection(3, bytes, true);
                }
                sections.add(lineSection);
                WritableFileSection methodSection;
                try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                    int expected = 0;
                    for (int index = 0; index < profiles.length; index++) {
                        DexProfileData profile = profiles[index];
                        Iterator entries = profile.methods.entrySet().iterator();
                        int flagsCombined = 0;
                        while (entries.hasNext()) {
                            // flagsCombined is the OR of every method's flags in this profile. It
                            // decides how many bitmap planes writeHotBitmap emits.
                            flagsCombined |= ((Integer) ((Map.Entry) entries.next()).getValue()).intValue();
                        }
                        byte[] hotBitmap;
                        try (ByteArrayOutputStream part = new ByteArrayOutputStream()) {
                            // Each part is built in its own buffer first, so its length is known
                            // before the size field is written.
                            writeHotBitmap(part, flagsCombined, profile);
                            hotBitmap = part.toByteArray();
                        }
                        byte[] methodFlags;
                        try (ByteArrayOutputStream part = new ByteArrayOutputStream()) {
                            writeMethodFlags(part, profile);
                            methodFlags = part.toByteArray();
                        }
                        ProfileEncoding.writeUInt16(buffer, index);
                        // size includes 2 for the flagsCombined value written between the length
                        // field and the bitmap. The fixed 6 added to expected covers the index and
                        // the length field.
                        int size = hotBitmap.length + 2 + methodFlags.length;
                        expected += 6;
                        ProfileEncoding.writeUInt(buffer, size, 4);
                        // flagsCombined is written ahead of the bitmap whose plane count it set.
                        ProfileEncoding.writeUInt16(buffer, flagsCombined);
                        buffer.write(hotBitmap);
                        buffer.write(methodFlags);
                        expected += size;
                    }
                    byte[] bytes = buffer.toByteArray();
                    if (expected != bytes.length) {
                        String message = "Expected size " + expected + ", does not match actual size " + bytes.length;
                        throw new IllegalStateException(message);
                    }
                    methodSection = new WritableFileSection(4, bytes, true);
                }
                sections.add(methodSection);
                // Payload offsets start after a 12-byte prefix and one 16-byte table entry per
                // section, so three sections begin at offset 60. Each payload then advances the
                // offset by its written length, compressed or not.
                long offset = 12L + (sections.size() << 4);
                ProfileEncoding.writeUInt(out, sections.size(), 4);
                // Example: the three sections here have types 1, 3 and 4, so the table records ids
                // 0, 2 and 3. The first offset is 60, and each later offset adds the length of the
                // payload before it.
                for (int index = 0; index < sections.size(); index++) {
                    WritableFileSection section = (WritableFileSection) sections.get(index);
                    int type = section.type;
                    byte[] contents = section.contents;
                    int typeId;
                    // Section types 1..5 are written as ids 0..4. Any other type reaches throw
                    // null and fails with a NullPointerException.
                    if (type != 1) {
                        if (type != 2) {
                            if (type != 3) {
                                if (type != 4) {
                                    if (type != 5) {
                                        throw null;
                                    }
                                    typeId = 4;
                                } else {
                                    typeId = 3;
                                }
                            } else {
                                typeId = 2;
                            }
                        } else {
                            typeId = 1;
                        }
                    } else {
                        typeId = 0;
                    }
                    ProfileEncoding.writeUInt(out, typeId, 4);
                    ProfileEncoding.writeUInt(out, offset, 4);
                    int length;
                    // A compressed section records its compressed length and then the raw length.
                    // An uncompressed one records its length and then 0. Payloads are appended
                    // after the whole table, in the same order.
                    if (section.needsCompression) {
                        long uncompressed = contents.length;
                        byte[] compressed = ProfileEncoding.compress(contents);
                        payloads.add(compressed);
                        ProfileEncoding.writeUInt(out, compressed.length, 4);
                        ProfileEncoding.writeUInt(out, uncompressed, 4);
                        length = compressed.length;
                    } else {
                        payloads.add(contents);
                        ProfileEncoding.writeUInt(out, contents.length, 4);
                        ProfileEncoding.writeUInt(out, 0L, 4);
                        length = contents.length;
                    }
                    offset += (long) length;
                }
                for (int index = 0; index < payloads.size(); index++) {
                    out.write((byte[]) payloads.get(index));
                }
            } else {
                byte[] bitmapVersion = ProfileVersion.V010_P;
                if (Arrays.equals(version, bitmapVersion)) {
                    byte[] body = buildProfile(profiles, bitmapVersion);
                    // Writes the dex count, the raw body length, the compressed length, and then
                    // the compressed bytes. readV2 and readProfileV1 read the two lengths in that
                    // same order.
                    ProfileEncoding.writeUInt(out, profiles.length, 1);
                    ProfileEncoding.writeUInt(out, body.length, 4);
                    byte[] compressed = ProfileEncoding.compress(body);
                    ProfileEncoding.writeUInt(out, compressed.length, 4);
                    out.write(compressed);
                    return true;
                }
                if (Arrays.equals(version, pairedVersion)) {
                    ProfileEncoding.writeUInt(out, profiles.length, 1);
                    for (DexProfileData profile : profiles) {
                        // Each method entry writes two values (the index and a 0), which gives the
                        // four bytes per entry counted here.
                        int methodBytes = profile.methods.size() << 2;
                        String key = profileKey(profile.apkName, profile.dexName, pairedVersion);
                        Charset charset = StandardCharsets.UTF_8;
                        ProfileEncoding.writeUInt16(out, key.getBytes(charset).length);
                        // The count written here is classes.length, while the sectioned branch
                        // writes classSetSize.
                        ProfileEncoding.writeUInt16(out, profile.classes.length);
                        ProfileEncoding.writeUInt(out, methodBytes, 4);
                        ProfileEncoding.writeUInt(out, profile.dexChecksum, 4);
                        out.write(key.getBytes(charset));
                        // Method indices and line offsets in this branch are written as stored,
                        // not delta-coded.
                        for (Integer method : profile.methods.keySet()) {
                            // methods is a TreeMap, so keys are written in ascending order.
                            ProfileEncoding.writeUInt16(out, method);
                            ProfileEncoding.writeUInt16(out, 0);
                        }
                        int[] lines = profile.classes;
                        for (int line : lines) {
                            ProfileEncoding.writeUInt16(out, line);
                        }
                    }
                } else {
                    byte[] interleavedVersion = ProfileVersion.V009_O_MR1;
                    if (Arrays.equals(version, interleavedVersion)) {
                        byte[] body = buildProfile(profiles, interleavedVersion);
                        // Same framing as the V010_P branch, with the body built by buildProfile
                        // for the interleaved magic.
                        ProfileEncoding.writeUInt(out, profiles.length, 1);
                        ProfileEncoding.writeUInt(out, body.length, 4);
                        byte[] compressed = ProfileEncoding.compress(body);
                        ProfileEncoding.writeUInt(out, compressed.length, 4);
                        out.write(compressed);
                        return true;
                    }
                    // An unrecognised version writes nothing and returns false. The other branches
                    // return true.
                    if (!Arrays.equals(version, compactVersion)) {
                        return false;
                    }
                    // The compact version writes the profile count through writeUInt16 rather than as a
                    // one-width writeUInt, unlike the paired branch.
                    ProfileEncoding.writeUInt16(out, profiles.length);
                    for (DexProfileData profile : profiles) {
                        String apkName = profile.apkName;
                        TreeMap methods = profile.methods;
                        String key = profileKey(apkName, profile.dexName, compactVersion);
                        Charset charset = StandardCharsets.UTF_8;
                        ProfileEncoding.writeUInt16(out, key.getBytes(charset).length);
                        // This layout writes the method count. The paired branch writes
                        // methods.size() times 4 as a byte size instead.
                        ProfileEncoding.writeUInt16(out, methods.size());
                        ProfileEncoding.writeUInt16(out, profile.classes.length);
                        ProfileEncoding.writeUInt(out, profile.dexChecksum, 4);
                        out.write(key.getBytes(charset));
                        for (Integer method : (Set<Integer>) methods.keySet()) {
                            ProfileEncoding.writeUInt16(out, method);
                        }
                        int[] lines = profile.classes;
                        for (int line : lines) {
                            ProfileEncoding.writeUInt16(out, line);
                        }
                    }
                }
            }
            return true;
        } catch (Throwable thrown) {
            // IOException from the stream helpers and the size-check IllegalStateException both
            // leave here unwrapped. Only an unrecognised version returns false.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Composes the pairing screen. It gets the App container from the application context and
     * builds a factory that can create PairViewModel. It then resolves the view model from the
     * current store owner, collects its state, and passes that state with a remembered onEvent
     * method reference to pairContent. changed is used directly, so the body runs for any non-zero
     * value.
     */
    public static final void pairScreen(int changed, Composer composer) {
        composer.Y(-752979424);
        // Any non-zero changed runs the body. Only 0 is treated as skippable.
        if (composer.O(changed & 1, changed != 0)) {
            Context applicationContext = ((Context) composer.consume(AndroidLocals.context)).getApplicationContext();
            applicationContext.getClass();
            // The application context must be an App. Any other type throws ClassCastException.
            AppComponent graph = ((App) applicationContext).getContainer();
            ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder((byte) 1);
            ViewModelInitializer initializer = new ViewModelInitializer(graph, (byte) 2);
            builder.addInitializer(ClassRefs.of(PairViewModel.class), initializer);
            ViewModelFactory factory = builder.build();
            StoreOwner owner = ViewStores.currentOwner(composer);
            // Without a store owner the screen returns before registering a restart lambda.
            if (owner == null) {
                Preconditions.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // Owners that implement ExtrasOwner supply their default extras. All others get
            // EmptyExtras.INSTANCE.
            ExtrasBundle extras = owner instanceof ExtrasOwner ? ((ExtrasOwner) owner).defaultExtras() : EmptyExtras.INSTANCE;
            PairViewModel viewModel = (PairViewModel) ViewModels.resolve(ClassRefs.of(PairViewModel.class), owner, null, factory, extras, composer);
            PairState state = (PairState) Flows.collectAsState(viewModel.state, composer).getValue();
            boolean invalid = composer.h(viewModel);
            Object cached = composer.L();
            // The event reference is rebuilt only when the view model instance changes.
            if (invalid || cached == Composer.EMPTY) {
                MethodReference onEvent = new MethodReference(1, viewModel, PairViewModel.class, "onEvent",
                        "onEvent(Lgo/lab/inbox/ui/pair/PairEvent;)V", 0, (byte) 10);
                composer.h0(onEvent);
                cached = onEvent;
            }
            pairContent(state, (Function1) (KFunction) cached, composer, 0);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart object is a ProfileTag built from changed, the same class the static
            // initializer builds with 0.
            scope.block = new ProfileTag(changed);
        }
    }

    public static final void validateLines(int minLines, int maxLines) {
        // Both bounds must be at least 1 and minLines must not exceed maxLines. For example, min 2
        // with max 1 reaches the second report.
        if (minLines <= 0 || maxLines <= 0) {
            InlineChecks.throwIllegalArgument("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
        }
        if (minLines <= maxLines) {
            return;
        }
        InlineChecks.throwIllegalArgument("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
    }

    /**
     * Composes the pairing form in a scrolling column: a title and instructions, a relay address
     * field, a code field, an optional error line and a Pair button. Each field's change lambda is
     * remembered and rebuilt only when onEvent's slot reads 32. Both fields are locked while
     * state.pairing is set.
     */
    public static final void pairContent(PairState state, Function1 onEvent, Composer composer, int changed) {
        state.getClass();
        String code = state.code;
        String relayAddress = state.relayAddress;
        boolean pairing = state.pairing;
        onEvent.getClass();
        composer.Y(2131951991);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onEvent) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            AppSpacing spacing = AppTheme.spacing;
            // The chain fills the max size, applies the safe insets and then adds vertical
            // scrolling, in that order, before padSymmetricOrZero wraps it.
            Modifier scrolling = FoundationHelpers.verticalScroll(UiHelpers.applyInsets(LayoutUtils.fillMax, UiHelpers.safeInsets), FoundationHelpers.rememberScrollState(composer), true);
            spacing.getClass();
            Modifier padded = ComposeUtils.padSymmetricOrZero(16.0F, 0.0F, 2, scrolling);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(Alignments.start, composer);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, padded);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            StateFactory.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            StateFactory.set(setLocals, composer, locals);
            Integer hashKey = hash;
            NodeSetter setHash = UiNodeOps.setKeyHash;
            StateFactory.set(setHash, composer, hashKey);
            NodeAction reuse = UiNodeOps.applyKeyHash;
            StateFactory.apply(reuse, composer);
            NodeSetter setModifier = UiNodeOps.setModifier;
            StateFactory.set(setModifier, composer, materialized);
            EmptyModifier base = EmptyModifier.INSTANCE;
            Nodes.spacer(composer, LayoutUtils.height(base, 30.0F));
            AppTypography typography = AppTheme.typography;
            TypeStyle titleStyle = typography.title;
            AppColors colors = AppTheme.colors;
            Texts.text("Pair this phone", null, colors.textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0,
                    131066);
            Nodes.spacer(composer, LayoutUtils.height(base, 8.0F));
            TypeStyle bodyStyle = typography.body;
            Texts.text("Type the relay's address and the 6 digit code it shows, or open a pairing link on this phone.", null,
                    colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066);
            Nodes.spacer(composer, LayoutUtils.height(base, 12.0F));
            FormWidgets.label("Relay address", null, composer, 6);
            // Every remembered lambda below tests eventChanged == 32, so all of them are rebuilt
            // together when onEvent's slot reads 4.
            int eventChanged = dirty & 0x70;
            int addressInvalid = eventChanged == 32 ? 1 : 0;
            Object addressCached = composer.L();
            EmptyMarker empty = Composer.EMPTY;
            if (addressInvalid != 0 || addressCached == empty) {
                addressCached = new EventLambda(onEvent, (byte) 9);
                composer.h0(addressCached);
            }
            Function1 onAddressChange = (Function1) addressCached;
            // Both fields are read-only while a pairing is in progress.
            boolean editable = !pairing;
            UiHelpers.searchField(relayAddress, onAddressChange, null, "relay.example.com", editable, new KeyboardOptions(5, 6, 113), null, composer, 3072,
                    68);
            FormWidgets.label("Code", null, composer, 6);
            int codeInvalid = eventChanged == 32 ? 1 : 0;
            Object codeCached = composer.L();
            if (codeInvalid != 0 || codeCached == empty) {
                codeCached = new EventLambda(onEvent, (byte) 10);
                composer.h0(codeCached);
            }
            Function1 onCodeChange = (Function1) codeCached;
            KeyboardOptions codeKeyboard = new KeyboardOptions(3, 7, 115);
            int submitInvalid = eventChanged == 32 ? 1 : 0;
            Object submitCached = composer.L();
            if (submitInvalid != 0 || submitCached == empty) {
                submitCached = new ActionLambda(onEvent, (byte) 1);
                composer.h0(submitCached);
            }
            // The field's action is the remembered ActionLambda tagged 1, which is separate from
            // the Pair button's lambda tagged 2.
            UiHelpers.searchField(code, onCodeChange, null, "6 digits", editable, codeKeyboard, (Function0) submitCached, composer, 199680, 4);
            // The error line and its spacer exist only while state.error is non-null. The two
            // group keys keep the two branches apart.
            if (state.error != null) {
                composer.X(-1242081286);
                Nodes.spacer(composer, LayoutUtils.height(base, 12.0F));
                String error = state.error;
                TypeStyle smallStyle = typography.small;
                Texts.text(error, null, colors.error, 0L, 0L, null, 0L, 0, false, 0, 0, smallStyle, composer, 0, 0, 131066);
                composer.p(false);
            } else {
                composer.X(-1241932331);
                composer.p(false);
            }
            Nodes.spacer(composer, LayoutUtils.height(base, 18.0F));
            // The button sits in a column spaced by 8, nested inside the outer column.
            ColumnMeasurePolicy rowPolicy = ColumnLayouts.measurePolicy(new Spacing(8.0F, true, new Preconditions((byte) 2)), composer);
            int rowHash = Long.hashCode(composer.T);
            CompositionLocalScope rowLocals = composer.currentCompositionLocalScope();
            Modifier rowMaterialized = LayoutUtils.materialize(composer, base);
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(setMeasurePolicy, composer, rowPolicy);
            StateFactory.set(setLocals, composer, rowLocals);
            NodeHelpers.setKeyHash(rowHash, composer, setHash, composer, reuse);
            StateFactory.set(setModifier, composer, rowMaterialized);
            // The label switches to Pairing with an ellipsis while a pairing is in progress.
            String label = pairing ? "Pairing\u2026" : "Pair";
            int pairInvalid = eventChanged == 32 ? 1 : 0;
            Object pairCached = composer.L();
            if (pairInvalid != 0 || pairCached == empty) {
                pairCached = new ActionLambda(onEvent, (byte) 2);
                composer.h0(pairCached);
            }
            Function0 onPair = (Function0) pairCached;
            Modifier buttonModifier = LayoutUtils.fillWidth(base, 1.0F);
            // Pairing is allowed only when not already pairing, when StringsKt.isBlank(relayAddress) is false,
            // and when the code is exactly 6 characters long.
            boolean canPair = !pairing && !StringsKt.isBlank(relayAddress) && code.length() == 6;
            // Example: with an address filled in, code 12345 gives canPair false because its
            // length is 5. Code 123456 with pairing false gives true.
            UiSupport.button(label, onPair, buttonModifier, ButtonStyle.Primary, true, null, null, canPair, composer, 28032, 96);
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambdas((byte) 16, changed, state, onEvent);
        }
    }

    /**
     * Writes the flagged-method deltas, then the line offsets as deltas, then the bitmap of 2 * numMethodIds bits.
     * This is the inverse of the body layout readV2Body parses.
     */
    public static void writeBitmapRuns(ByteArrayOutputStream out, DexProfileData profileHeader) throws IOException {
        writeMethodFlags(out, profileHeader);
        // previous restarts at 0 for each profile, so the first offset is written as itself.
        int previous = 0;
        for (int offset : profileHeader.classes) {
            ProfileEncoding.writeUInt16(out, offset - previous);
            previous = offset;
        }
        // Example: 10 method ids give 20 bits, rounded up to 3 bytes. Bits 20 to 23 stay zero.
        byte[] bitmap = new byte[((((profileHeader.numMethodIds << 1) + 7) & -8) / 8)];
        for (Map.Entry<Integer, Integer> entry : profileHeader.methods.entrySet()) {
            int methodIndex = entry.getKey().intValue();
            int flags = entry.getValue().intValue();
            // Flag 1 alone sets no bitmap bit. It appears only in the writeMethodFlags run written
            // first.
            if ((flags & 2) != 0) {
                // Flag 2 sets bit methodIndex, and flag 4 sets bit methodIndex + numMethodIds in the upper
                // half. Method 4 of 10 sets bit 4 (byte 0) and bit 14 (byte 1).
                bitmap[methodIndex / 8] = (byte) ((1 << (methodIndex % 8)) | bitmap[methodIndex / 8]);
            }
            if ((flags & 4) != 0) {
                int postStartupIndex = methodIndex + profileHeader.numMethodIds;
                bitmap[postStartupIndex / 8] = (byte) ((1 << (postStartupIndex % 8)) | bitmap[postStartupIndex / 8]);
            }
        }
        out.write(bitmap);
    }

    /**
     * Composes the project search and list. It shows a search bar whose query state resets when
     * state.id changes, and a scroll column bounded by heightIn. The column holds one clickable
     * card per project, highlighted when it is the kind's chosen project, and a hint when the list
     * is empty. Each card's click lambda is rebuilt when onEvent's slot reads 32 or the project
     * object changes.
     */
    public static final void projectPicker(StartFormState state, Function1 onEvent, Composer composer, int changed) {
        composer.Y(1686132059);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(state) : composer.h(state)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirtyAll = (changed & 0x30) == 0 ? dirty | (composer.h(onEvent) ? 32 : 16) : dirty;
        if (composer.O(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
            // The search query state is reset when state.id changes.
            boolean queryInvalid = composer.d(state.id);
            Object queryCached = composer.L();
            EmptyMarker empty = Composer.EMPTY;
            if (queryInvalid || queryCached == empty) {
                queryCached = StateFactory.mutable(state.projectQuery);
                composer.h0(queryCached);
            }
            StateHolder query = (StateHolder) queryCached;
            AppSpacing spacing = AppTheme.spacing;
            FormWidgets.actions(null, ComposeUtils.rememberState(-482972793, new SearchBarContent(onEvent, query, (byte) 0), composer), composer, 48, 1);
            spacing.getClass();
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier padded = ComposeUtils.padEachOrZero(base, 0.0F, 8.0F, 0.0F, 0.0F, 13);
            AppTheme.sizes.getClass();
            // heightIn with 0 and 256 bounds the list's height, and vertical scrolling reaches the
            // remaining items.
            Modifier scrolling = FoundationHelpers.verticalScroll(LayoutUtils.heightIn(0.0F, 256.0F, 1, padded), FoundationHelpers.rememberScrollState(composer), true);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(Alignments.start, composer);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, scrolling);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(UiNodeOps.setMeasurePolicy, composer, columnPolicy);
            StateFactory.set(UiNodeOps.setLocals, composer, locals);
            Integer hashKey = hash;
            StateFactory.set(UiNodeOps.setKeyHash, composer, hashKey);
            StateFactory.apply(UiNodeOps.applyKeyHash, composer);
            StateFactory.set(UiNodeOps.setModifier, composer, materialized);
            composer.X(921585959);
            for (Project project : state.projects()) {
                String name = project.name;
                String projectId = project.id;
                // A project with an empty name is labelled by its id.
                if (name.length() == 0) {
                    name = projectId;
                }
                AppTheme.sizes.getClass();
                Modifier rowModifier = LayoutUtils.height(base, 32.0F);
                // The highlighted project is the one chosen for the current kind: taskProject for
                // Task, workflowProject for every other kind.
                ChipTone tone = Intrinsics.areEqual(projectId, state.kind == StartKind.Task ? state.taskProject : state.workflowProject)
                        ? ChipTone.Question : ChipTone.Neutral;
                RunningTask running = project.running;
                // Projects with a running task show its title followed by "is running". Others get
                // no status.
                String status = running != null ? running.title + " is running" : null;
                boolean clickInvalid = (dirtyAll & 0x70) == 32 | composer.h(project);
                Object clickCached = composer.L();
                if (clickInvalid || clickCached == empty) {
                    clickCached = new ProjectClickLambda(onEvent, project, (byte) 0);
                    composer.h0(clickCached);
                }
                Chrome.clickableCard(name, rowModifier, tone, status, null, (Function0) clickCached, false, composer, 1572864, 16);
            }
            composer.p(false);
            // An empty list shows a loading message while loadingProjects is set, and "Nothing
            // found" otherwise.
            if (state.projects().isEmpty()) {
                composer.X(921600105);
                hint(state.loadingProjects ? "Reading the projects\u2026" : "Nothing found", false, composer, 0, 2);
            } else {
                composer.X(-1495102467);
            }
            composer.p(false);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ListLambdas((byte) 4, changed, state, onEvent);
        }
    }

    /**
     * Field order here must match the read order in readV2Body: key length, classSetSize, hotMethodRegionSize,
     * dexChecksum, numMethodIds, then the key bytes.
     */
    public static void writeProfileKeyHeader(ByteArrayOutputStream out, DexProfileData profileHeader, String profileKey) throws IOException {
        // The length is the key's UTF-8 byte count, not its char count, so each non-ASCII
        // character adds more than one byte.
        ProfileEncoding.writeUInt16(out, profileKey.getBytes(StandardCharsets.UTF_8).length);
        ProfileEncoding.writeUInt16(out, profileHeader.classSetSize);
        ProfileEncoding.writeUInt(out, profileHeader.hotMethodRegionSize, 4);
        ProfileEncoding.writeUInt(out, profileHeader.dexChecksum, 4);
        ProfileEncoding.writeUInt(out, profileHeader.numMethodIds, 4);
        out.write(profileKey.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Composes the project chip group from options, selected and enabled. options honours bit 8 of
     * changed by choosing composer.h over composer.f, and 0x493 against 1170 tests all four slots.
     */
    public static final void projectChoices(List options, String selected, boolean enabled, Function1 onEvent, Composer composer,
            int changed) {
        composer.Y(-236993394);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(options) : composer.h(options)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.h(onEvent) ? 2048 : 1024;
        }
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            FormWidgets.chipGroup(null, ComposeUtils.rememberState(2018346652, new ProjectChoicesContent(options, enabled, onEvent, selected), composer), composer,
                    48, 1);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ProjectChoicesRestart(options, selected, enabled, onEvent, changed);
        }
    }

    /**
     * Writes the method-flag bitmap for writeProfile's sectioned layout. writeBitmapRuns always
     * reserves planes for flags 2 and 4, but here planes exist only for the flags present in i.
     * Example: i = 4 with 10 methods gives one 10-bit plane in 2 bytes.
     */
    public static void writeHotBitmap(ByteArrayOutputStream out, int i, DexProfileData profileHeader) throws IOException {
        // (-1 & -2) is -2, so flag 1 is dropped from the plane count. One numMethodIds-bit plane is allocated
        // per remaining flag in i. With i = 7 and 10 methods that is 2 planes, 20 bits, 3 bytes.
        byte[] v2 = new byte[((((profileHeader.numMethodIds * Integer.bitCount((-1 & -2) & i)) + 7) & -8) / 8)];
        for (Map.Entry<Integer, Integer> entry : profileHeader.methods.entrySet()) {
            int hotMethodIndex = entry.getKey().intValue();
            int methodsFlag = entry.getValue().intValue();
            int compressedIndex = 0;
            int j = 1;
            // Only flags 2 and 4 are considered. Each flag present in i takes the next plane index
            // in ascending order.
            while (j <= 4) {
                if (j != 1 && (j & i) != 0) {
                    if ((j & methodsFlag) == j) {
                        // A method's bit sits at plane * numMethodIds + method index. With i = 6 and 10 methods,
                        // method 3 carrying flag 4 lands on bit 13. If i held only 4, the same
                        // method would land on bit 3.
                        int postStartupIndex = (compressedIndex * profileHeader.numMethodIds) + hotMethodIndex;
                        v2[postStartupIndex / 8] = (byte) ((1 << (postStartupIndex % 8)) | v2[postStartupIndex / 8]);
                    }
                    // The plane index advances for every flag present in i, whether or not this
                    // method carries it, so planes stay aligned across methods.
                    compressedIndex++;
                }
                j <<= 1;
            }
        }
        out.write(v2);
    }

    /**
     * Composes the quiet-hours time editor for the edge being edited. It shows a row with the edge
     * label and the current time, hour and minute chip groups fed by values parsed from that time,
     * and a save action. Every lambda inside receives onEvent.
     */
    public static final void quietHoursEditor(SettingsState state, Function1 onEvent, Composer composer, int changed) {
        state.getClass();
        TimeEdge edge = state.editingTime;
        onEvent.getClass();
        composer.Y(1800332097);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onEvent) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            QuietHours quietHours = state.quietHours;
            String time;
            // Editing the To edge shows the end time, and any other edge shows the start time.
            if (edge == TimeEdge.To) {
                time = quietHours.end;
            } else {
                time = quietHours.start;
            }
            // Hour comes from before the first ':' and minute from after it. When StringsKt.toIntOrNull returns
            // null the value falls back to 0.
            Integer parsedHour = StringsKt.toIntOrNull(StringsKt.substringBefore(time, ':', time));
            int hour = parsedHour != null ? parsedHour.intValue() : 0;
            Integer parsedMinute = StringsKt.toIntOrNull(StringsKt.substringAfter(time, ':', "0"));
            int minute = parsedMinute != null ? parsedMinute.intValue() : 0;
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier rowModifier = LayoutUtils.fillWidth(base, 1.0F);
            VerticalAlignment centerVertically = VerticalAlignments.barAlignment;
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(Alignments.start, centerVertically, composer, 48);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, rowModifier);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(UiNodeOps.setMeasurePolicy, composer, rowPolicy);
            StateFactory.set(UiNodeOps.setLocals, composer, locals);
            Integer hashKey = hash;
            StateFactory.set(UiNodeOps.setKeyHash, composer, hashKey);
            StateFactory.apply(UiNodeOps.applyKeyHash, composer);
            StateFactory.set(UiNodeOps.setModifier, composer, materialized);
            String label;
            if (edge != null) {
                label = edge.label;
            } else {
                label = null;
            }
            // A null edge leaves an empty title.
            String title = label == null ? "" : label;
            AppTypography typography = AppTheme.typography;
            TypeStyle headingStyle = typography.heading;
            AppColors colors = AppTheme.colors;
            long titleColor = colors.textPrimary;
            Texts.text(title, new WeightSpec(1.0F, true), titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0,
                    131064);
            TypeStyle captionStyle = typography.caption;
            Texts.text(time, null, colors.textMuted, 0L, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 131066);
            composer.p(true);
            FormWidgets.label("Hour", null, composer, 6);
            // TimeChipsContent tagged 0 carries the hour and tagged 1 carries the minute, each
            // with onEvent.
            FormWidgets.chipGroup(null, ComposeUtils.rememberState(-750808845, new TimeChipsContent((byte) 0, hour, onEvent), composer), composer, 48, 1);
            FormWidgets.label("Minutes", null, composer, 6);
            FormWidgets.chipGroup(null, ComposeUtils.rememberState(843682652, new TimeChipsContent((byte) 1, minute, onEvent), composer), composer, 48, 1);
            AppTheme.spacing.getClass();
            FormWidgets.actions(ComposeUtils.padEachOrZero(base, 0.0F, 16.0F, 0.0F, 0.0F, 13), ComposeUtils.rememberState(877338989, new TimeSaveContent(onEvent, (byte) 1), composer),
                    composer, 48, 0);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsLambdas(state, onEvent, changed, (byte) 0);
        }
    }

    /**
     * Writes only methods carrying flag 1, each as a delta from the previous written index
     * followed by a 0. The TreeMap iterates in ascending key order, so deltas never go negative.
     */
    public static void writeMethodFlags(ByteArrayOutputStream out, DexProfileData profileHeader) throws IOException {
        // Example: methods {2: 1, 5: 6, 9: 3} writes deltas 2 and 7, each followed by 0. Index 5
        // lacks flag 1, so it is skipped and previous does not move.
        int previous = 0;
        for (Map.Entry<Integer, Integer> entry : profileHeader.methods.entrySet()) {
            int methodIndex = entry.getKey().intValue();
            if ((entry.getValue().intValue() & 1) != 0) {
                ProfileEncoding.writeUInt16(out, methodIndex - previous);
                ProfileEncoding.writeUInt16(out, 0);
                previous = methodIndex;
            }
        }
    }

    /**
     * Composes the settings screen. It resolves SettingsViewModel through the App container and
     * registers a disposable effect keyed on the view model. It passes the collected state and
     * remembered callbacks to settingsContent, and adds an unpair dialog and a time dialog when
     * their state flags call for them.
     */
    public static final void settingsScreen(Function0 onBack, Composer composer, int changed) {
        onBack.getClass();
        composer.Y(8785741);
        int dirty = (composer.h(onBack) ? 4 : 2) | changed;
        if (composer.O(dirty & 1, (dirty & 3) != 2)) {
            CompositionLocal localContext = AndroidLocals.context;
            Context applicationContext = ((Context) composer.consume(localContext)).getApplicationContext();
            // The application context is read twice from the same local. Only the second read is
            // cast to App, while the first keys the notification lambdas.
            Context appContext = ((Context) composer.consume(localContext)).getApplicationContext();
            appContext.getClass();
            AppComponent graph = ((App) appContext).getContainer();
            ViewModelFactoryBuilder builder = new ViewModelFactoryBuilder((byte) 1);
            ViewModelInitializer initializer = new ViewModelInitializer(graph, (byte) 3);
            builder.addInitializer(ClassRefs.of(SettingsViewModel.class), initializer);
            ViewModelFactory factory = builder.build();
            StoreOwner owner = ViewStores.currentOwner(composer);
            if (owner == null) {
                Preconditions.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ExtrasBundle extras = owner instanceof ExtrasOwner ? ((ExtrasOwner) owner).defaultExtras() : EmptyExtras.INSTANCE;
            SettingsViewModel viewModel = (SettingsViewModel) ViewModels.resolve(ClassRefs.of(SettingsViewModel.class), owner, null, factory,
                    extras, composer);
            // The state holder's value is read separately for the content and for each dialog
            // flag.
            StateHolder state = Flows.collectAsState(viewModel.state, composer);
            boolean effectInvalid = composer.h(viewModel);
            Object effectCached = composer.L();
            EmptyMarker empty = Composer.EMPTY;
            if (effectInvalid || effectCached == empty) {
                effectCached = new ViewModelEffectLambda(viewModel, (byte) 6);
                composer.h0(effectCached);
            }
            // The effect lambda is rebuilt only when viewModel changes, and the disposable effect
            // is also keyed on viewModel.
            Effects.disposable(viewModel, (Function1) effectCached, composer);
            SettingsState value = (SettingsState) state.getValue();
            boolean eventInvalid = composer.h(viewModel);
            Object eventCached = composer.L();
            if (eventInvalid || eventCached == empty) {
                eventCached = new MethodReference(1, viewModel, SettingsViewModel.class, "onEvent",
                        "onEvent(Lgo/lab/inbox/ui/settings/SettingsEvent;)V", 0, (byte) 12);
                composer.h0(eventCached);
            }
            Function1 onEvent = (Function1) (KFunction) eventCached;
            boolean notificationsInvalid = composer.h(applicationContext);
            Object notificationsCached = composer.L();
            if (notificationsInvalid || notificationsCached == empty) {
                notificationsCached = new NotificationSettingsLambda(applicationContext, (byte) 1);
                composer.h0(notificationsCached);
            }
            Function0 openNotificationSettings = (Function0) notificationsCached;
            boolean channelInvalid = composer.h(applicationContext);
            Object channelCached = composer.L();
            if (channelInvalid || channelCached == empty) {
                channelCached = new ChannelSettingsLambda(applicationContext, (byte) 1);
                composer.h0(channelCached);
            }
            // dirty << 6 & 0x380 moves onBack from slot 0 to slot 2, its position in
            // settingsContent. The other slots are left for the callee to compare.
            settingsContent(value, onEvent, onBack, openNotificationSettings, (Function1) channelCached, composer, dirty << 6 & 0x380);
            // The unpair dialog and the time dialog are driven by separate flags, so both can be
            // open in the same composition.
            if (((SettingsState) state.getValue()).confirmingUnpair) {
                composer.X(-256078594);
                boolean dismissInvalid = composer.h(viewModel);
                Object dismissCached = composer.L();
                if (dismissInvalid || dismissCached == empty) {
                    dismissCached = new DialogDismissLambda(viewModel, (byte) 0);
                    composer.h0(dismissCached);
                }
                ViewModels.dialog((Function0) dismissCached, null, ComposeUtils.rememberState(-1985668368, new DialogContentLambda(viewModel, state, (byte) 0),
                        composer), composer, 384);
                composer.p(false);
            } else {
                composer.X(-255964235);
                composer.p(false);
            }
            if (((SettingsState) state.getValue()).editingTime != null) {
                composer.X(-255928926);
                boolean dismissInvalid = composer.h(viewModel);
                Object dismissCached = composer.L();
                if (dismissInvalid || dismissCached == empty) {
                    dismissCached = new DialogDismissLambda(viewModel, (byte) 1);
                    composer.h0(dismissCached);
                }
                ViewModels.dialog((Function0) dismissCached, null, ComposeUtils.rememberState(-1776003303, new DialogContentLambda(viewModel, state, (byte) 1),
                        composer), composer, 384);
                composer.p(false);
            } else {
                composer.X(-255818411);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ScreenLambdas((byte) 16, changed, onBack);
        }
    }

    /**
     * Composes the settings column. A top bar with onBack is followed by a scrolling column of
     * sections for pairing, notifications, quiet hours and muted projects, an optional relay note,
     * then read aloud and about. Every argument is always compared, and presets in changed are not
     * honoured.
     */
    public static final void settingsContent(SettingsState state, Function1 onEvent, Function0 onBack, Function0 openNotificationSettings,
            Function1 openChannelSettings, Composer composer, int changed) {
        state.getClass();
        onEvent.getClass();
        onBack.getClass();
        composer.Y(-1860516928);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onEvent) ? 32 : 16) | (composer.h(onBack) ? 256 : 128)
                | (composer.h(openNotificationSettings) ? 2048 : 1024) | (composer.h(openChannelSettings) ? 16384 : 8192);
        // Five slots are tested: 0x2493 against 9362 (0x2492).
        if (composer.O(dirty & 1, (dirty & 0x2493) != 9362)) {
            FillElement fillMax = LayoutUtils.fillMax;
            Modifier screenModifier = UiHelpers.applyInsets(fillMax, UiHelpers.safeInsets);
            ListArrangement top = Alignments.start;
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(top, composer);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, screenModifier);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            StateFactory.set(setMeasurePolicy, composer, columnPolicy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            StateFactory.set(setLocals, composer, locals);
            Integer hashKey = hash;
            NodeSetter setHash = UiNodeOps.setKeyHash;
            StateFactory.set(setHash, composer, hashKey);
            NodeAction reuse = UiNodeOps.applyKeyHash;
            StateFactory.apply(reuse, composer);
            NodeSetter setModifier = UiNodeOps.setModifier;
            StateFactory.set(setModifier, composer, materialized);
            // onBack stays in slot 2, matching topBar's third parameter, and 6 marks slot 0 for
            // the constant title.
            Chrome.topBar("Settings", null, onBack, null, null, composer, dirty & 0x380 | 6, 26);
            Modifier scrolling = FoundationHelpers.verticalScroll(fillMax, FoundationHelpers.rememberScrollState(composer), true);
            AppTheme.spacing.getClass();
            Modifier padded = ComposeUtils.padEachOrZero(scrolling, 0.0F, 0.0F, 0.0F, 30.0F, 7);
            ColumnMeasurePolicy innerPolicy = ColumnLayouts.measurePolicy(top, composer);
            int innerHash = Long.hashCode(composer.T);
            CompositionLocalScope innerLocals = composer.currentCompositionLocalScope();
            Modifier innerMaterialized = LayoutUtils.materialize(composer, padded);
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(setMeasurePolicy, composer, innerPolicy);
            StateFactory.set(setLocals, composer, innerLocals);
            NodeHelpers.setKeyHash(innerHash, composer, setHash, composer, reuse);
            StateFactory.set(setModifier, composer, innerMaterialized);
            settingsSection("Pairing", ComposeUtils.rememberState(588474594, new SettingsLambdas(state, onEvent, (byte) 1), composer), composer, 54);
            settingsSection("Notifications", ComposeUtils.rememberState(-154089959,
                    new ContentLambdas(state, openNotificationSettings, openChannelSettings, (byte) 14), composer), composer, 54);
            settingsSection("Quiet hours", ComposeUtils.rememberState(-712074022, new SettingsLambdas(state, onEvent, (byte) 2), composer), composer,
                    54);
            settingsSection("Muted projects", ComposeUtils.rememberState(-1270058085, new SettingsLambdas(state, onEvent, (byte) 3), composer),
                    composer, 54);
            // The note appears only while relayUnreachable is set, placed between the mute and
            // read-aloud sections.
            if (state.relayUnreachable) {
                composer.X(-783442616);
                TypeStyle noteStyle = AppTheme.typography.note;
                long noteColor = AppTheme.colors.textMuted;
                Texts.text("The relay was not reached. Quiet hours and mutes work on this phone and are sent when it is back.",
                        ComposeUtils.padEachOrZero(EmptyModifier.INSTANCE, 18.0F, 8.0F, 18.0F, 0.0F, 8), noteColor, 0L, 0L, null, 0L, 0, false, 0, 0, noteStyle,
                        composer, 6, 0, 131064);
                composer.p(false);
            } else {
                composer.X(-783046250);
                composer.p(false);
            }
            settingsSection("Read aloud", ComposeUtils.rememberState(-1828042148, new SettingsLambdas(state, onEvent, (byte) 4), composer), composer,
                    54);
            settingsSection("About", ComposeUtils.rememberState(1908941085, new ScreenLambdas(state, (byte) 15), composer), composer, 54);
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsContentRestart(state, onEvent, onBack, openNotificationSettings, openChannelSettings, changed);
        }
    }

    /**
     * Composes a titled card: a label, then a column on a surface background with spacing 10,
     * inside which content is invoked. changed is used as given with no comparisons, so skipping
     * depends entirely on the caller's bits for title and content.
     */
    public static final void settingsSection(String title, ValueSlot content, Composer composer, int changed) {
        composer.Y(1560386897);
        if (composer.O(changed & 1, (changed & 0x13) != 18)) {
            AppSpacing spacing = AppTheme.spacing;
            TypeStyle titleStyle = AppTheme.typography.label;
            AppColors colors = AppTheme.colors;
            long titleColor = colors.textSecondary;
            spacing.getClass();
            EmptyModifier base = EmptyModifier.INSTANCE;
            Texts.text(title, ComposeUtils.padding(base, 18.0F, 10.0F, 18.0F, 6.0F), titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composer, 6, 0, 131064);
            Modifier card = Backgrounds.background(ComposeUtils.padSymmetricOrZero(12.0F, 0.0F, 2, LayoutUtils.fillWidth(base, 1.0F)), colors.surface, AppTheme.shapes.card);
            AppTheme.sizes.getClass();
            Modifier padded = ComposeUtils.padding(card, 13.0F, 12.0F);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(new Spacing(10.0F, true, new Preconditions((byte) 2)), composer);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, padded);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(UiNodeOps.setMeasurePolicy, composer, columnPolicy);
            StateFactory.set(UiNodeOps.setLocals, composer, locals);
            Integer hashKey = hash;
            StateFactory.set(UiNodeOps.setKeyHash, composer, hashKey);
            StateFactory.apply(UiNodeOps.applyKeyHash, composer);
            StateFactory.set(UiNodeOps.setModifier, composer, materialized);
            content.invoke(composer, 6);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambdas((byte) 18, changed, title, content);
        }
    }

    /**
     * Composes a toggleable row with a title, an optional subtitle and a trailing switch. title,
     * checked and onCheckedChange are always compared. subtitle can be defaulted to null by bit 8
     * of defaults.
     */
    public static final void switchRow(String title, boolean checked, Function1 onCheckedChange, String subtitle, Composer composer,
            int changed, int defaults) {
        title.getClass();
        onCheckedChange.getClass();
        composer.Y(1350823381);
        int dirty = ((changed & 6) == 0 ? (composer.f(title) ? 4 : 2) | changed : changed) | (composer.g(checked) ? 32 : 16)
                | (composer.h(onCheckedChange) ? 256 : 128);
        int defaultSubtitle = defaults & 8;
        String description;
        // Defaults bit 8 replaces the subtitle with null once the body runs.
        if (defaultSubtitle != 0) {
            dirty |= 0xc00;
            description = subtitle;
        } else if ((changed & 0xc00) == 0) {
            description = subtitle;
            dirty |= composer.f(subtitle) ? 2048 : 1024;
        } else {
            description = subtitle;
        }
        if (composer.O(dirty & 1, (dirty & 0x493) != 1170)) {
            if (defaultSubtitle != 0) {
                description = null;
            }
            // The toggleable modifier receives checked, Role(2) and onCheckedChange, applied to a
            // full-width base.
            Modifier rowModifier = ClickModifiers.toggleable(LayoutUtils.fillWidth(EmptyModifier.INSTANCE, 1.0F), checked, new Role(2), onCheckedChange);
            AppTheme.spacing.getClass();
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(new Spacing(12.0F, true, new Preconditions((byte) 2)), VerticalAlignments.barAlignment, composer, 48);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, rowModifier);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            StateFactory.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            StateFactory.set(setLocals, composer, locals);
            Integer hashKey = hash;
            NodeSetter setHash = UiNodeOps.setKeyHash;
            StateFactory.set(setHash, composer, hashKey);
            NodeAction reuse = UiNodeOps.applyKeyHash;
            StateFactory.apply(reuse, composer);
            NodeSetter setModifier = UiNodeOps.setModifier;
            StateFactory.set(setModifier, composer, materialized);
            WeightSpec weight = new WeightSpec(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(Alignments.start, composer);
            int columnHash = Long.hashCode(composer.T);
            CompositionLocalScope columnLocals = composer.currentCompositionLocalScope();
            Modifier columnMaterialized = LayoutUtils.materialize(composer, weight);
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(setMeasurePolicy, composer, columnPolicy);
            StateFactory.set(setLocals, composer, columnLocals);
            NodeHelpers.setKeyHash(columnHash, composer, setHash, composer, reuse);
            StateFactory.set(setModifier, composer, columnMaterialized);
            AppTypography typography = AppTheme.typography;
            TypeStyle titleStyle = typography.body;
            AppColors colors = AppTheme.colors;
            Texts.text(title, null, colors.textPrimary, 0L, 0L, null, 0L, 2, false, 1, 0, titleStyle, composer, dirty & 0xe, 24960,
                    110586);
            if (description != null) {
                composer.X(1952995052);
                TypeStyle noteStyle = typography.note;
                Texts.text(description, null, colors.textFaint, 0L, 0L, null, 0L, 0, false, 0, 0, noteStyle, composer,
                        dirty >> 9 & 0xe, 0, 131066);
            } else {
                composer.X(1953063283);
            }
            composer.p(false);
            composer.p(true);
            // dirty >> 3 & 0xe moves checked from slot 1 to slot 0, switchView's first parameter.
            FormWidgets.switchView(checked, composer, dirty >> 3 & 0xe);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // description is null here when the body ran with defaults bit 8, and the raw subtitle
            // otherwise.
            scope.block = new SwitchRowRestart(title, checked, onCheckedChange, description, changed, defaults);
        }
    }

    /**
     * Composes a full-width row with a label, then a weighted column holding the value and an
     * optional detail. The row gets a click modifier only when a click action remains. detail and
     * onClick can be defaulted to null by bits 4 and 8 of defaults.
     */
    public static final void infoRow(String label, String value, String detail, Function0 onClick, Composer composer, int changed,
            int defaults) {
        composer.Y(174955984);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(value) ? 32 : 16;
        }
        int defaultDetail = defaults & 4;
        String detailText;
        if (defaultDetail != 0) {
            dirty |= 0x180;
            detailText = detail;
        } else if ((changed & 0x180) == 0) {
            detailText = detail;
            dirty |= composer.f(detail) ? 256 : 128;
        } else {
            detailText = detail;
        }
        int defaultClick = defaults & 8;
        int dirtyAll;
        Function0 clickAction;
        if (defaultClick != 0) {
            dirtyAll = dirty | 0xc00;
            clickAction = onClick;
        } else {
            clickAction = onClick;
            dirtyAll = dirty | (composer.h(onClick) ? 2048 : 1024);
        }
        if (composer.O(dirtyAll & 1, (dirtyAll & 0x493) != 1170)) {
            // Defaults bit 4 clears the detail and bit 8 clears the click action before rendering.
            if (defaultDetail != 0) {
                detailText = null;
            }
            // The row gets a click modifier only when a click action remains after defaults are
            // applied.
            if (defaultClick != 0) {
                clickAction = null;
            }
            EmptyModifier base = EmptyModifier.INSTANCE;
            Modifier rowModifier = LayoutUtils.fillWidth(base, 1.0F).then(clickAction != null ? FoundationHelpers.clickable(base, false, null, new Role(0), clickAction, 11) : base);
            AppTheme.spacing.getClass();
            RowMeasurePolicy rowPolicy = RowLayouts.measurePolicy(new Spacing(12.0F, true, new Preconditions((byte) 2)), VerticalAlignments.chipAlignment, composer, 0);
            int hash = Long.hashCode(composer.T);
            CompositionLocalScope locals = composer.currentCompositionLocalScope();
            Modifier materialized = LayoutUtils.materialize(composer, rowModifier);
            UiNodeOps.INSTANCE.getClass();
            NodeFactory factory = UiNodeOps.constructor;
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            NodeSetter setMeasurePolicy = UiNodeOps.setMeasurePolicy;
            StateFactory.set(setMeasurePolicy, composer, rowPolicy);
            NodeSetter setLocals = UiNodeOps.setLocals;
            StateFactory.set(setLocals, composer, locals);
            Integer hashKey = hash;
            NodeSetter setHash = UiNodeOps.setKeyHash;
            StateFactory.set(setHash, composer, hashKey);
            NodeAction reuse = UiNodeOps.applyKeyHash;
            StateFactory.apply(reuse, composer);
            NodeSetter setModifier = UiNodeOps.setModifier;
            StateFactory.set(setModifier, composer, materialized);
            AppTypography typography = AppTheme.typography;
            TypeStyle labelStyle = typography.body;
            AppColors colors = AppTheme.colors;
            Texts.text(label, null, colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, dirtyAll & 0xe, 0,
                    131066);
            WeightSpec weight = new WeightSpec(1.0F, true);
            ColumnMeasurePolicy columnPolicy = ColumnLayouts.measurePolicy(Alignments.start, composer);
            int columnHash = Long.hashCode(composer.T);
            CompositionLocalScope columnLocals = composer.currentCompositionLocalScope();
            Modifier columnMaterialized = LayoutUtils.materialize(composer, weight);
            composer.a0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.k0();
            }
            StateFactory.set(setMeasurePolicy, composer, columnPolicy);
            StateFactory.set(setLocals, composer, columnLocals);
            NodeHelpers.setKeyHash(columnHash, composer, setHash, composer, reuse);
            StateFactory.set(setModifier, composer, columnMaterialized);
            TypeStyle valueStyle = typography.body;
            long valueColor = colors.textPrimary;
            // dirtyAll >> 3 & 0xe moves value from slot 1 to slot 0, and 0x30 marks the modifier
            // slot as settled.
            Texts.text(value, LayoutUtils.fillWidth(base, 1.0F), valueColor, 0L, 0L, new TextAlign(6), 0L, 2, false, 1, 0, valueStyle, composer,
                    dirtyAll >> 3 & 0xe | 0x30, 24960, 109560);
            if (detailText != null) {
                composer.X(1929023538);
                TypeStyle noteStyle = typography.note;
                long detailColor = colors.textFaint;
                // dirtyAll >> 6 & 0xe moves detail from slot 2 to slot 0 in the same way.
                Texts.text(detailText, LayoutUtils.fillWidth(base, 1.0F), detailColor, 0L, 0L, new TextAlign(6), 0L, 0, false, 0, 0, noteStyle, composer,
                        dirtyAll >> 6 & 0xe | 0x30, 0, 130040);
                composer.p(false);
            } else {
                composer.X(1929166200);
                composer.p(false);
            }
            composer.p(true);
            composer.p(true);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            // detailText and clickAction are stored after the defaults were applied. A run with
            // defaults bit 8 therefore stores a null click action.
            scope.block = new InfoRowRestart(label, value, detailText, clickAction, changed, defaults);
        }
    }

    /**
     * Composes the unpair confirmation: a heading, an explanation and an actions row built from
     * onEvent and state.
     */
    public static final void unpairConfirm(SettingsState state, Function1 onEvent, Composer composer, int changed) {
        state.getClass();
        onEvent.getClass();
        composer.Y(709667451);
        int dirty = changed | (composer.f(state) ? 4 : 2) | (composer.h(onEvent) ? 32 : 16);
        if (composer.O(dirty & 1, (dirty & 0x13) != 18)) {
            AppTypography typography = AppTheme.typography;
            TypeStyle headingStyle = typography.heading;
            AppColors colors = AppTheme.colors;
            Texts.text("Unpair this phone?", null, colors.textPrimary, 0L, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 6,
                    0, 131066);
            AppTheme.spacing.getClass();
            EmptyModifier base = EmptyModifier.INSTANCE;
            Nodes.spacer(composer, LayoutUtils.height(base, 6.0F));
            TypeStyle bodyStyle = typography.body;
            Texts.text("It stops getting questions and notifications. To use it again, pair it with a new code.", null,
                    colors.textSecondary, 0L, 0L, null, 0L, 0, false, 0, 0, bodyStyle, composer, 6, 0, 131066);
            Nodes.spacer(composer, LayoutUtils.height(base, 16.0F));
            FormWidgets.actions(null, ComposeUtils.rememberState(-151390513, new ButtonLambdas(onEvent, state, (byte) 8), composer), composer, 48, 1);
        } else {
            composer.R();
        }
        RecomposeScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SettingsLambdas(state, onEvent, changed, (byte) 5);
        }
    }

    /**
     * Returns decoder as a JsonDecoder when it is one. Any other decoder is reported to Log2.warn
     * with its class, and null is returned. A null decoder throws NullPointerException at
     * getClass().
     */
    public static final JsonDecoder requireJsonDecoder(Decoder decoder) {
        decoder.getClass();
        JsonDecoder jsonDecoder;
        if (decoder instanceof JsonDecoder) {
            jsonDecoder = (JsonDecoder) decoder;
        } else {
            jsonDecoder = null;
        }
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        // Reports any decoder other than JsonDecoder through Log2.warn and then returns null.
        Log2.warn(ClassRefs.of(decoder.getClass()),
                "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ");
        return null;
    }

    /**
     * Returns normally for a JsonEncoder. A null encoder throws NullPointerException at getClass()
     * before the type test.
     */
    public static final void requireJsonEncoder(Encoder encoder) {
        encoder.getClass();
        // Accepts only JsonEncoder encoders. Any other type is reported through Log2.warn.
        if ((encoder instanceof JsonEncoder ? (JsonEncoder) encoder : null) != null) {
            return;
        }
        Log2.warn(ClassRefs.of(encoder.getClass()),
                "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ");
    }

    public static final ReadonlyStateFlow readOnlyState(MutableStateFlow state) {
        // Built without a job, so nothing upstream is tied to this state.
        return new ReadonlyStateFlow(state, null);
    }

    /**
     * Builds a trace like collectChildren does, but from a SlotWriter. It takes the parent from
     * parentGroup, the writer's current parent or the group array, derives a slot key when key is
     * null, then walks parent links to the root and calls processEdge for each group.
     */
    public static final List collectWriterChildren(SlotWriter writer, Integer key, int group, Integer parentGroup) {
        Object childKey = key;
        // A closed writer, or one of size 0, yields the shared empty list.
        if (!writer.closed && writer.size() != 0) {
            ComposeStackTraceBuilder collector = new SlotTraceBuilder(writer);
            int parent;
            if (parentGroup != null) {
                parent = parentGroup;
            } else {
                parent = writer.parent;
                if (parent < 0) {
                    parent = writer.parentOf(writer.groups, group);
                }
            }
            // With no key given, the key is the writer's current slot relative to the group's start,
            // plus any pending extra recorded for that group.
            if (key == null) {
                // Example: currentSlot 12, the group's data starting at 9, and two deferred writes
                // for the group give a key of 5.
                int offset = writer.currentSlot - writer.dataIndex(writer.groups, writer.groupIndexToAddress(group));
                MutableIntObjectMap pending = writer.deferredSlotWrites;
                MutableObjectList entry;
                int extra;
                if (pending != null && (entry = (MutableObjectList) pending.get(group)) != null) {
                    extra = entry.getSize();
                } else {
                    extra = 0;
                }
                key = offset + extra;
                childKey = key;
            }
            int address = writer.groupIndexToAddress(group) * 5;
            int[] groups = writer.groups;
            int groupKey;
            // When the group's address lies past the group array, the walk starts from the parent
            // instead.
            if (address < groups.length) {
                groupKey = writer.groupKey(group);
            } else {
                // In that case the walk starts at parent, and next is that parent's own parent, or
                // the same negative value when there is none.
                int next = parent >= 0 ? writer.parentOf(groups, parent) : parent;
                groupKey = writer.groupKey(parent);
                group = parent;
                parent = next;
            }
            while (group >= 0) {
                int slot = writer.groupIndexToAddress(group);
                // Word 1 of the group's five ints is tested against SlotReader.OBJECT_KEY to
                // decide whether the group has an object key.
                collector.processEdge(groupKey, (writer.groups[slot * 5 + 1] & SlotReader.OBJECT_KEY) != 0 ? writer.groupObjectKey(group) : Composer.EMPTY, writer.sourceInformationOf(group),
                        childKey);
                // After each record the child key becomes this group's anchor, so the next record,
                // one level out, is keyed by the group just recorded.
                childKey = writer.anchor(group);
                if (parent >= 0) {
                    int next = writer.parentOf(writer.groups, parent);
                    groupKey = writer.groupKey(parent);
                    group = parent;
                    parent = next;
                    continue;
                }
                group = parent;
            }
            return (ArrayList) collector.trace;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Returns line's position in node's coordinates. A value cached in node's measure result is
     * used if present. Otherwise the child's position of the line is shifted by the child's packed
     * offset. Integer.MIN_VALUE is returned when neither yields a value. A null child is reported
     * through InlineChecks.throwIllegalState before any lookup.
     */
    public static final int alignmentLine(LookaheadCapablePlaceable node, HorizontalAlignmentLine line) {
        LookaheadCapablePlaceable child = node.getChild();
        if (child == null) {
            InlineChecks.throwIllegalState("Child of " + node + " cannot be null when calculating alignment line");
        }
        // A cached line position wins. A cached null falls through to Integer.MIN_VALUE instead of
        // asking the child.
        if (node.getMeasureResult().getAlignmentLines().containsKey(line)) {
            Integer value = node.getMeasureResult().getAlignmentLines().get(line);
            if (value != null) {
                return value;
            }
        } else {
            int position = child.get(line);
            // Integer.MIN_VALUE from the child means the line is absent and is passed through
            // unchanged.
            if (position != Integer.MIN_VALUE) {
                // The two placing flags are raised only around replace and then cleared, so they mark that
                // single call.
                child.isShallowPlacing = true;
                node.isPlacingForAlignment = true;
                node.replace();
                child.isShallowPlacing = false;
                node.isPlacingForAlignment = false;
                // Example: a line at 10 in the child and a child position whose low 32 bits are 7
                // gives 17. Only a null line takes the high 32 bits instead.
                return position + (int) (line instanceof HorizontalAlignmentLine ? child.getPosition() & 0xffffffffL : child.getPosition() >> 32);
            }
        }
        return Integer.MIN_VALUE;
    }

    public boolean casListeners(ResolvableFutureState future, FutureListener expect, FutureListener update) {
        // The test and the store happen under the future's monitor, so two racing swaps cannot
        // both succeed against the same expected object.
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
        }
        return true;
    }

    /**
     * The comparison is by identity, so an equal but distinct object never matches expect.
     */
    public boolean casValue(ResolvableFutureState future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
        }
        return true;
    }

    public boolean casWaiters(ResolvableFutureState future, FutureWaiter expect, FutureWaiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
        }
        return true;
    }

    public void putNext(FutureWaiter waiter, FutureWaiter next) {
        // A plain write that takes no lock, unlike the cas methods.
        waiter.next = next;
    }

    /**
     * Like putNext, this is a plain field write with no lock.
     */
    public void putThread(FutureWaiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    public abstract List select(String name, List items);

    public abstract void onValue(int value);

    public abstract void onIndex(int index);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op at run time, so any Throwable leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
