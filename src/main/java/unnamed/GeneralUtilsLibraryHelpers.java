package unnamed;

import java.util.Objects;
import java.util.Set;

/**
 * Library helper copies moved verbatim out of GeneralUtils: camerax config merging, compose spacing,
 * density and draw defaults, state bindings. Nothing calls them and their types exist nowhere, so
 * this file stays out of the build (deferred.txt).
 */
public abstract class GeneralUtilsLibraryHelpers {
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
}
