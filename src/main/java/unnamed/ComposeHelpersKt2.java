/*
 * Composable helpers that all follow a restartable-group pattern. Each one opens a restart group
 * with a fixed integer key and folds per-parameter change flags into a dirty mask. It then either
 * runs its body or skips to the group end, and finally registers an update block that re-invokes
 * it with the same arguments. Remembered values are cached in slot order through rememberedValue
 * and updateRememberedValue, so the sequence of remember calls in each body must stay the same
 * between compositions. defaultOptions is the window-flag set shared by every popup that
 * ClickableContent opens.
 */
package unnamed;

import androidx.compose.ui.window.SecureFlagPolicy;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposeHelpersKt2 {
    /**
     * SecureFlagPolicy.Inherit makes the popup window take its secure flag from its parent window.
     */
    public static final WindowFlags defaultOptions = new WindowFlags(true, SecureFlagPolicy.Inherit, true, 0);
    /**
     * Runs a side effect built from menuData, the current Context and menuHandle. On API 28 and
     * above the Context comes from LocalContext, and below that the effect is built with a null
     * Context.
     */
    public static final void ContextAwareContent(final MenuHandle menuHandle, final TextContextMenuData menuData, Composer composer, final int changed) {
        final Context context;
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.startRestartGroup(1904307118);
        int handleFlag;
        // Each parameter takes its own bits in dirty: the handle uses 4 for changed and 2 for
        // unchanged, and the data uses 32 for changed and 16 for unchanged.
        if (composerImpl.changed(menuHandle)) {
            handleFlag = 4;
        }
        else {
            handleFlag = 2;
        }
        final int dirty = handleFlag | changed | (composerImpl.changedInstance(menuData) ? 32 : 16);
        // The body runs when bit 0x1 forces it or when (dirty & 0x13) is not 0x12, meaning some
        // parameter was flagged changed. For example, an unchanged handle (2) plus unchanged data
        // (16) gives 0x12, and the group is skipped.
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            // Both branches open and close a replace group, each with its own key, so the slot
            // layout is well formed on either path.
            if (Build.VERSION.SDK_INT >= 28) {
                composerImpl.startReplaceGroup(-1009462744);
                context = (Context)composerImpl.consume(CompositionLocals.LocalContext);
                composerImpl.endReplaceGroup(false);
            }
            else {
                composerImpl.startReplaceGroup(-1009413640);
                composerImpl.endReplaceGroup(false);
                context = null;
            }
            // The cached effect is rebuilt when menuData or the context differs by instance, or
            // when menuHandle was flagged changed ((dirty & 0xE) == 4).
            final boolean invalid = composerImpl.changedInstance(menuData) | (dirty & 0xE) == 0x4 | composerImpl.changedInstance(context);
            Object effect = composerImpl.rememberedValue();
            if (invalid || effect == ComposerEmpty.Empty) {
                effect = new MultiplexLambda(menuData, context, menuHandle, 9);
                composerImpl.updateRememberedValue(effect);
            }
            EffectHelper.runEffect(null, null, (Function1) effect, composerImpl, 0, 3);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        // When a restart scope comes back, its update block is set to re-run this composable with
        // the original arguments and the incoming changed flags.
        final MessageDismiss endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new LambdaAdapter(menuHandle, menuData, changed, 12);
        }
    }

    /**
     * Resolves the theme attribute attr to a drawable resource id, caches that id until attr or
     * the Context changes, and draws the drawable at a fixed size inside a box. The drawable is
     * tinted with tint unless tint is 16.
     */
    public static final void StyledBackground(final long tint, final int attr, Composer composer, final int changed) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.startRestartGroup(-1240244237);
        int dirty = changed;
        // A zero in the 0x6 bits means the caller passed no change information for attr, so
        // changed(attr) is asked; otherwise the caller's bits are kept as they are.
        if ((changed & 0x6) == 0x0) {
            int attrFlag;
            if (composerImpl.changed(attr)) {
                attrFlag = 4;
            }
            else {
                attrFlag = 2;
            }
            dirty = (changed | attrFlag);
        }
        if ((changed & 0x30) == 0x0) {
            int tintFlag;
            if (composerImpl.changed(tint)) {
                tintFlag = 32;
            }
            else {
                tintFlag = 16;
            }
            dirty = (dirty | tintFlag);
        }
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            final Context context = (Context)composerImpl.consume(CompositionLocals.LocalContext);
            final boolean attrChanged = (dirty & 0xE) == 0x4 | composerImpl.changed(context);
            Object value = composerImpl.rememberedValue();
            if (attrChanged || value == ComposerEmpty.Empty) {
                // obtainStyledAttributes resolves attr against the current theme, and
                // getResourceId returns -1 when no resource is found. The TypedArray is recycled
                // before the id is remembered.
                final TypedArray styled = context.obtainStyledAttributes(new int[] { attr });
                value = styled.getResourceId(0, -1);
                styled.recycle();
                composerImpl.updateRememberedValue(value);
            }
            final int intValue = ((Number)value).intValue();
            // With no resource, nothing is drawn: the group is ended early, and the update block
            // gets selector 0 instead of the 1 used at the normal end.
            if (intValue == -1) {
                final MessageDismiss endRestartGroup = composerImpl.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.updateBlock = new UpdateBlock(attr, changed, 0, tint);
                }
                return;
            }
            final Painter painterResource = PainterResources.painterResource(intValue, composerImpl, 0);
            // (dirty & 0x70) == 0x20 means tint was flagged changed. In that case a new
            // BlendModeColorFilter (mode argument 5) is cached, or null when tint is 16, which
            // leaves the image untinted.
            final boolean tintChanged = (dirty & 0x70) == 0x20;
            Object rememberedValue = composerImpl.rememberedValue();
            if (tintChanged || rememberedValue == ComposerEmpty.Empty) {
                rememberedValue = null;
                if (tint != 16L) {
                    rememberedValue = new BlendModeColorFilter(tint, 5);
                }
                composerImpl.updateRememberedValue(rememberedValue);
            }
            final ColorFilterBase colorFilterBase = (ColorFilterBase)rememberedValue;
            BoxFactory.box(ImagePainter.paint(SizeModifiersKt.requiredSizeAll(ModifierCompanion.Instance, TextDefaults.mediumSpacing), painterResource, ContentAlignments.Center, 0.0f, colorFilterBase, 22), composerImpl, 0);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final MessageDismiss endRestartGroup2 = composerImpl.endRestartGroup();
        if (endRestartGroup2 != null) {
            endRestartGroup2.updateBlock = new UpdateBlock(attr, changed, 1, tint);
        }
    }

    /**
     * Opens a popup whose state is remembered from positionSource and the callback function0. The
     * popup also gets a Function0 built from menuHandle, keyed state built over positionSource and
     * menuHandle, and the shared defaultOptions.
     */
    public static final void ClickableContent(final MenuHandle menuHandle, final ContextMenuPositionSource positionSource, final Function0 function0, Composer composer, final int changed) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.startRestartGroup(-2040393164);
        int dirty;
        if ((changed & 0x6) == 0x0) {
            boolean handleChanged;
            // When bit 0x8 is clear the handle is compared with changed (equality); when it is
            // set, changedInstance (identity) is used instead.
            if ((changed & 0x8) == 0x0) {
                handleChanged = composerImpl.changed(menuHandle);
            }
            else {
                handleChanged = composerImpl.changedInstance(menuHandle);
            }
            dirty = ((handleChanged ? 4 : 2) | changed);
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0x0) {
            boolean sourceChanged;
            if ((changed & 0x40) == 0x0) {
                sourceChanged = composerImpl.changed(positionSource);
            }
            else {
                sourceChanged = composerImpl.changedInstance(positionSource);
            }
            dirty = (dirty | (sourceChanged ? 32 : 16));
        }
        if ((changed & 0x180) == 0x0) {
            int callbackFlag;
            if (composerImpl.changedInstance(function0)) {
                callbackFlag = 256;
            }
            else {
                callbackFlag = 128;
            }
            dirty = (dirty | callbackFlag);
        }
        // The third parameter's bits start at 0x80, so the skip test compares against 0x92, which
        // means all three are unchanged: 2 | 16 | 128 = 146.
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x93) != 0x92)) {
            // The popup state is rebuilt when positionSource is flagged changed (0x20), or when
            // bit 0x40 is set and changed() reports a difference, or when the callback is flagged changed (0x100).
            final boolean sourceInvalid = (dirty & 0x70) == 0x20 || ((dirty & 0x40) != 0x0 && composerImpl.changed(positionSource)) || (dirty & 0x180) == 0x100;
            Object o = composerImpl.rememberedValue();
            if (sourceInvalid || o == ComposerEmpty.Empty) {
                o = new ContentState(new MultiRoleDispatcher(new FeeDetailsClickListener(9, positionSource, function0), 15));
                composerImpl.updateRememberedValue(o);
            }
            final ContentState contentState = (ContentState)o;
            // The handle function is rebuilt when menuHandle was flagged changed, or when its bit
            // 0x8 is set and the instance differs.
            final boolean handleInvalid = (dirty & 0xE) == 0x4 || ((dirty & 0x8) != 0x0 && composerImpl.changedInstance(menuHandle));
            Object value = composerImpl.rememberedValue();
            if (handleInvalid || value == ComposerEmpty.Empty) {
                value = new SwitchableFunction0(menuHandle, 23);
                composerImpl.updateRememberedValue(value);
            }
            final Function0 function2 = (Function0)value;
            final ActionHandle rememberKeyedState = TextLineUtils.rememberKeyedState(1315155414, new LambdaBody(1, positionSource, menuHandle), composerImpl);
            Constants2.popup(contentState, function2, ComposeHelpersKt2.defaultOptions, rememberKeyedState, composerImpl, 3456, 0);
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final MessageDismiss endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new UpdateScopeBlock(menuHandle, positionSource, function0, changed, 6);
        }
    }

    /**
     * Forwards modifier and content to ScaffoldLayout.apply together with StyleDefaults.defaults,
     * building the callee's changed mask from this function's own bits.
     */
    public static final void ScaffoldContent(final Modifier modifier, final ActionHandle content, Composer composer, final int changed) {
        ComposerImpl2 composerImpl = (ComposerImpl2) composer;
        composerImpl.startRestartGroup(1392105195);
        int dirty;
        if ((changed & 0x6) == 0x0) {
            int modifierFlag;
            if (composerImpl.changed(modifier)) {
                modifierFlag = 4;
            }
            else {
                modifierFlag = 2;
            }
            dirty = (modifierFlag | changed);
        }
        else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0x0) {
            int contentFlag;
            if (composerImpl.changedInstance(content)) {
                contentFlag = 32;
            }
            else {
                contentFlag = 16;
            }
            dirty = (dirty | contentFlag);
        }
        if (composerImpl.shouldExecute(dirty & 0x1, (dirty & 0x13) != 0x12)) {
            // The modifier bits (dirty & 0xE) stay where they are, and 0x1B0 sets the value 3 in
            // the 0x30 and 0x180 bit ranges. Content's bits move from 0x70 to 0x1C00 through the
            // left shift of 6.
            ScaffoldLayout.apply(modifier, StyleDefaults.defaults, content, composerImpl, (dirty & 0xE | 0x1B0) | (dirty << 6 & 0x1C00));
        }
        else {
            composerImpl.skipToGroupEnd();
        }
        final MessageDismiss endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateBlock = new ScaffoldUpdate(modifier, content, changed, 2);
        }
    }
}
