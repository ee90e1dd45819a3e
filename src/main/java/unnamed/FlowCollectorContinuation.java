/*
 * Continuation that stores the resume result and re-enters the emitter's emit with itself.
 */
package unnamed;

public final class FlowCollectorContinuation extends pj2 {
   public Object result;
   public int label;
   public final IndexedEmitter flow;

   public FlowCollectorContinuation(IndexedEmitter flowcollectorTaker, nj2 completion) {
      super(completion);
      this.flow = flowcollectorTaker;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before passing this continuation back to emit.
      this.label |= Integer.MIN_VALUE;
      return this.flow.emit(null, this);
   }
}
