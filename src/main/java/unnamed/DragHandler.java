/*
 * Acts as a two-mode callback for a chart controller. Mode 0 turns a float scroll amount into
 * whole-step offset changes; any other mode runs a snapshot block against the controller's scope.
 * In mode 0 the fractional part is carried in pendingRemainder, so small drags add up, and the
 * target offset is clamped to the controller's range. The controller then either moves to a
 * shifted item node or, when there is none, adjusts an offset fraction and invalidates the active
 * layout.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DragHandler implements Function1 {
   public final int mode;
   public final ChartController state;

   public DragHandler(ChartController state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke(Object input) {
      int mode = this.mode;
      Function1 observer = null;
      ChartItemNode next = null;
      ChartController state = this.state;
      switch (mode) {
         case 0: {
            Float value = (Float) input;
            Number original = value;
            float amount = value;
            long currentOffset = OffsetUtils.currentOffset(state);
            // Example: remainder 0.3 plus amount 0.4 gives 0.7, which rounds to 1 and leaves -0.3
            // for the next call.
            float pending = state.pendingRemainder + amount;
            long rounded = MathHelper.roundToLong(pending);
            state.pendingRemainder = pending - rounded;
            // Amounts under 1e-4 in magnitude only update the remainder and are returned
            // unchanged.
            if (!(Math.abs(amount) < 1.0E-4F)) {
               long targetOffset = currentOffset + rounded;
               // Example: current 5, rounded 10 and range 0..8 clamp to 8, so delta is 3 and
               // clamped is true.
               long clampedOffset = RangeUtils.clamp(targetOffset, state.minOffset, state.maxOffset);
               boolean clamped = targetOffset != clampedOffset;
               long delta = clampedOffset - currentOffset;
               float deltaValue = delta;
               state.lastDelta = deltaValue;
               // A zero move leaves both direction flags as they were.
               if (Math.abs(delta) != 0L) {
                  state.isForward.setValue(deltaValue > 0.0F);
                  state.isBackward.setValue(deltaValue < 0.0F);
               }

               ChartItemNode items = (ChartItemNode) state.itemState.getValue();
               int intDelta = (int) delta;
               // Item nodes are searched in the direction opposite to the offset change.
               int shift = -intDelta;
               ChartItemNode shifted = items.findRelative(shift);
               if (shifted != null) {
                  ChartItemNode pendingItem = state.pendingItem;
                  // With a pending item, that item must also shift for the move to apply;
                  // otherwise next stays null and the offset-fraction path runs.
                  if (pendingItem != null) {
                     ChartItemNode pendingShifted = pendingItem.findRelative(shift);
                     if (pendingShifted != null) {
                        state.pendingItem = pendingShifted;
                        next = shifted;
                     }
                  } else {
                     next = shifted;
                  }
               } else {
                  next = shifted;
               }

               if (next != null) {
                  state.scrollTo(next, state.index, true);
                  state.finished.setValue(Unit.INSTANCE);
               } else {
                  StateBuilder builder = state.builder;
                  ChartController owner = (ChartController) builder.owner;
                  OffsetState offset = (OffsetState) builder.offset;
                  // Avoids division by zero; example: delta 2 over 4 items adds 0.5 to the offset
                  // state.
                  float fraction = owner.getItemCount() != 0 ? (float) intDelta / owner.getItemCount() : 0.0F;
                  offset.set(offset.get() + fraction);
                  Remeasurable layout = (Remeasurable) state.activeLayout.getValue();
                  if (layout != null) {
                     ((MeasureNodeTarget) layout).invalidate();
                  }
               }

               // A clamped move reports the applied delta; otherwise the requested amount is
               // returned.
               amount = (clamped ? Long.valueOf(delta) : original).floatValue();
            }

            return amount;
         }
         default: {
            // Runs the block with the controller's scope, then restores the observer state
            // captured from the current snapshot even if the block throws.
            SnapshotBlock block = (SnapshotBlock) input;
            SnapshotBase snapshot = SharedHelpers.currentSnapshot();
            if (snapshot != null) {
               observer = snapshot.getObserver();
            }

            SnapshotBase previous = SharedHelpers.unwrapTransparentSnapshot(snapshot);

            try {
               block.run(state.scope);
            } finally {
               SharedHelpers.applyObserver(snapshot, previous, observer);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
