/*
 * Validation error type that passes its message unchanged to ApiRequest.
 */
package unnamed;

public final class ValidationException2 extends ApiRequest {
   public ValidationException2(String message) {
      super(message);
   }
}
