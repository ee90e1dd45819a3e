package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Loads one of the app's hosted icons (IconResolver) by name into a Glide target, for callers that
 * draw the image themselves (tinted into a bitmap) rather than into an image view.
 */
public final class ImageUrlHelper {

    private ImageUrlHelper() {
    }

    /** variant: "light"/"dark", or null for the theme the context shows. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadIcon(Context context, String name, String variant, Target target) {
        Glide.with(context).load(IconResolver.resolve(context, name, IconResources.png, variant)).into(target);
    }
}
