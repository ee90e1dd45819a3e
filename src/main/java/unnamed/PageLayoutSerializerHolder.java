/*
 * Returns the shared ReportSyncMetaSerializer singleton as this holder's vp6 serializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class PageLayoutSerializerHolder {

    @NotNull
    public final vp6 serializer() {
        vp6 result = ReportSyncMetaSerializer.INSTANCE;
        return result;
    }

}
