package unnamed;

import android.content.Context;

/**
 * Resolves a string to an int id for a Context; one form adds a flag.
 */
public interface ResourceResolver {
    int resolveId(Context context, String str);

    int resolveIdWithFlag(String str, boolean z, Context context);
}
