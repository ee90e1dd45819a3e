/*
 * Implements a composable menu-content lambda. It casts its five arguments, builds a dirty bit
 * mask recording which of the menu handle, position source and close action changed, then either
 * calls ComposeHelpersKt2.showMenu with those bits or skips the group. Both kinds run identical
 * steps, so KIND_ZERO and KIND_ONE behave alike.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContentLambda32 implements QuintFunction {

    public static final ContentLambda32 KIND_ZERO = new ContentLambda32(0);
    public static final ContentLambda32 KIND_ONE = new ContentLambda32(1);

    /**
     * Selects the branch in invoke; only 0 has its own case, and every other value takes the
     * default.
     */
    public final int kind;

    public ContentLambda32(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object menuHandle, Object positionSource, Object onClose, Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                MenuHandle handle = (MenuHandle) menuHandle;
                ContextMenuPositionSource position = (ContextMenuPositionSource) positionSource;
                Function0 closeAction = (Function0) onClose;
                ComposeScope scope = (ComposeScope) composer;
                int flags = ((Number) changed).intValue();
                int dirty;
                // low bits of the flags tell whether each argument is known to be unchanged
                if ((flags & 6) == 0) {
                    // Each argument owns a three-bit slot. For the handle, 2 means unchanged and 4
                    // means changed, and a set 8 selects hasInstanceChanged over hasChanged. The
                    // scope is asked only when neither 2 nor 4 is already set; for example, flags
                    // 0 with an unchanged handle gives dirty 2.
                    dirty = flags | (((flags & 8) == 0
                            ? ((ComposeScopeImpl) scope).hasChanged(handle)
                            : ((ComposeScopeImpl) scope).hasInstanceChanged(handle))
                            ? 4
                            : 2);
                } else {
                    dirty = flags;
                }
                // The position uses the next slot, with 16 for unchanged and 32 for changed, and
                // 64 choosing the comparison.
                if ((flags & 48) == 0) {
                    dirty |= ((flags & 64) == 0
                            ? ((ComposeScopeImpl) scope).hasChanged(position)
                            : ((ComposeScopeImpl) scope).hasInstanceChanged(position))
                            ? 32
                            : 16;
                }
                // The close action's slot is 128 for unchanged or 256 for changed, and it is
                // always compared by instance.
                if ((flags & 384) == 0) {
                    dirty |= ((ComposeScopeImpl) scope).hasInstanceChanged(closeAction)
                            ? 256
                            : 128;
                }

                ComposeScopeImpl scopeImpl = (ComposeScopeImpl) scope;
                // The second argument is false only when dirty & 1171 equals 1170: the 1 bit is
                // clear, 1024 is set, and the unchanged bit of all three slots is set. For
                // example, flags 1024 with nothing changed gives dirty 1170, while flags 0 gives
                // 146, which yields true. If shouldCompose returns false the group is skipped.
                if (scopeImpl.shouldCompose(dirty & 1, (dirty & 1171) != 1170)) {
                    // Masking with 1022 keeps only the three argument slots, dropping the 1 bit
                    // and every bit from 1024 up.
                    ComposeHelpersKt2.showMenu((DefaultMenuHandle) handle, position, closeAction, scopeImpl, dirty & 1022);
                } else {
                    scopeImpl.skipGroup();
                }

                return Unit.INSTANCE;
            }
            default: {
                MenuHandle handle = (MenuHandle) menuHandle;
                ContextMenuPositionSource position = (ContextMenuPositionSource) positionSource;
                Function0 closeAction = (Function0) onClose;
                ComposeScope scope = (ComposeScope) composer;
                int flags = ((Number) changed).intValue();
                int dirty;
                if ((flags & 6) == 0) {
                    dirty = flags | (((flags & 8) == 0
                            ? ((ComposeScopeImpl) scope).hasChanged(handle)
                            : ((ComposeScopeImpl) scope).hasInstanceChanged(handle))
                            ? 4
                            : 2);
                } else {
                    dirty = flags;
                }
                if ((flags & 48) == 0) {
                    dirty |= ((flags & 64) == 0
                            ? ((ComposeScopeImpl) scope).hasChanged(position)
                            : ((ComposeScopeImpl) scope).hasInstanceChanged(position))
                            ? 32
                            : 16;
                }
                if ((flags & 384) == 0) {
                    dirty |= ((ComposeScopeImpl) scope).hasInstanceChanged(closeAction)
                            ? 256
                            : 128;
                }

                ComposeScopeImpl scopeImpl = (ComposeScopeImpl) scope;
                if (scopeImpl.shouldCompose(dirty & 1, (dirty & 1171) != 1170)) {
                    ComposeHelpersKt2.showMenu((DefaultMenuHandle) handle, position, closeAction, scopeImpl, dirty & 1022);
                } else {
                    scopeImpl.skipGroup();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
