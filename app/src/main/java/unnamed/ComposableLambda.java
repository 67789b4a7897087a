/*
 * Packs nine unrelated bodies into one Function3, and invoke dispatches on kind to a branch that
 * casts the captured pair and the three call arguments to its own types. Kinds 0 to 4 and 8 are
 * composable bodies that take a scope, the Composer and change flags, and either emit UI or skip
 * the group. Kind 5 picks a pager snap bound from velocity and offset. Kind 6 adds one route
 * argument to a URL, and kind 7 builds an animated Modifier. Every other kind applies a resolved
 * typeface span to a Spannable. Most kinds return UnitValue.INSTANCE; kind 5 returns the chosen
 * bound and kind 7 the Modifier.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.KSerializer;
import kotlin.jvm.functions.Function3;

/**
 * One Function3 whose behaviour is picked by kind. arg1 and arg2 are captured values that each
 * kind casts to its own types.
 */
public class ComposableLambda implements Function3 {
    /**
     * Values 0 to 8 have their own branches, and every other value falls into the typeface-span
     * branch.
     */
    public final byte kind;
    /**
     * The type depends on kind, such as the CaptionHost for kind 0 or the Spannable for the
     * typeface branch; a mismatched pairing fails with ClassCastException inside invoke.
     */
    public final Object arg1;
    public final Object arg2;

    public ComposableLambda(Object first, Object second, byte b) {
        this.kind = b;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte b = this.kind;
        if (b == 0) {
            CaptionHost captionHost = (CaptionHost) this.arg1;
            String str = (String) this.arg2;
            ConstraintsScope constraintsScope = (ConstraintsScope) obj;
            Composer composer = (Composer) obj2;
            int flags = (Integer) obj3;
            constraintsScope.getClass();
            // If the caller left the scope's change bits (mask 6) unset, they are filled in here:
            // 4 if the composer reports the scope changed, 2 if not.
            if ((flags & 6) == 0) {
                flags |= composer.hasChanged(constraintsScope) ? 4 : 2;
            }
            // The second argument is false only when flags & 19 equals 18, meaning the scope is
            // marked unchanged (2) and bit 16 is set; shouldRun then decides whether the body runs
            // or skipRest is called.
            if (composer.shouldRun(flags & 1, (flags & 19) != 18)) {
                TextAppearance labelStyle = AppTheme.typography.label;
                ColorPalette colors = AppTheme.colors;
                long textColor = colors.textColor;
                DensityInfo density = constraintsScope.density;
                long constraints = constraintsScope.constraints;
                // With unbounded width the limit becomes infinity and restricts nothing; otherwise
                // the max width in px is converted to dp.
                float maxWidth = ConstraintsMath.hasBoundedWidth(constraints) ? density.pxToDp(ConstraintsMath.maxWidth(constraints)) : Float.POSITIVE_INFINITY;
                captionHost.getClass();
                // The caption is capped at 80% of the available width (300 dp available gives 240
                // dp), then clipped to the rounded shape, filled with chipBackground and padded by
                // 12 and 9 before the text is drawn in the label style.
                Texts.text(str, ComposeSupport.padding(Backgrounds.background(DrawModifiers.clip(UiSupport.limitWidth(EmptyModifier.INSTANCE, maxWidth * 0.8f), AppTheme.shapes.rounded), colors.chipBackground, ShapePresets.ROUNDED), 12.0f, 9.0f), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 0, 0, 131064);
            } else {
                composer.skipRest();
            }
            return UnitValue.INSTANCE;
        } else if (b == 1) {
            ClickCallback clickCallback = (ClickCallback) this.arg1;
            ContextMenuColors contextMenuColors = (ContextMenuColors) this.arg2;
            ContentScope contentScope = (ContentScope) obj;
            Composer composer2 = (Composer) obj2;
            int flags = (Integer) obj3;
            // Same skip test as kind 0, but with mask 17 against 16, because this branch computes
            // no scope change bits.
            if (composer2.shouldRun(flags & 1, (flags & 17) != 16)) {
                // ComposerSlots.EMPTY marks the first composition; after that, the same
                // MenuBuilder instance is reused on every recomposition.
                Object remembered = composer2.nextRememberedValue();
                if (remembered == ComposerSlots.EMPTY) {
                    remembered = new MenuBuilder();
                    composer2.storeRememberedValue(remembered);
                }
                MenuBuilder menuBuilder = (MenuBuilder) remembered;
                // The builder is cleared before the callback fills it again, so items from earlier
                // compositions don't pile up in the reused builder.
                menuBuilder.items.clear();
                clickCallback.invoke(menuBuilder);
                menuBuilder.render(contextMenuColors, composer2, 0);
            } else {
                composer2.skipRest();
            }
            return UnitValue.INSTANCE;
        } else if (b == 2) {
            SessionData sessionData = (SessionData) this.arg1;
            ClickCallback clickCallback2 = (ClickCallback) this.arg2;
            RowItemScope rowScope = (RowItemScope) obj;
            Composer composer3 = (Composer) obj2;
            int flags = (Integer) obj3;
            rowScope.getClass();
            if (composer3.shouldRun(flags & 1, (flags & 17) != 16)) {
                // Each branch opens a replace group with its own key, so the composer can tell the
                // layout with the icon from the one without it; the shared closeGroup below closes
                // whichever group was opened.
                if (sessionData != null) {
                    composer3.beginReplaceGroup(-475069378);
                    IconData icon = IconPaths.refreshIcon.getValue();
                    boolean changed = composer3.hasChanged(clickCallback2);
                    Object remembered = composer3.nextRememberedValue();
                    // The click thunk is rebuilt whenever the callback identity changes, so the
                    // button never keeps a stale callback.
                    if (changed || remembered == ComposerSlots.EMPTY) {
                        remembered = new CallbackThunk(clickCallback2, (byte) 15);
                        composer3.storeRememberedValue(remembered);
                    }
                    IconButtons.iconButton(icon, "Menu", (ActionCallback) remembered, null, false, composer3, 48, 24);
                } else {
                    composer3.beginReplaceGroup(-1842181558);
                }
                composer3.closeGroup(false);
            } else {
                composer3.skipRest();
            }
            return UnitValue.INSTANCE;
        } else if (b == 3) {
            OverlayStyle overlayStyle = (OverlayStyle) this.arg1;
            ReadableState state = (StateHolder) this.arg2;
            ContentScope contentScope2 = (ContentScope) obj;
            Composer composer4 = (Composer) obj2;
            int flags = (Integer) obj3;
            contentScope2.getClass();
            if (composer4.shouldRun(flags & 1, (flags & 17) != 16)) {
                // The accent color is read from the conversation state on every run and used to
                // tint overlayStyle.
                long color = ((ConversationState) state.getValue()).accentColor;
                int mode = OverlayStyle.defaultMode;
                DrawModifiers.drawTinted(overlayStyle, color, null, composer4, 0);
            } else {
                composer4.skipRest();
            }
            return UnitValue.INSTANCE;
        } else if (b == 4) {
            ItemKind itemKind = (ItemKind) this.arg1;
            TagSource tagSource = (TagSource) this.arg2;
            ChipRowScope chipScope = (ChipRowScope) obj;
            Composer composer5 = (Composer) obj2;
            int flags = (Integer) obj3;
            chipScope.getClass();
            if (composer5.shouldRun(flags & 1, (flags & 17) != 16)) {
                ChipState chipState = ChipState.On;
                // The leading chip appears only when itemKind is set, with the star icon for Task
                // and the more icon for any other kind; as in kind 2, each branch uses its own
                // replace-group key.
                if (itemKind != null) {
                    composer5.beginReplaceGroup(1019783032);
                    Chips.chip(itemKind.label, null, chipState, itemKind == ItemKind.Task ? IconPaths.starIcon.getValue() : IconPaths.moreIcon.getValue(), null, false, composer5, 384, 50);
                } else {
                    composer5.beginReplaceGroup(1548607671);
                }
                composer5.closeGroup(false);
                // One chip follows for each tag, in the order tags() iterates; an empty tag list
                // adds nothing.
                Iterator it = tagSource.tags().iterator();
                while (it.hasNext()) {
                    Chips.chip((String) it.next(), null, chipState, null, null, false, composer5, 384, 58);
                }
            } else {
                composer5.skipRest();
            }
            return UnitValue.INSTANCE;
        } else if (b == 5) {
            PagerScrollState pagerState = (PagerScrollState) this.arg1;
            LayoutDirection layoutDirection = (LayoutDirection) this.arg2;
            float velocity = (Float) obj;
            float lowerBound = (Float) obj2;
            float upperBound = (Float) obj3;
            // Kind 5 returns one of the two bounds passed as obj2 and obj3, chosen from fling
            // speed, scroll direction and how far the current page has moved.
            boolean forward = PagerMath.isScrollingForward(pagerState, velocity);
            // In a horizontal pager under a non-LTR layout direction, the meaning of forward is
            // reversed.
            if (pagerState.layoutInfo().orientation != ScrollAxis.Vertical && layoutDirection != LayoutDirection.Ltr) {
                forward = !forward;
            }
            int pageSize = pagerState.layoutInfo().pageSize;
            float offset;
            // A page size of zero would divide by zero, so the offset is taken as 0 instead.
            if (pageSize == 0) {
                offset = 0.0f;
            } else {
                offset = PagerMath.currentPageOffset(pagerState) / pageSize;
            }
            // Keeps only the fractional part of the page offset, truncating toward zero: 2.7 gives
            // 0.7 and -1.3 gives -0.3.
            float fraction = offset - (int) offset;
            DensityInfo density = pagerState.density;
            // 0: slow fling, 1: positive fling, 2: negative fling
            int flingDirection = 0;
            // A velocity whose magnitude is below 400 dp converted to px counts as slow; any
            // faster velocity is classed by its sign.
            if (!(Math.abs(velocity) < density.dpToPx(400.0f))) {
                flingDirection = velocity > 0.0f ? 1 : 2;
            }
            if (flingDirection == 0) {
                // Once more than half a page has moved, direction decides: the upper bound when
                // moving forward, the lower bound otherwise.
                if (Math.abs(fraction) > 0.5f) {
                    if (forward) {
                        lowerBound = upperBound;
                    }
                } else {
                    float abs = Math.abs(offset);
                    DensityInfo density2 = pagerState.density;
                    SnapSpec snapSpec = SnapDefaults.DEFAULT;
                    // Past a threshold of min(56 dp, half a page) taken as a fraction of the page,
                    // direction decides; below it, the bound with the smaller magnitude wins and
                    // ties go to upper. Example: with 1000 px page-plus-spacing and 56 dp equal to
                    // 112 px, the threshold is 0.112, so an offset of 0.3 moving forward returns
                    // upper.
                    if (abs >= Math.abs(Math.min(density2.dpToPx(56.0f), pagerState.pageSizeWithSpacing() / 2.0f) / pagerState.pageSizeWithSpacing()) ? forward : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                        lowerBound = upperBound;
                    }
                }
            } else if (flingDirection != 1) {
                if (flingDirection != 2) {
                    lowerBound = 0.0f;
                }
            } else {
                lowerBound = upperBound;
            }
            return lowerBound;
        } else if (b == 6) {
            Map map = (Map) this.arg1;
            UrlBuilder urlBuilder = (UrlBuilder) this.arg2;
            int index = (Integer) obj;
            String name = (String) obj2;
            ArgumentType argumentType = (ArgumentType) obj3;
            name.getClass();
            argumentType.getClass();
            // The argument's values are looked up by name; a name absent from the map throws on
            // the getClass call.
            Object values = map.get(name);
            values.getClass();
            List list = (List) values;
            // A ListArgumentType, or an element the serializer descriptor marks optional at index,
            // is placed as QUERY and any other argument as PATH. The ordinal 1 branch appends
            // query parameters, and the ordinal 0 branch appends one path segment.
            int ordinal = (!(argumentType instanceof ListArgumentType) && !((KSerializer) urlBuilder.serializer).getDescriptor().isElementOptional(index) ? ParamPlacement.PATH : ParamPlacement.QUERY).ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    Log2.unreachable();
                    return null;
                }
                // Each value becomes its own query entry under the same name, so a list of three
                // adds three parameters and an empty list adds none.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    urlBuilder.appendQuery(name, (String) it.next());
                }
            } else {
                // A path segment needs exactly one value; zero values or several values throw
                // IllegalArgumentException.
                if (list.size() != 1) {
                    throw new IllegalArgumentException(("Expected one value for argument " + name + ", found " + list.size() + "values instead.").toString());
                }
                String value = (String) ListUtils.single(list);
                String path = urlBuilder.path;
                // The value is added as a new segment, so path "/items" with value "42" becomes
                // "/items/42".
                urlBuilder.path = new StringBuilder(path).append('/').append(value).toString();
            }
            return UnitValue.INSTANCE;
        } else if (b == 7) {
            ActionCallback clock = (ActionCallback) this.arg1;
            ClickCallback clickCallback3 = (ClickCallback) this.arg2;
            Modifier modifier = (Modifier) obj;
            Composer composer6 = (Composer) obj2;
            ((Integer) obj3).getClass();
            // Kind 7 has no skip check: it always runs inside its own replace group, and the
            // incoming flags are only unboxed.
            composer6.beginReplaceGroup(759876635);
            Object rememberedTarget = composer6.nextRememberedValue();
            if (rememberedTarget == ComposerSlots.EMPTY) {
                // The derived state over clock is created on the first composition only and reused
                // afterwards.
                rememberedTarget = DerivedStates.of(clock);
                composer6.storeRememberedValue(rememberedTarget);
            }
            ReadableState target = (ReadableState) rememberedTarget;
            Object rememberedAnimation = composer6.nextRememberedValue();
            if (rememberedAnimation == ComposerSlots.EMPTY) {
                // Created on the first composition only. It starts from the target's value at that
                // moment and uses the pair spring spec and the packed threshold constant.
                PackedValue initial = (PackedValue) target.getValue();
                long packed = initial.packed;
                SpringConfig spec = ComposeSupport.pairSpec;
                PackedValue threshold = new PackedValue(4333543705419175690L);
                rememberedAnimation = new AnimatedValue(initial, spec, threshold, 8);
                composer6.storeRememberedValue(rememberedAnimation);
            }
            AnimatedValue animatedValue = (AnimatedValue) rememberedAnimation;
            boolean animationChanged = composer6.hasInstanceChanged(animatedValue);
            Object rememberedEffect = composer6.nextRememberedValue();
            // The effect is recreated when the AnimatedValue instance changes, then launched with
            // UnitValue.INSTANCE as its key.
            if (animationChanged || rememberedEffect == ComposerSlots.EMPTY) {
                rememberedEffect = new AnimateTargetEffect(target, animatedValue, null);
                composer6.storeRememberedValue(rememberedEffect);
            }
            Effects.launch((SuspendFunction2) rememberedEffect, composer6, UnitValue.INSTANCE);
            AnimatedState animatedState = animatedValue.state;
            boolean stateChanged = composer6.hasChanged(animatedState);
            Object rememberedReader = composer6.nextRememberedValue();
            // The reader over the animated state is rebuilt whenever that state object changes;
            // clickCallback3 turns it into the Modifier this branch returns.
            if (stateChanged || rememberedReader == ComposerSlots.EMPTY) {
                rememberedReader = new StateReader(animatedState, (byte) 0);
                composer6.storeRememberedValue(rememberedReader);
            }
            Modifier modifier2 = (Modifier) clickCallback3.invoke((ActionCallback) rememberedReader);
            composer6.closeGroup(false);
            return modifier2;
        } else if (b == 8) {
            ClickCallback clickCallback4 = (ClickCallback) this.arg1;
            RelayInfo relayInfo = (RelayInfo) this.arg2;
            RowItemScope rowScope2 = (RowItemScope) obj;
            Composer composer7 = (Composer) obj2;
            int flags = (Integer) obj3;
            rowScope2.getClass();
            // Same scope change-bit fill-in and 19-against-18 skip test as kind 0, applied here to
            // the row scope.
            if ((flags & 6) == 0) {
                flags |= !composer7.hasChanged(rowScope2) ? 2 : 4;
            }
            if (composer7.shouldRun(flags & 1, (flags & 19) != 18)) {
                // Both buttons wrap the same callback in adapters of kinds 14 and 15, and each
                // adapter is recreated when the callback identity changes. Their remembered slots
                // are read in sequence, so the two lookups must stay in this order.
                boolean cancelChanged = composer7.hasChanged(clickCallback4);
                Object onCancel = composer7.nextRememberedValue();
                if (cancelChanged || onCancel == ComposerSlots.EMPTY) {
                    onCancel = new CallbackAdapter(clickCallback4, (byte) 14);
                    composer7.storeRememberedValue(onCancel);
                }
                // Both buttons get weight 1 with fill, so they split the row width equally.
                UiSupport.button("Cancel", (ActionCallback) onCancel, rowScope2.weight(EmptyModifier.INSTANCE, 1.0f, true), null, true, null, null, false, composer7, 24582, 232);
                // While unpairing is in progress, the label reads Unpairing… and the Unpair
                // button, in the Danger tone, receives the negated unpairing flag.
                String label = relayInfo.unpairing ? "Unpairing…" : "Unpair";
                boolean unpairChanged = composer7.hasChanged(clickCallback4);
                Object onUnpair = composer7.nextRememberedValue();
                if (unpairChanged || onUnpair == ComposerSlots.EMPTY) {
                    onUnpair = new CallbackAdapter(clickCallback4, (byte) 15);
                    composer7.storeRememberedValue(onUnpair);
                }
                UiSupport.button(label, (ActionCallback) onUnpair, rowScope2.weight(EmptyModifier.INSTANCE, 1.0f, true), ButtonTone.Danger, true, null, null, !relayInfo.unpairing, composer7, 27648, 96);
            } else {
                composer7.skipRest();
            }
            return UnitValue.INSTANCE;
        } else {
            Spannable spannable = (Spannable) this.arg1;
            FontHost fontHost = (FontHost) this.arg2;
            SpanStyleData style = (SpanStyleData) obj;
            int start = (Integer) obj2;
            int end = (Integer) obj3;
            // Unset style fields get defaults: NORMAL weight, style value 0 and synthesis value
            // 65535 are passed when the span leaves them null.
            FontFamilyRef fontFamily = style.fontFamily;
            FontWeightRef weight = style.fontWeight;
            FontWeightRef fontWeight = weight == null ? FontWeightRef.NORMAL : weight;
            FontStyleRef fontStyle = style.fontStyle;
            int styleValue = fontStyle != null ? fontStyle.value : 0;
            FontSynthesisRef fontSynthesis = style.fontSynthesis;
            int synthesisValue = fontSynthesis != null ? fontSynthesis.value : 65535;
            FontResolver resolver = (FontResolver) fontHost.resolver;
            FontResult result = ((FontLoader) resolver.loader).resolve(fontFamily, fontWeight, styleValue, synthesisValue);
            Typeface typeface;
            // A result that is not a FixedTypeface is pushed onto the resolver's lastResult chain,
            // and the new chain's value is used as the typeface; a null value fails on getClass.
            if (!(result instanceof FixedTypeface)) {
                TypefaceChain previous = resolver.lastResult;
                Object value = (resolver.lastResult = new TypefaceChain(result, previous)).value;
                value.getClass();
                typeface = (Typeface) value;
            } else {
                Object value = ((FixedTypeface) result).value;
                value.getClass();
                typeface = (Typeface) value;
            }
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
            // start..end does not pick up the typeface.
            spannable.setSpan(new TypefaceSpanImpl(typeface, (byte) 1), start, end, 33);
            return UnitValue.INSTANCE;
        }
    }
}
