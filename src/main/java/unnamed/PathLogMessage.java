/*
 * Builds a log message lazily by joining, with spaces, a prefix, the encoded URI path and HTTP
 * method of the HttpRequestInfo carried in the request payload, and a suffix.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Implementing Function0 defers the string concatenation until invoke is called.
 */
public final class PathLogMessage implements Function0 {
    public final String prefix;
    public final QueryArgs request;
    public final String suffix;
    public final int kind;

    public PathLogMessage(String prefix, QueryArgs request, String suffix, int kind) {
        this.kind = kind;
        this.prefix = prefix;
        this.request = request;
        this.suffix = suffix;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        String suffix = this.suffix;
        QueryArgs request = this.request;
        String prefix = this.prefix;
        // Every kind yields the same format; the payload must be a KeyList whose value is an
        // HttpRequestInfo, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                KeyList urlConnectionRequestData = (KeyList) request.payload;
                return prefix + " " + ((HttpRequestInfo) urlConnectionRequestData.value).uri.getEncodedPath() + " " + ((HttpRequestInfo) urlConnectionRequestData.value).method + " " + suffix;
            default:
                KeyList httpUrlConnectionRequestData = (KeyList) request.payload;
                return prefix + " " + ((HttpRequestInfo) httpUrlConnectionRequestData.value).uri.getEncodedPath() + " " + ((HttpRequestInfo) httpUrlConnectionRequestData.value).method + " " + suffix;
        }
    }
}
