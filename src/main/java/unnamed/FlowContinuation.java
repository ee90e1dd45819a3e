/*
 * Continuation state for handler.handle: resuming stores the result and calls handle again with
 * this object.
 */
package unnamed;

public final class FlowContinuation extends pj2 {
   public int label;
   public Object result;
   public final SuspendHandler handler;

   public FlowContinuation(SuspendHandler handler, nj2<? super FlowContinuation> completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit of label marks a resumed call, so handle can tell it apart from a
      // fresh one.
      this.label |= Integer.MIN_VALUE;
      return this.handler.handle(null, null, null, null, this);
   }
}
