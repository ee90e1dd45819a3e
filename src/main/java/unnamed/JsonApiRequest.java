package unnamed;

/** A request whose body (if any) is sent as JSON; all behaviour comes from ApiRequest. */
public final class JsonApiRequest extends ApiRequest {
    public JsonApiRequest(String tag) {
        super(tag);
    }
}
