/*
 * A Compose modifier node that positions and sizes a view-based effect. It reads an offset from
 * offsetProvider, combines it with a derived center, and pushes the result to an Animatable built
 * by the factory. onAttach registers observation, creates a channel and launches a coroutine.
 * After each draw, the node sends Unit on that channel. The effect needs a View and a Density;
 * initialize looks these up from the node on first use and caches them. A packed pair of NaN
 * floats marks an unknown position throughout. Changes in the effect's size are reported to
 * onOffsetChanged in dp.
 */
package unnamed;
import androidx.compose.ui.unit.Density;

import android.view.View;

import kotlin.Unit;

public final class MagnifierNode extends ModifierNode implements NodeAcceptor, Node, SemanticsModifierNode, DrawModifier {
    public View view;
    /**
     * Created in onAttach. Before that it is null, and draw sends nothing.
     */
    public BufferedChannel channel;
    public Density scope;
    /**
     * The effect size last reported to onOffsetChanged. It is compared so the callback only fires
     * when the size changes.
     */
    public PopupContentSize lastSize;
    public SizeController onOffsetChanged;
    public ContextCallback offsetProvider;
    public Animatable animatable;
    public ViewEffectFactory factory;
    /**
     * Holds the latest ActionHost handed to visit.
     */
    public final SizeState state;
    /**
     * Derived state built on the first getCurrentCenter call and reused afterwards.
     */
    public ShaderHolder offsetState;
    /**
     * The last combined position sent to the effect, or the NaN pair when the position is unknown.
     */
    public long currentOffset;

    public MagnifierNode(ContextCallback contextCallback, SizeController sizeController, ViewEffectFactory viewEffectFactory) {
        this.offsetProvider = contextCallback;
        this.onOffsetChanged = sizeController;
        this.factory = viewEffectFactory;
        DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
        this.state = new SizeState(null, defaultDispatcher);
        // packed pair of NaN floats: no position yet
        this.currentOffset = 9205357640488583168L;
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void visit(ActionHost actionHost) {
        // Stores the visited ActionHost in the shared state.
        this.state.setValue(actionHost);
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        // Exposes lambda 1 under MagnifierSemantics.KEY.
        semanticsPropertyReceiver.set(MagnifierSemantics.KEY, new MagnifierNodeLambda(this, 1));
    }

    @Override
    public final boolean isNotifyEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabledForSemantics() {
        return true;
    }

    /**
     * Builds the derived state from lambda 2 on first call, then returns its packed value. The
     * NaN-pair fallback applies only if derive returned null.
     */
    public final long getCurrentCenter() {
        if (this.offsetState == null) {
            this.offsetState = DerivedStates.derive(new MagnifierNodeLambda(this, 2));
        }
        ShaderHolder holder = this.offsetState;
        if (holder != null) {
            return ((DurationResult) holder.getValue()).packedValue;
        }
        return 9205357640488583168L;
    }

    /**
     * Replaces any existing effect: the old one is dismissed before the new one is created, so at
     * most one is live. The View and Density are looked up once and then reused.
     */
    public final void initialize() {
        Animatable effectLifecycle = this.animatable;
        if (effectLifecycle != null) {
            ((AnimatableImpl) effectLifecycle).dismiss();
        }
        View effectiveView = this.view;
        if (effectiveView == null) {
            effectiveView = NodeViews.requireView(this);
        }
        this.view = effectiveView;
        Density density = this.scope;
        if (density == null) {
            density = LayoutNodeUtils.requireLayoutNode(this).density;
        }
        this.scope = density;
        this.animatable = this.factory.createEffect(effectiveView, density);
        updateCenterPosition();
    }

    /**
     * Resolves and caches density, asks offsetProvider for the source offset, then updates or
     * hides the effect.
     */
    public final void updateMagnifierOffset() {
        Density density = this.scope;
        if (density == null) {
            density = LayoutNodeUtils.requireLayoutNode(this).density;
            this.scope = density;
        }
        Density resolvedDensity = density;
        long input = ((DurationResult) this.offsetProvider.invoke(resolvedDensity)).packedValue;
        // both halves NaN (sign bits ignored) means the position is not known
        if ((input & 0x7fffffff7fffffffL) == 9205357640488583168L || (getCurrentCenter() & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            // When either position is unknown, the effect is dismissed but its reference is kept.
            // A later known position then calls update on it without running initialize.
            this.currentOffset = 9205357640488583168L;
            Animatable effectLifecycle = this.animatable;
            if (effectLifecycle != null) {
                ((AnimatableImpl) effectLifecycle).dismiss();
                return;
            }
            return;
        }
        // combine merges the current center with the provided offset to produce the position
        // handed to the effect.
        this.currentOffset = DurationResult.combine(getCurrentCenter(), input);
        // The first known position creates the effect lazily.
        if (this.animatable == null) {
            initialize();
        }
        Animatable effectLifecycle2 = this.animatable;
        if (effectLifecycle2 != null) {
            effectLifecycle2.update(this.currentOffset, 9205357640488583168L);
        }
        // Runs after update so the size check sees the effect's latest size.
        updateCenterPosition();
    }

    /**
     * Does nothing until both the effect and the density exist. After that, it reports the size in
     * dp when no size has been recorded yet or the size differs from lastSize.
     */
    public final void updateCenterPosition() {
        Animatable effectLifecycle = this.animatable;
        if (effectLifecycle == null) {
            return;
        }
        Density resolvedDensity = this.scope;
        if (resolvedDensity == null) {
            return;
        }
        long animatedWidth = ((AnimatableImpl) effectLifecycle).getSize();
        PopupContentSize popupContentSize = this.lastSize;
        if (!ValueChecks.isPresent(popupContentSize) || animatedWidth != popupContentSize.value) {
            SizeController sizeController = this.onOffsetChanged;
            long dpSize = resolvedDensity.toDp(CrashHandler.toSize(((AnimatableImpl) effectLifecycle).getSize()));
            sizeController.invoke(new DpSizeValue(dpSize));
            long value = ((AnimatableImpl) effectLifecycle).getSize();
            this.lastSize = new PopupContentSize(value);
        }
    }

    @Override
    public final void draw(FrameContext frameContext) {
        // Content is drawn first, then Unit is sent on the channel, so the coroutine launched in
        // onAttach is signalled once per frame.
        frameContext.drawContent();
        Descriptor descriptor = this.channel;
        if (descriptor != null) {
            descriptor.send(Unit.INSTANCE);
        }
    }

    @Override
    public final boolean isCachedDrawing() {
        return false;
    }

    @Override
    public final void onAttach() {
        registerPointerInput();
        // The channel is created before the launch. With UNDISPATCHED, the block starts running
        // inside this call until it first suspends.
        this.channel = ChannelFactory.create(0, null, null, 7);
        CoroutineLauncher.launch(getCoroutineScope(), null, CoroutineStart.UNDISPATCHED, new CoroutineBlock(this, null, 20), 1);
    }

    @Override
    public final void onDetach() {
        Animatable effectLifecycle = this.animatable;
        if (effectLifecycle != null) {
            ((AnimatableImpl) effectLifecycle).dismiss();
        }
        // Clearing the reference makes the next updateMagnifierOffset call run initialize again.
        this.animatable = null;
    }

    @Override
    public final void registerPointerInput() {
        // Also called from onAttach; hands lambda 0 to ReadObserver.observe for this node.
        ReadObserver.observe(this, new MagnifierNodeLambda(this, 0));
    }

}
