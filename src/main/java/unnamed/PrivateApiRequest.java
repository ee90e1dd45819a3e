package unnamed;

/**
 * A signed request to the exchange's private API (withdrawal init); all behaviour comes from
 * ApiRequest.
 */
public final class PrivateApiRequest extends ApiRequest {
    public PrivateApiRequest(String tag) {
        super(tag);
    }
}
