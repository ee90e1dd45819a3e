/*
 * A model loader for Uri models whose scheme is file, content or android.resource. For each such
 * Uri it pairs a GlideUrlModel key built from the uri with a data fetcher that reads through the
 * config's ContentResolver and useFallback flag. The fetcher is chosen by the config's kind: 0 and
 * 1 both use UriDataFetcher and differ only in the final int passed, and any other kind uses
 * ContentDataFetcher.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Collections;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class ContentUriLoaderFactory implements ModelLoader {

    /**
     * The set is unmodifiable, so the accepted schemes are fixed once the class is loaded.
     */
    public static final Set SUPPORTED_SCHEMES;
    public final ContentUriConfig config;

    static {
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"file", "content", "android.resource"})));
    }

    public ContentUriLoaderFactory(ContentUriConfig factory) {
        this.config = factory;
    }

    @Override
    public final boolean handles(Object model) {
        // A model that is not a Uri throws ClassCastException here.
        Uri uri = (Uri) model;
        // The scheme match is exact and case-sensitive. A Uri with no scheme gives null, which the
        // set does not contain, so handles returns false for it.
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final ResourceHolder buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        GlideUrlModel signature = new GlideUrlModel(uri);
        ContentUriConfig factory = this.config;
        DataFetcher localUriFetcher;
        // Only the config's kind decides the fetcher; width, height and options play no part in
        // the choice.
        switch (factory.kind) {
            case 0:
                ContentResolver contentResolver = factory.contentResolver;
                boolean value = factory.useFallback;
                localUriFetcher = new UriDataFetcher(contentResolver, uri, value, 0);
                break;
            case 1:
                ContentResolver contentResolver1 = factory.contentResolver;
                boolean value1 = factory.useFallback;
                localUriFetcher = new UriDataFetcher(contentResolver1, uri, value1, 1);
                break;
            default:
                Object companion = ContentDataFetcher.Companion;
                ContentResolver contentResolver2 = factory.contentResolver;
                boolean value2 = factory.useFallback;
                localUriFetcher = new ContentDataFetcher(contentResolver2, uri, value2);
        }

        return new ResourceHolder(signature, localUriFetcher);
    }
}
