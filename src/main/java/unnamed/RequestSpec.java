/*
 * Immutable request description that copies config, priority and callback from a builder; each
 * cast throws if the builder holds a value of another type.
 */
package unnamed;

public final class RequestSpec {
    public final RequestConfig config;
    public final Integer priority;
    public final RequestCallback callback;

    public RequestSpec(RequestSpecBuilder builder) {
        this.config = (RequestConfig) builder.config;
        this.priority = (Integer) builder.priority;
        this.callback = (RequestCallback) builder.callback;
    }
}
