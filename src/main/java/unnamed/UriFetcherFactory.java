/*
 * Model loader for Uris on API level 29 and later. handles accepts a Uri only there, and only if
 * UriKinds supports it. buildLoadData pairs a GlideUrlModel of the Uri with a MediaUriFetcher that
 * receives both inner loaders, the requested size, the options and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriFetcherFactory implements ModelLoader {
    public final Context context;
    public final Class dataClass;
    public final ModelLoader fileLoader;
    public final ModelLoader httpLoader;

    public UriFetcherFactory(final Context context, final ModelLoader httpLoader, final ModelLoader fileLoader, final Class dataClass) {
        // Keeps the application context rather than the one passed in, so the loader does not hold
        // on to a shorter-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.httpLoader = httpLoader;
        this.fileLoader = fileLoader;
        this.dataClass = dataClass;
    }
    @Override
    public final ResourceHolder buildLoadData(final Object o, final int n, final int n2, final Options options) {
        final Uri uri = (Uri)o;
        final GlideUrlModel model = new GlideUrlModel(uri);
        final Object sharedState = MediaUriFetcher.SHARED_STATE;
        return new ResourceHolder(model, new MediaUriFetcher(this.context, this.httpLoader, this.fileLoader, uri, n, n2, options, this.dataClass));
    }
    @Override
    public final boolean handles(final Object o) {
        final Uri uri = (Uri)o;
        // Below API 29 every Uri is refused, whatever its kind.
        return Build.VERSION.SDK_INT >= 29 && UriKinds.isSupported(uri);
    }
}
