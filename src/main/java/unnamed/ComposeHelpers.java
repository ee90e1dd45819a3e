/*
 * Groups three composable functions, one routine that draws into a cached bitmap, and two SDK
 * start-up entry points. drawDirectionalBrush derives a direction flag and anchor from
 * textDirection and its two booleans, remembers a HandleModifierBlock and a HandleContent, then
 * calls bindCollector, which remembers a HandlePositionProvider and passes it on. Each composable
 * packs a 3-bit slot per argument into an int before choosing whether to run its body. At the end
 * it stores a block holding its arguments on the object s() returns, when that is non-null.
 * renderShadowBitmap keeps its bitmap, canvas and drawer in static fields of ShadowBitmapCache
 * that every call shares.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposeHelpers {
    /**
     * Expects i to carry the caller's slots: bits 1 to 3 for offsetProvider, 4 to 6 for anchor and
     * 7 to 9 for actionHandle. drawDirectionalBrush passes 384 in the third slot, so the
     * actionHandle check below is skipped for it.
     */
    public static final void bindCollector(final HandleOffsetProvider offsetProvider, final HandleAnchor anchor, final ActionHandle actionHandle, r82 composer, final int i) {
        int i2;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.b0(-1090171650);
        // A slot left at zero is filled here with 4 or 2 for offsetProvider, using f() when bit 3
        // (value 8) is clear and h() when it is set.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImpl2.f(offsetProvider) : composerImpl2.h(offsetProvider)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl2.f(anchor) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl2.h(actionHandle) ? 256 : 128;
        }
        // 147 selects bits 0, 1, 4 and 7. The second argument is false only when bits 1, 4 and 7
        // are set and bit 0 is clear, as in i2 = 146 from the low values 2, 16 and 128.
        if (!composerImpl2.R(i2 & 1, (i2 & 147) != 146)) {
            composerImpl2.U();
        } else {
            // The provider is rebuilt when the anchor slot reads exactly 32, or the offsetProvider
            // slot reads 4, or bit 3 is set and h() returns true. Otherwise the value from M() is
            // reused, unless it is ComposerEmpty.a.
            boolean z = (i2 & 112) == 32;
            boolean z2 = z | ((i2 & 14) == 4 || ((i2 & 8) != 0 && composerImpl2.h(offsetProvider)));
            Object remembered = composerImpl2.M();
            if (z2 || remembered == ComposerEmpty.a) {
                remembered = new HandlePositionProvider(anchor, offsetProvider);
                composerImpl2.k0(remembered);
            }
            // Shifting left by 3 moves the actionHandle slot (bits 7 to 9) to bits 10 to 12 (mask
            // 7168), matching its place as the fourth argument. 384 fills the third slot, the one
            // for the WindowFlags argument.
            ItemDetailController.a((HandlePositionProvider) remembered, null, new WindowFlags(false, SecureMode.Inherit, false, 0), actionHandle, composerImpl2, ((i2 << 3) & 7168) | 384, 2);
        }
        // Runs after both branches, so the block is stored with the original i even when the body
        // was skipped.
        MessageDismiss s = composerImpl2.s();
        if (s != null) {
            s.d = new UpdateScopeBlock(offsetProvider, anchor, actionHandle, i, 0);
        }
    }

    public static final void drawClippedBackground(Modifier2 modifier, Function0 function0, boolean z, r82 composer, final int i) {
        int i2;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.b0(2111672474);
        // Only the modifier slot honours a value passed in i; the function0 and z slots are
        // computed on every call, whatever i holds.
        if ((i & 6) == 0) {
            i2 = (composerImpl2.f(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        i2 |= composerImpl2.h(function0) ? 32 : 16;
        i2 |= composerImpl2.g(z) ? 256 : 128;
        if (!composerImpl2.R(i2 & 1, (i2 & 147) != 146)) {
            composerImpl2.U();
        } else {
            SemanticsEntry semanticsEntry = SemanticsRegistry.a;
            Codes.e(composerImpl2, ComposedModifierResolver.a(SizeModifiersKt.h(modifier, 25.0f, 25.0f), new IconDrawBlock(function0, z, 0)));
        }
        MessageDismiss s = composerImpl2.s();
        if (s != null) {
            s.d = new IconUpdateScopeBlock(modifier, function0, z, i);
        }
    }

    public static final void drawDirectionalBrush(final HandleOffsetProvider offsetProvider, final boolean z, mba textDirection, final boolean z2, long j, final float f, final BaseModifier baseModifier, r82 composer, final int i) {
        int i2;
        long j2;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        composerImpl2.b0(-466280168);
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImpl2.f(offsetProvider) : composerImpl2.h(offsetProvider)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= composerImpl2.g(z) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= composerImpl2.d(textDirection.ordinal()) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i2 |= composerImpl2.g(z2) ? 2048 : 1024;
        }
        // The j slot is never compared against anything. When it is empty it becomes 8192, and
        // both branches below then clear bits 13 to 15 (57344, written as -57345).
        if ((i & 24576) == 0) {
            i2 |= 8192;
        }
        if ((1572864 & i) == 0) {
            i2 |= composerImpl2.f(baseModifier) ? 1048576 : 524288;
        }
        // 533651 selects bit 0 and the lowest bit of six slots (2, 16, 128, 1024, 8192, 524288);
        // the slot for f is not in this mask.
        if (!composerImpl2.R(i2 & 1, (533651 & i2) != 533650)) {
            composerImpl2.U();
            j2 = j;
        } else {
            composerImpl2.W();
            // When bit 0 of i is clear, or z() returns true, j2 becomes a fixed constant;
            // otherwise the caller's j is kept.
            if ((i & 1) == 0 || composerImpl2.z()) {
                i2 &= -57345;
                j2 = 9205357640488583168L;
            } else {
                composerImpl2.U();
                i2 &= -57345;
                j2 = j;
            }
            composerImpl2.r();
            boolean z3;
            // z3 is true for Ltr with z2 false, or for Rtl with z2 true, and the result is
            // inverted when z is false. For example, z = true, Ltr and z2 = false give z3 = true
            // and the minusOne anchor.
            if (z) {
                SemanticsEntry semanticsEntry = SemanticsRegistry.a;
                z3 = textDirection == mba.Ltr && !z2 || textDirection == mba.Rtl && z2;
            } else {
                SemanticsEntry semanticsEntry = SemanticsRegistry.a;
                z3 = !(textDirection == mba.Ltr && !z2 || textDirection == mba.Rtl && z2);
            }
            BiasHandleAnchor anchor = z3 ? ImageTypeUtils.minusOne : ImageTypeUtils.one;
            boolean z4 = (i2 & 14) == 4 || ((i2 & 8) != 0 && composerImpl2.h(offsetProvider));
            boolean z5 = (i2 & 112) == 32;
            // z3 also goes through g(), so a change in the derived direction rebuilds the
            // HandleModifierBlock even when offsetProvider and z are unchanged.
            boolean changed = z4 | z5 | composerImpl2.g(z3);
            Object remembered = composerImpl2.M();
            if (changed || remembered == ComposerEmpty.a) {
                remembered = new HandleModifierBlock(offsetProvider, z, z3);
                composerImpl2.k0(remembered);
            }
            Modifier2 modifier = PropertyUtils.b(baseModifier, (Function1) remembered);
            MotionSensorData motionSensorData = (MotionSensorData) composerImpl2.j(y92.t);
            // The content gets j2 rather than j, so the constant chosen above reaches it.
            ActionHandle content = TextLineUtils.rememberKeyedState(1365123137, new HandleContent(motionSensorData, j2, z3, modifier, offsetProvider), composerImpl2);
            // (i2 & 14) keeps only the offsetProvider slot; the anchor slot is left at zero, so
            // bindCollector tests anchor itself.
            bindCollector(offsetProvider, anchor, content, composerImpl2, (i2 & 14) | 384);
        }
        MessageDismiss s = composerImpl2.s();
        if (s != null) {
            s.d = new HandleUpdateScopeBlock(offsetProvider, z, textDirection, z2, j2, f, baseModifier, i);
        }
    }

    public static final WrappedBitmap renderShadowBitmap(CacheDrawContext drawContext, float f) {
        // Doubles the rounded-up f: f = 3.2 gives ceil 4 and a side of 8.
        int ceil = ((int) (float) Math.ceil(f)) * 2;
        WrappedBitmap bitmap = ShadowBitmapCache.a;
        BitmapCanvas canvas = ShadowBitmapCache.b;
        CanvasDrawer drawer = ShadowBitmapCache.c;
        // The cached bitmap and canvas are reused while they are large enough.
        if (bitmap == null || canvas == null || ceil > bitmap.a.getWidth() || ceil > bitmap.a.getHeight()) {
            // The canvas is replaced together with the bitmap, so the cached canvas is always made
            // from the cached bitmap.
            bitmap = BitmapAllocator.a(ceil, ceil, 1);
            ShadowBitmapCache.a = bitmap;
            canvas = CanvasFactory.a(bitmap);
            ShadowBitmapCache.b = canvas;
        }
        // The drawer is created on its own, so it survives bitmap reallocations.
        if (drawer == null) {
            drawer = new CanvasDrawer();
            ShadowBitmapCache.c = drawer;
        }
        DrawParameters params = drawer.a;
        DrawLayoutDirection layoutDirection = drawContext.a.getLayoutDirection();
        Bitmap bmp = bitmap.a;
        float f2 = bmp.getWidth();
        float f3 = bmp.getHeight();
        // Puts the float bits of the width in the high 32 bits and the height in the low 32.
        // Masking with 0xffffffffL stops a negative int from sign-extending over the width.
        long size = ((long) Float.floatToRawIntBits(f2) << 32) | (Float.floatToRawIntBits(f3) & 0xffffffffL);
        // The drawer's four parameters are saved here and restored after drawing, so the state
        // they held before this call is put back once its own context, canvas and size have been
        // used.
        DrawDensity previousDensity = params.a;
        DrawLayoutDirection previousLayoutDirection = params.b;
        DrawCanvas previousCanvas = params.c;
        long previousSize = params.d;
        params.a = drawContext;
        params.b = layoutDirection;
        params.c = canvas;
        params.d = size;
        canvas.g();
        DrawScopeOps.l(drawer, StandardColors.b, drawer.b.u(), 58);
        // The same packing with f in both halves.
        DrawScopeOps.l(drawer, Codes.c(4278190080L), ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f) & 0xffffffffL), 120);
        DrawScopeOps.h(drawer, Codes.c(4278190080L), f, ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(f) & 0xffffffffL), 120);
        canvas.o();
        params.a = previousDensity;
        params.b = previousLayoutDirection;
        params.c = previousCanvas;
        params.d = previousSize;
        // The returned bitmap is the shared cached one, so the next call may draw over it.
        return bitmap;
    }

    public static final void initSdkAndRegister(final Context context, final Bundle bundle, final EventReceiver2 eventReceiver2) {
        // getClass() on a null context throws NullPointerException before the try block, so that
        // case never reaches eventReceiver2.
        context.getClass();
        try {
            ErrorHandler errorHandler = new ErrorHandler(15);
            ErrorFormatter errorFormatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(LogLevelCodes.forCode(5), null, errorFormatter, errorHandler);
            // Differs from initSdkAsync only in passing false as the second SdkInitRunnable
            // argument and in using ErrorHandler code 15 instead of 16; it does not touch
            // ContextInitializer.
            BackgroundExecutor2.a().submit(new SdkInitRunnable(context, false, bundle, eventReceiver2, 1));
        } catch (Throwable th) {
            ErrorHandler errorHandler = new ErrorHandler(15);
            ErrorFormatter errorFormatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(LogLevelCodes.forCode(1), th, errorFormatter, errorHandler);
            // eventReceiver2 may be null; the throwable is then only logged.
            if (eventReceiver2 != null) {
                eventReceiver2.d(th);
            }
        }
    }

    public static final void initSdkAsync(final Context context, final Bundle bundle, final EventReceiver2 eventReceiver2) {
        context.getClass();
        try {
            ErrorHandler errorHandler = new ErrorHandler(16);
            ErrorFormatter errorFormatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(LogLevelCodes.forCode(5), null, errorFormatter, errorHandler);
            BackgroundExecutor2.a().submit(new SdkInitRunnable(context, true, bundle, eventReceiver2, 1));
            // Lazily creates the shared initializer.
            ContextInitializer initializer = ContextInitializer.instance;
            if (initializer == null) {
                // The second read under the class lock picks up an instance that another thread
                // stored while this one waited.
                synchronized (ContextInitializer.class) {
                    initializer = ContextInitializer.instance;
                    if (initializer == null) {
                        initializer = new ContextInitializer();
                    }
                    ContextInitializer.instance = initializer;
                }
            }
            // b(context) is called on the calling thread after submit returns and inside the same
            // try, so its throwables also reach eventReceiver2.d.
            initializer.b(context);
        } catch (Throwable th) {
            ErrorHandler errorHandler = new ErrorHandler(16);
            ErrorFormatter errorFormatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(LogLevelCodes.forCode(1), th, errorFormatter, errorHandler);
            if (eventReceiver2 != null) {
                eventReceiver2.d(th);
            }
        }
    }
}
