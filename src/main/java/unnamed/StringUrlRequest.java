/*
 * ApiRequest subclass that adds nothing beyond passing the URL to the superclass.
 */
package unnamed;

public final class StringUrlRequest extends ApiRequest {
    public StringUrlRequest(String url) {
        super(url);
    }
}
