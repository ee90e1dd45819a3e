/*
 * Holds the suspend state of StateMachineOwner.processAll between resumptions: the step label, the
 * last result, the iterator being walked and its current entry.
 */
package unnamed;

import java.util.Iterator;

// Continuation
public final class LoopContinuation extends ContinuationImpl {
   public final StateMachineOwner owner;
   public int label;
   public Object result;
   public Iterator iterator;
   public PendingEntry current;

   public LoopContinuation(final StateMachineOwner owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stores the result and sets the sign bit of label before re-entering processAll with this
      // same object.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.processAll(null, this);
   }
}
