/*
 * Continuation2 subclass that holds a job. When asked which exception ends the wait, it prefers
 * the job's own failure over the parent's cancellation.
 */
package unnamed;

public final class AwaitContinuationImpl extends Continuation2 {
   public final ChildTabsSource job;

   public AwaitContinuationImpl(Continuation3 completion, ChildTabsSource job) {
      super(1, completion);
      this.job = job;
   }

   @Override
   public final String debugName() {
      return "AwaitContinuation";
   }

   @Override
   public final Throwable getContinuationException(ChildTabsSource parent) {
      ChildTabsSource job = this.job;
      // Checked in order: a finishing state's non-null root cause, then a failed completion's
      // cause, and otherwise the parent's cancellation exception.
      Object state = ChildTabsSource.STATE_UPDATER.get(job);
      if (state instanceof FinishingState) {
         Throwable rootCause = ((FinishingState)state).getRootCause();
         if (rootCause != null) {
            return rootCause;
         }
      }

      if (state instanceof FailedCompletion) {
         return ((FailedCompletion)state).cause;
      }

      return parent.getCancellationException();
   }
}
