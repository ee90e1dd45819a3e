package zendesk.conversationkit.android.internal.downloads

import android.app.DownloadManager
import androidx.annotation.IntDef

/**
 * The values DownloadRequest may hold for the DownloadManager.Request settings it is passed to.
 */
internal object Downloads {
    @IntDef(
        DownloadManager.Request.VISIBILITY_VISIBLE,
        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
        DownloadManager.Request.VISIBILITY_HIDDEN,
        DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestNotificationVisibility

    /** A combination of the NETWORK_ flags; 3 allows both mobile and Wi-Fi. */
    @IntDef(flag = true, value = [DownloadManager.Request.NETWORK_MOBILE, DownloadManager.Request.NETWORK_WIFI])
    @Retention(AnnotationRetention.SOURCE)
    annotation class RequestNetworkType
}
