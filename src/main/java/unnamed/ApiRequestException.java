/*
 * An ApiRequest subtype whose only constructor hands its string to the parent.
 */
package unnamed;

public final class ApiRequestException extends ApiRequest {
   public ApiRequestException(String str) {
      super(str);
   }
}
