/*
 * Request type built only from an error message, which goes straight to the ApiRequest
 * constructor.
 */
package unnamed;

public final class ErrorMessageException extends ApiRequest {
  public ErrorMessageException(String errorMessage) {
	super(errorMessage);
  }
}
