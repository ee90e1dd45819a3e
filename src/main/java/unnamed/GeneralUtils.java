package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;

/**
 * Holds only static helpers for strings, maps, views, settings merging, packed float pairs and
 * drawing defaults.
 */
public abstract class GeneralUtils {

    /**
     * The prefix comes first, then the builder's text; the passed builder itself is left
     * unchanged.
     */
    public static String concatStrings(String prefix, StringBuilder sb) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append((Object) sb);
        String result = builder.toString();
        return result;
    }

    /**
     * Appends to the caller's builder and returns its whole text, so earlier content is included:
     * "a" with label "n=" and value 5 gives "an=5".
     */
    public static String appendIntToBuilder(StringBuilder sb, int value, String label) {
        sb.append(label);
        sb.append(value);
        String result = sb.toString();
        return result;
    }

    /**
     * If key1 equals key2, value2 wins because it is stored second.
     */
    public static void putTwoEntries(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, (int) value1);
        map.put(key2, (int) value2);
    }

    public static void applyTextColor(ChangeCallback cb, int s, TextView file) {
        Context ctx = cb.getContext();
        int res = BackgroundStyler.resolveThemeColor(ctx, s);
        file.setTextColor(res);
    }

    public static void bindObserver(FormatBuilder b, SampleOutput m) {
        AudioConfig config = new AudioConfig(b);
        m.setEncryptionData(config);
    }

    /**
     * The logged message is prefix followed by msg.
     */
    public static void reportMessage(String prefix, String msg, String logTag) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(msg);
        String message = builder.toString();
        Logger7.log(logTag, message);
    }

    /**
     * Throws NullPointerException if any of the five arguments is null; otherwise it has no
     * effect.
     */
    public static void checkNotNulls(String a, String b, String c, String d, String e) {
        int i;
        if (a == null || b == null || c == null || d == null || e == null) {
            i = 0;
        } else {
            i = 1;
        }
        if (i == 0) {
            throw new NullPointerException();
        }
    }

    public static void setUpperCaseText(String value, Locale locale, TextView view) {
        // Case mapping follows the given locale's rules, such as Turkish dotted and dotless i.
        String upper = value.toUpperCase(locale);
        upper.getClass();
        view.setText(upper);
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    /**
     * value1 is stored as given, null included; value2 is always boxed.
     */
    public static void putTwoEntriesBoxed(HashMap map, String key1, Integer value1, int value2, String key2) {
        Integer valueBox = value1;
        int primitiveValue = value2;
        map.put(key1, valueBox);
        map.put(key2, Integer.valueOf(primitiveValue));
    }

    // Copies the base store and lays the entries of the override store over it.
    public static ImmutableKeyValueStore mergeSettings(KeyValueStore override, KeyValueStore base) {
        ImmutableKeyValueStore result;
        // Both stores null yields the shared EMPTY store without building anything.
        if (override == null && base == null) {
            result = ImmutableKeyValueStore.EMPTY;
        } else {
            MutableKeyValueStore builder;
            // Without a base store, the merge starts from an empty store.
            if (base != null) {
                builder = MutableKeyValueStore.copyOf(base);
            } else {
                builder = MutableKeyValueStore.create();
            }
            if (override != null) {
                // Every override key goes through mergeEntry, so override entries replace base
                // entries with the same key.
                Set<StoreKey> keys = (Set<StoreKey>) override.keySet();
                for (StoreKey key : keys) {
                    mergeEntry(builder, base, override, key);
                }
            }
            result = ImmutableKeyValueStore.of(builder);
        }
        return result;
    }

    /**
     * The dispatch bundle key is merged part by part. Every other key is copied from the override
     * store with its metadata.
     */
    public static void mergeEntry(MutableKeyValueStore builder, KeyValueStore base, KeyValueStore override, StoreKey key) {
        if (Objects.equals(key, StoreKeys.DISPATCH_BUNDLE)) {
            DispatchBundle mergeValue = (DispatchBundle) override.getOrDefault(key, null);
            DispatchBundle baseValue = (DispatchBundle) base.getOrDefault(key, null);
            // The metadata always comes from the override store, even when the base bundle is
            // kept.
            OverridePolicy policy = override.getMetadata(key);
            // A missing override bundle keeps the base bundle, which may itself be null.
            if (mergeValue == null) {
                mergeValue = baseValue;
            } else if (baseValue != null) {
                // Non-null parts of the overriding bundle replace those of the base bundle.
                TaggedHolder2 holder = TaggedHolder2.fromTriple(baseValue);
                DispatcherSpec dispatcher = mergeValue.dispatcher;
                if (dispatcher != null) {
                    holder.primary = dispatcher;
                }
                StoreSpec store = mergeValue.store;
                if (store != null) {
                    holder.secondary = store;
                }
                SwitchCallback callback = mergeValue.callback;
                if (callback != null) {
                    holder.tertiary = callback;
                }
                mergeValue = new DispatchBundle((DispatcherSpec) holder.primary,
                        (StoreSpec) holder.secondary,
                        (SwitchCallback) holder.tertiary);
            }
            // Returning here keeps the generic copy below from overwriting the merged bundle.
            builder.insert(key, policy, mergeValue);
            return;
        }
        builder.insert(key, override.getMetadata(key), override.getEntry(key));
    }

    public static void setZeroPosition(SpacingTarget handler) {
        handler.setPosition(Spacing.ZERO);
    }

    /**
     * Adds a SpacingConstraint at Spacing.ZERO, wrapped twice, to the element's rules. The
     * getClass calls throw NullPointerException before anything is added.
     */
    public static void applyZeroConstraint(SpacingContainer element) {

        Spacing position = Spacing.ZERO;
        element.getClass();
        position.getClass();
        SpacingConstraint mod = new SpacingConstraint(position);
        BasicFormatStructureWrapper mw = new BasicFormatStructureWrapper(mod);
        WrappedRule wrapper = new WrappedRule(mw);
        element.rules.add(wrapper);
    }

    /**
     * Same as applyZeroConstraint, but with a SpacingRule and no WrappedRule layer.
     */
    public static void applyZeroRule(SpacingContainer element) {

        Spacing position = Spacing.ZERO;
        element.getClass();
        position.getClass();
        SpacingRule mod = new SpacingRule(position);
        BasicFormatStructureWrapper mw = new BasicFormatStructureWrapper(mod);
        element.rules.add(mw);
    }

    /**
     * Same as applyZeroRule, but with a SpacingModifier.
     */
    public static void applyZeroModifier(SpacingContainer element) {

        Spacing position = Spacing.ZERO;
        element.getClass();
        position.getClass();
        SpacingModifier mod = new SpacingModifier(position);
        BasicFormatStructureWrapper mw = new BasicFormatStructureWrapper(mod);
        element.rules.add(mw);
    }

    public static void setZeroOffset(SpacingTarget wrapper) {
        wrapper.setOffset(Spacing.ZERO);
    }

    /**
     * An infinite result of either sign gives Integer.MAX_VALUE. Finite results round half up, so
     * 2.5f gives 3 and -2.5f gives -2.
     */
    public static int toPixelsRounded(DensityConverter density3, float paddingLeft) {
        int rounded;
        float f = density3.toPx(paddingLeft);
        Float f2 = f;
        if (Float.isInfinite(f)) {
            rounded = Integer.MAX_VALUE;
        } else {
            rounded = Math.round(f2);
        }
        return rounded;
    }

    /**
     * The high and low 32 bits each hold a float, and each goes through toDp before repacking. The
     * value 9205357640488583168L is returned unchanged.
     */
    public static long convertSizeToPx(long size, DensityConverter $this$convertSizeToPx) {
        long converted;
        if (size != 9205357640488583168L) {
            long px = DpSizes.pack(
                    $this$convertSizeToPx.toDp(Float.intBitsToFloat((int) (size >> 32))),
                    $this$convertSizeToPx.toDp(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))));
            converted = px;
        } else {
            long floatSize = 9205357640488583168L;
            converted = floatSize;
        }
        return converted;
    }

    /**
     * Throws unless the value's type equals 4294967296L; otherwise converts sp to dp, then dp to
     * px.
     */
    public static float toPxFromSp(long value, DensityConverter density) {
        if (!UnitTypes.isSame(UnitPacking.getType(value), 4294967296L)) {
            ErrorHelper.throwIllegalState("Only Sp can convert to Px");
        }
        return density.toPx(density.spToDp(value));
    }

    /**
     * Width goes to the high half and height to the low half, each as raw float bits.
     * 9205357640488583168L passes through unchanged.
     */
    public static long convertOffsetToPx(long value, DensityConverter $this$convertOffsetToPx) {
        long converted;
        if (value != 9205357640488583168L) {
            float pxX = $this$convertOffsetToPx.toPx(DpSizeValue.getWidth(value));
            float pxY = $this$convertOffsetToPx.toPx(DpSizeValue.getHeight(value));
            // Masking the low half with 0xFFFFFFFFL stops sign extension of y's bits from
            // overwriting x.
            long px = (long) Float.floatToRawIntBits(pxX) << 32 | Float.floatToRawIntBits(pxY) & 0xFFFFFFFFL;
            converted = px;
        } else {
            long floatOffset = 9205357640488583168L;
            converted = floatOffset;
        }
        return converted;
    }

    /**
     * Subtracts each half separately: (10, 20) minus (3, 5) gives (7, 15).
     */
    public static long subtractFloatPairs(long a, long b) {
        float x = Float.intBitsToFloat((int) (a >> 32)) - Float.intBitsToFloat((int) (b >> 32));
        float y = Float.intBitsToFloat((int) (a & 0xFFFFFFFFL)) - Float.intBitsToFloat((int) (b & 0xFFFFFFFFL));
        long result = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
        return result;
    }

    /**
     * Falls back to the tracker's root when there is no current value.
     */
    public static RequestType getCurrentOrRoot() {
        RequestTypeSource tracker = RequestTypeRegistry.source;
        RequestType current = tracker.current();
        if (current == null) {
            current = tracker.root();
        }
        return current;
    }

    public static void setZeroValue(ValueTarget provider) {
        provider.setValue(Spacing.ZERO);
    }

    /**
     * Bit 4 of style replaces sweepAngle with the scope's default sweep.
     */
    public static void drawArcDefaults(CanvasScope $this, long topLeft, float startAngle, long sweepAngle, int style) {
        if ((style & 4) != 0) {
            sweepAngle = $this.getDefaultSweep();
        }
        $this.drawArc(startAngle, topLeft, sweepAngle);
    }

    /**
     * Bit 0x10 makes srcSize equal to topLeft, 0x20 forces alpha to 1, and 0x200 forces blend mode
     * 1. The source offset is always 0.
     */
    public static void drawImageDefaults(CanvasScope $this, ImageSource image, long topLeft, long srcSize, float alpha, ColorFilterBase colorFilter, int blendMode, int style) {
        if ((style & 0x10) != 0) {
            srcSize = topLeft;
        }
        if ((style & 0x20) != 0) {
            alpha = 1.0f;
        }
        $this.drawImage(image, 0L, topLeft, srcSize, alpha, colorFilter, (style & 0x200) != 0 ? 1 : blendMode);
    }

    /**
     * Bit 0x4 forces alpha to 1 and 0x8 selects the default style. The blend mode passed on is 3
     * if bit 0x20 is set, else 0, never the caller's.
     */
    public static void drawPathDefaults(CanvasScope $this, OrderSubscription path, ComposeBrush brush, float alpha, PathStyle style2, int style1) {
        if ((style1 & 0x4) != 0) {
            alpha = 1.0f;
        }
        if ((style1 & 0x8) != 0) {
            style2 = DefaultStyle.INSTANCE;
        }
        $this.drawPath(path, brush, alpha, style2, (style1 & 0x20) != 0 ? 3 : 0);
    }

    /**
     * Here blendMode is the default-selection mask. The end default is computed from the already
     * defaulted start.
     */
    public static void drawLineDefaults(CanvasScope $this, ComposeBrush brush, long start, long end, float strokeWidth, FilePathResolver stroke, int blendMode) {
        if ((blendMode & 2) != 0) {
            start = 0;
        }
        if ((blendMode & 4) != 0) {
            end = subtractFloatPairs($this.getSize(), start);
        }
        if ((blendMode & 8) != 0) {
            strokeWidth = 1.0f;
        }
        if ((blendMode & 0x10) != 0) {
            stroke = DefaultStyle.INSTANCE;
        }
        $this.drawLine(brush, start, end, strokeWidth, stroke);
    }

    /**
     * Bit 0x4 makes size the whole canvas size; bit 0x40 selects blend mode 3, else 0.
     */
    public static void drawRoundRectDefaults(CanvasScope $this, long topLeft, long size, int style) {
        if ((style & 0x4) != 0) {
            size = subtractFloatPairs($this.getSize(), 0L);
        }
        int blendMode = (style & 0x40) != 0 ? 3 : 0;
        $this.drawRoundRect(topLeft, 0L, size, DefaultStyle.INSTANCE, blendMode);
    }

    /**
     * blendMode is the default-selection mask. The size default uses the effective top-left, so
     * order matters. gradientMask's halves go to drawRoundRect as its x and y corner values.
     * Top-left (10, 20) with size (30, 40) gives right 40 and bottom 60.
     */
    public static void drawRectDefaults(FrameContext fc, ComposeBrush brush, long topLeft, long size, long gradientMask, FilePathResolver style, int blendMode) {
        long effectiveTopLeft = (blendMode & 2) != 0 ? 0L : topLeft;
        long effectiveSize = ((blendMode & 4) != 0) ? subtractFloatPairs(fc.getSize(), effectiveTopLeft) : size;
        FilePathResolver effectiveStyle = ((blendMode & 0x20) != 0) ? DefaultStyle.INSTANCE : style;

        CanvasDrawer startContainer = fc.drawer;

        ActionData2 paneConfig = startContainer.drawContext.canvas;

        float left = Float.intBitsToFloat((int) (effectiveTopLeft >> 32));
        float top = Float.intBitsToFloat((int) (effectiveTopLeft & 0xFFFFFFFFL));
        float right = left + Float.intBitsToFloat((int) (effectiveSize >> 32));
        float bottom = top + Float.intBitsToFloat((int) (effectiveSize & 0xFFFFFFFFL));
        float width = Float.intBitsToFloat((int) (gradientMask >> 32));
        float height = Float.intBitsToFloat((int) (gradientMask & 0xFFFFFFFFL));
        paneConfig.drawRoundRect(left, top, right, bottom, width, height,
                startContainer.configurePaint(brush, effectiveStyle, 1.0f, null, 3, 1));
    }

    /**
     * Each AttributeType maps to the AttributeValueType of the same name. Any other type is
     * reported and gives null, which callers must handle.
     */
    public static TypedAttributeKey toAttributeValue(AttributeKeyData attributeKeyTriple) {
        TypedAttributeKey attributeValue;
        AttributeType attributeKeyType = attributeKeyTriple.type;
        String key = attributeKeyTriple.key;

        switch (attributeKeyType) {
            case STRING: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.STRING, key);
                break;
            }
            case BOOLEAN: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.BOOLEAN, key);
                break;
            }
            case LONG: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.LONG, key);
                break;
            }
            case DOUBLE: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.DOUBLE, key);
                break;
            }
            case STRING_ARRAY: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.STRING_ARRAY, key);
                break;
            }
            case BOOLEAN_ARRAY: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.BOOLEAN_ARRAY, key);
                break;
            }
            case LONG_ARRAY: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.LONG_ARRAY, key);
                break;
            }
            case DOUBLE_ARRAY: {
                attributeValue = TypedAttributeKey.create(AttributeValueType.DOUBLE_ARRAY, key);
                break;
            }
            default: {
                Logger3.report(attributeKeyTriple.type, "Unrecognized attributeKey type: ");
                attributeValue = null;
                break;
            }
        }
        return attributeValue;
    }

    /**
     * Returns (a*b+c)² with silent int overflow, e.g. 2, 3, 1 gives 49.
     */
    public static int squareOfLinear(int a, int b, int c) {
        a = a * b + c;
        return a * a;
    }

    /**
     * Returns a*b+c+d, e.g. 2, 3, 1, 4 gives 11.
     */
    public static int linearCombine(int a, int b, int c, int d) {
        a = a * b + c;
        return a + d;
    }

    /**
     * Returns (a*b+c)²*d+e, e.g. 2, 3, 1, 2, 5 gives 103.
     */
    public static int computeQuadratic(int a, int b, int c, int d, int e) {
        a = a * b + c;
        return a * a * d + e;
    }

    public static ObservableValue createStateBinding(StateProvider d, StateConsumer p, int s) {
        BindingLambda binding = new BindingLambda(d, p, s, 6);
        ObservableValue observer = ObservableFactory.create(binding);
        return observer;
    }

    public static ObservableValue createObservable(ViewStateSource d, int s) {
        CoreEventHandler e = new CoreEventHandler(d, s, 4);
        ObservableValue observer = ObservableFactory.create(e);

        return observer;
    }

    /**
     * A null context throws NullPointerException at getClass.
     */
    public static DisplayMetrics getDisplayMetrics2(Context c) {
        c.getClass();
        Resources resources = c.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return metrics;
    }

    public static Object getCallerFrame() {
        Object element;
        // The trace starts with this method's own frame.
        StackTraceElement[] trace = new Throwable().getStackTrace();
        trace.getClass();
        StackTraceElement[] elements = trace;
        element = ArraysKt.t(elements);
        return element;
    }

    public static String getStringFromApp(int s) {
        String value = AppContextProvider.getContext().getString(s);
        // Throws NullPointerException if no string comes back.
        value.getClass();
        return value;
    }

    public static String getStringFromView(View file, int s) {
        String str;

        Context ctx = file.getContext();
        str = ctx.getString(s);
        str.getClass();
        return str;
    }

    public static String getStringFromTextView(TextView file, int s) {
        String str;

        Context ctx = file.getContext();
        str = ctx.getString(s);
        str.getClass();
        return str;
    }

    /**
     * The string comes first, then obj; a null obj appends "null".
     */
    public static String concatObject(Object obj, String string) {
        StringBuilder builder = new StringBuilder(string);
        String result = builder.append(obj).toString();
        return result;
    }

    /**
     * A null argument appears as "null" in the result.
     */
    public static String concatThree(String a, String b, String c) {
        String result = a + b + c;
        return result;
    }
}
