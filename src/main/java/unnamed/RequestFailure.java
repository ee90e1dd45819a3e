/*
 * RequestError subtype that passes its int, exception and message straight to the parent.
 */
package unnamed;

public final class RequestFailure extends RequestError {
   public RequestFailure(int i,Exception exc,String str) {
      super(i,exc,str);
   }
}
