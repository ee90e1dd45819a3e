/*
 * Collects request settings (url, method, headers, an optional body, a redirect flag and extras)
 * and build turns them into a NetworkRequest2. Content type and retry count are fixed at
 * construction to application/json and 10, and caching starts enabled.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RequestBuilder {
    public on6 body;
    public boolean followRedirects;
    public final Uri url;
    public final HttpMethod method;
    public final LinkedHashMap headers;
    public final String contentType;
    public final int retryCount;
    public boolean cacheEnabled;
    public final ArrayList extras;

    public RequestBuilder(Uri url, HttpMethod method) {
        this.url = url;
        this.method = method;
        // Insertion-ordered, so headers reach the request in the order they were added.
        this.headers = new LinkedHashMap<>();
        this.contentType = "application/json";
        this.retryCount = 10;
        this.cacheEnabled = true;
        this.extras = new ArrayList<>();
    }

    public final NetworkRequest2 build() {
        // A GET with a body throws RequestException. Every other method accepts a body or none.
        if (this.method == HttpMethod.GET && this.body != null) {
            throw new RequestException("GET request cannot have a body.");
        }
        HttpMethod httpMethod = this.method;
        on6 requestBody = this.body;
        boolean redirects = this.followRedirects;
        return new NetworkRequest2(httpMethod, this.headers, requestBody, this.contentType, this.url, this.retryCount, this.cacheEnabled, this.extras, redirects);
    }
}
