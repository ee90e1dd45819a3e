/*
 * Suspension frame for ApiService.fetch that keeps the service and the value delivered on
 * resumption, and re-enters fetch with itself when resumed.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public final class FetchContinuation2 extends SuspendFrame {
   public ApiService sourceService;
   public ResponseHolder holder;
   public Object result;
   public int state;
   public final ApiService service;

   public FetchContinuation2(ApiService service, Continuation3<? super FetchContinuation2> completion) {
      super(completion);
      this.service = service;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) throws JSONException {
      this.result = result;
      // ORing in the sign bit leaves the low 31 bits of state intact, so the stored step number
      // survives the re-entry below.
      this.state |= Integer.MIN_VALUE;
      int stable = ApiService.$stable;
      return this.service.fetch(null, this);
   }
}
