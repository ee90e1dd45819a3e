/*
 * Suspend lambda that posts a PostActionTask, built from the host and label, to the host's
 * dispatcher.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostActionContinuation extends SuspendLambda implements Function1 {
   public final PostActionHost owner;
   public final String label;

   public PostActionContinuation(PostActionHost owner, String label, Continuation3<? super PostActionContinuation> completion) {
      super(1, completion);
      this.owner = owner;
      this.label = label;
   }

   @Override
   public final Continuation3 create(Continuation3 completion) {
      // Each create call returns a fresh copy bound to the given completion; invoke creates one
      // and runs it straight away.
      return new PostActionContinuation(this.owner, this.label, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((PostActionContinuation) this.create((Continuation3) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed prior result is rethrown before anything is posted; the task is only queued, not
      // awaited, and Unit is returned.
      ResultKt.throwOnFailure(result);
      PostActionHost host = this.owner;
      host.dispatcher.post(new PostActionTask(host, this.label));
      return Unit.INSTANCE;
   }
}
