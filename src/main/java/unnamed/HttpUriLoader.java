/*
 * Model loader for http and https Uris. handles checks the scheme against a fixed set.
 * buildLoadData turns the Uri into a string ModelObject and delegates to the wrapped loader with
 * the same size and options.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ModelLoader {
    public final ModelLoader delegate;

    public HttpUriLoader(final ModelLoader delegate) {
        this.delegate = delegate;
    }
    public static final Set SUPPORTED_SCHEMES;
    @Override
    public final ResourceHolder buildLoadData(final Object o, final int n, final int n2, final Options options) {
        return this.delegate.buildLoadData(new ModelObject(((Uri) o).toString()), n, n2, options);
    }
    @Override
    public final boolean handles(final Object o) {
        final Uri uri = (Uri)o;
        // The match is exact and case-sensitive, so a scheme of HTTP is rejected. A Uri without a
        // scheme yields null, which the set does not contain.
        return HttpUriLoader.SUPPORTED_SCHEMES.contains(uri.getScheme());
    }
    static {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("http", "https")));
    }
}
