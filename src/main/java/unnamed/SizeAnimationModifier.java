/*
 * Layout modifier node that animates a child's size and position during an enter/exit transition.
 * On a lookahead pass it measures the child and records the packed size in measuredSize. On a
 * normal pass where shouldAnimate returns true, it starts the size and offset animations from that
 * recorded size. It then clamps the animated size to the constraints and places the full-size
 * child shifted by alignment plus slide offsets. Otherwise the child's own size passes through.
 * Intrinsic queries go straight to the child, and attaching resets the recorded size.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SizeAnimationModifier extends ModifierNode implements LayoutMeasureNode {
   public Observers transitionState;
   public LayerConfig layoutInfo;
   public Function0 shouldAnimate;
   public EnterExitData enterExitData;
   public AnimationSpecs animationSpecs;
   public LazyStateHolder sizeAnimation;
   public LazyStateHolder offsetAnimation;
   /**
    * Animated with offsetProvider and read as a PackedOffset, which supplies the slide part of the
    * placement offset.
    */
   public LazyStateHolder alphaAnimation;
   // packed size from the last lookahead pass; -9223372034707292160L marks it as unspecified
   public long measuredSize;
   public final EnterExitTransitionLambda offsetProvider;
   public final EnterExitTransitionLambda sizeProvider;
   /**
    * Null while the transition has settled; set once per running transition and kept until current
    * and target states match again.
    */
   public LongCombiner sizeTransform;

   public SizeAnimationModifier(Observers transitionState, LazyStateHolder sizeAnimation, LazyStateHolder offsetAnimation, LazyStateHolder alphaAnimation, EnterExitData enterExitData, LayerConfig layoutInfo, Function0 shouldAnimate, AnimationSpecs animationSpecs) {
      this.transitionState = transitionState;
      this.sizeAnimation = sizeAnimation;
      this.offsetAnimation = offsetAnimation;
      this.alphaAnimation = alphaAnimation;
      this.enterExitData = enterExitData;
      this.layoutInfo = layoutInfo;
      this.shouldAnimate = shouldAnimate;
      this.animationSpecs = animationSpecs;
      this.measuredSize = -9223372034707292160L;
      ConstraintsHelper.create(0, 0, 15);
      // Both lambdas are bound to this node: tag 0 is handed to the size animation and tag 1 to
      // the slide animation.
      this.sizeProvider = new EnterExitTransitionLambda(this, 0);
      this.offsetProvider = new EnterExitTransitionLambda(this, 1);
   }

   /**
    * Returns null on every path, so measure falls back to MultiHandler.topLeft.
    */
   public final LongCombiner resolveSizeTransform() {
      if (this.transitionState.currentSegment().isBetween(EnterExitStage.PreEnter, EnterExitStage.Visible)) {
         LayerSettings settings = ((LayerConfigImpl)this.layoutInfo).settings;
      } else {
         LayerSettings settings = ((LayerConfigImpl)this.layoutInfo).settings;
      }

      return null;
   }

   @Override
   public final int maxIntrinsicHeight(IntrinsicMeasureContext intrinsicMeasureScope, IntrinsicMeasurableItem intrinsicMeasurable, int i) {
      // Intrinsic sizes pass through unchanged; only real measurement is animated.
      return intrinsicMeasurable.maxIntrinsicHeight(i);
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicMeasureContext intrinsicMeasureScope, IntrinsicMeasurableItem intrinsicMeasurable, int i) {
      return intrinsicMeasurable.maxIntrinsicWidth(i);
   }

   @Override
   public final MeasureOutcome measure_3p2s80s(Density2 scope, MeasurableItem measurable, long constraints) {
      // Clearing the transform once states match means the next transition resolves a fresh one
      // instead of reusing a stale one.
      if (this.transitionState.getCurrentState() == this.transitionState.targetState.getValue()) {
         this.sizeTransform = null;
      } else if (this.sizeTransform == null) {
         LongCombiner resolved = this.resolveSizeTransform();
         this.sizeTransform = resolved == null ? MultiHandler.topLeft : resolved;
      }

      if (scope.isLookaheadPass()) {
         PackedBoundsLayout placeable = measurable.measure(constraints);
         // Packs centerY into the high 32 bits and centerX into the low 32. For example, 200 and
         // 100 become (200 << 32) | 100. The mask stops a negative low value from sign-extending
         // over the high half.
         long size = (long)placeable.centerY << 32 | placeable.centerX & 4294967295L;
         this.measuredSize = size;
         // The lookahead pass reports the child's own size with no animation, so the target size
         // is known before the animated pass.
         return CommonUtils2.measureChildren(scope, (int)(size >> 32), (int)(size & 4294967295L), new PlaceableLambda(placeable, 3));
      }

      if ((Boolean)this.shouldAnimate.invoke()) {
         AnimationSpecs specs = this.animationSpecs;
         LazyStateHolder fadeAnimation = specs.fadeAnimation;
         Observers specTransition = specs.transition;
         EnterExitData specData = specs.enterExitData;
         LayerConfig specLayer = specs.layerConfig;
         // A fade value exists only when the specs carry a fade animation; it reaches placement
         // through the DispatchLambda built next.
         DerivedValueDelegate fadeValue = fadeAnimation != null ? fadeAnimation.animate(new AnimatedVisibilityLambda(specData, specLayer, 0), new AnimatedVisibilityLambda(specData, specLayer, 1)) : null;
         if (specTransition.getCurrentState() == EnterExitStage.PreEnter) {
            LayerSettings settings = ((LayerConfigImpl)specLayer).settings;
         } else {
            LayerSettings settings = ((LayerConfigImpl)specLayer).settings;
         }

         DispatchLambda dispatchLambda = new DispatchLambda(fadeValue, null, null, 0);
         // The child is always measured at the real constraints; only the size this node reports
         // is animated.
         PackedBoundsLayout placeable = measurable.measure(constraints);
         int width = placeable.centerY;
         long measured = placeable.centerX & 4294967295L | (long)width << 32;
         // start from the lookahead size when one was recorded
         long startSize;
         if (!PopupContentSize.isEqual(this.measuredSize, -9223372034707292160L)) {
            startSize = this.measuredSize;
         } else {
            startSize = measured;
         }

         LazyStateHolder sizeHolder = this.sizeAnimation;
         DerivedValueDelegate sizeValue;
         if (sizeHolder != null) {
            TransitionSpecLambda sizeSpec = new TransitionSpecLambda(this, startSize, 0);
            sizeValue = sizeHolder.animate(this.sizeProvider, sizeSpec);
         } else {
            sizeValue = null;
         }

         // Uses the animated size, or the measured size when there is no size animation, and
         // clamps it into the constraints so the reported size stays legal.
         long animatedSize = ConstraintsHelper.constrain(constraints, sizeValue != null ? ((PopupContentSize)sizeValue.getValue()).packedValue : measured);
         LazyStateHolder offsetHolder = this.offsetAnimation;
         long alignmentOffset = 0L;
         // A separate offset animated toward LambdaDispatcher2.FUNC_26; it is zero without an
         // offset animation and is passed apart from totalOffset.
         long offset = offsetHolder != null ? ((PackedOffset)offsetHolder.animate(LambdaDispatcher2.FUNC_26, new TransitionSpecLambda(this, startSize, 1)).getValue()).packedValue : 0L;
         LazyStateHolder alphaHolder = this.alphaAnimation;
         long slideOffset;
         if (alphaHolder != null) {
            TransitionSpecLambda slideSpec = new TransitionSpecLambda(this, startSize, 2);
            slideOffset = ((PackedOffset)alphaHolder.animate(this.offsetProvider, slideSpec).getValue()).packedValue;
         } else {
            slideOffset = 0L;
         }

         LongCombiner transform = this.sizeTransform;
         if (transform != null) {
            // Computes where the startSize content sits inside the current animated box, using
            // left-to-right direction.
            alignmentOffset = transform.align(startSize, animatedSize, nu6.Ltr);
         }

         long totalOffset = PackedOffset.plus(alignmentOffset, slideOffset);
         // Reports the animated box while placing the full-size child inside it, so the child can
         // be clipped or revealed as the box grows.
         return CommonUtils2.measureChildren(scope, (int)(animatedSize >> 32), (int)(animatedSize & 4294967295L), new SizeAnimationPlacement(placeable, totalOffset, offset, dispatchLambda));
      }

      PackedBoundsLayout placeable = measurable.measure(constraints);
      // Without animation the node takes the child's measured size as is.
      return CommonUtils2.measureChildren(scope, placeable.centerY, placeable.centerX, new PlaceableLambda(placeable, 4));
   }

   @Override
   public final int minIntrinsicHeight(IntrinsicMeasureContext intrinsicMeasureScope, IntrinsicMeasurableItem intrinsicMeasurable, int i) {
      return intrinsicMeasurable.minIntrinsicHeight(i);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicMeasureContext intrinsicMeasureScope, IntrinsicMeasurableItem intrinsicMeasurable, int i) {
      return intrinsicMeasurable.minIntrinsicWidth(i);
   }

   @Override
   public final void onAttach() {
      super.onAttach();
      // Reattaching drops any size recorded before, so the next animation waits for a new
      // lookahead measurement.
      this.measuredSize = -9223372034707292160L;
   }
}
