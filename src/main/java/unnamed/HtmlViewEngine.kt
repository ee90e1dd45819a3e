/*
 * Builds the view for an HTML in-app campaign, downloading its assets first when the HTML metadata
 * lists any. Downloads run as one task per asset on a fixed pool of up to five threads. The tasks
 * are given a one-element success counter and a latch, and the calling thread blocks until the
 * latch opens. When fewer downloads succeeded than there are assets, the failure is tracked and
 * reported through the callback and no layout is created; otherwise the subclass's createLayout
 * builds the view. attachLayoutWhenReady either queues a task with WebViewWarmer or runs it
 * directly.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class HtmlViewEngine(
    context: Context,
    val sdkInstance: AdRequest,
    val config: EngineConfig,
    meta: ResourceProvider,
    val callback: EventReceiver2?
) : PushResult(context, config, meta) {

    /**
     * Holds the last view built by loadAndCreateView, and a failed download leaves it unchanged.
     */
    var view: View? = null
    val width: Int
    val height: ViewDimension

    val tag = "InApp_11.0.0_HtmlViewEngine"

    init {
        width = meta.width
        height = meta.height
    }

    fun loadAndCreateView(): View? {
        val sdkInstance = this.sdkInstance
        sdkInstance.logger.log(message = HtmlEngineMessage(this, 2))
        sdkInstance.logger.log(message = HtmlEngineMessage(this, 3))

        val htmlMeta = config.htmlMeta
        val campaignId = config.campaignId
        // Without HTML metadata, or with an empty asset map, the layout is created at once with no
        // downloads.
        if ((null != htmlMeta)) {
            val assets = htmlMeta.assets
            if (assets.isEmpty()) {
                sdkInstance.logger.log(1, message = HtmlEngineMessage(this, 4))
                view = createLayout()
            } else {
                val downloader = HtmlAssetDownloader(context, sdkInstance, 19)

                sdkInstance.logger.log(message = DownloaderMessage(campaignId, 3, downloader))

                // A one-element array lets the download tasks add to a count that this thread
                // reads after the latch; the count is compared with the asset count below.
                val downloadSuccess = intArrayOf(0)
                try {
                    val count = assets.size
                    val latch = CountDownLatch(count)
                    val poolType = ExecutorType.RESTRICTED_POOL_SIZE
                    val threadName = buildThreadName("InApp-Asset-Download", sdkInstance.instanceMeta.instanceId)
                    val threadFactory = NamedThreadFactory(threadName, 0)

                    val safeCount = assets.size

                    // At most five download threads
                    val poolSize = if (safeCount > 5) 5 else safeCount
                    // poolType is fixed to the restricted kind above, so the fixed pool is the one
                    // that gets built.
                    val threadPool: ExecutorService = when (poolType) {
                        ExecutorType.UNRESTRICTED_POOL_SIZE -> Executors.newCachedThreadPool(threadFactory)
                        ExecutorType.RESTRICTED_POOL_SIZE -> Executors.newFixedThreadPool(poolSize, threadFactory)
                        ExecutorType.SCHEDULED_POOL -> Executors.newScheduledThreadPool(poolSize, threadFactory)
                    }

                    for ((key, value) in assets) {
                        threadPool.submit(
                            AssetDownloadTask(
                                downloader,
                                campaignId,
                                key,
                                value,
                                downloadSuccess,
                                latch,
                                6
                            )
                        )
                    }

                    // Blocks the calling thread until the latch, sized to the asset count, reaches
                    // zero; if anything throws, the error is logged and the success count is still
                    // checked below.
                    latch.await()
                    threadPool.shutdown()
                } catch (throwable: Throwable) {
                    sdkInstance.logger.log(1, throwable, message = DownloaderErrorMessage(downloader, 20))
                }

                // Any shortfall, including one left by an exception above, counts as failure; the
                // view is not created, so this call returns the previous view, which is null on a
                // first call.
                if (downloadSuccess[0] != assets.size) {
                    PushResult.trackFailure(this.payload as Campaign2, "IMP_FILE_DWNLD_FLR", sdkInstance)
                    sdkInstance.logger.log(1, message = HtmlEngineMessage(this, 5))

                    val result = callback
                    if (null != result) {
                        val message = "HTML asset download failed for campaign: $campaignId"
                        val reason = InAppRequestResult.UNKNOWN
                        val failure = RequestFailure(reason, message, null)
                        result.listener.onResult(failure)
                    }
                } else {
                    view = createLayout()
                }
            }
        } else {
            view = createLayout()
        }

        return view
    }

    /** Queues the task while warm-up is still running; otherwise runs it right away. */
    fun attachLayoutWhenReady(layout: RelativeLayout?, content: String) {
        val task = TaskDispatcher(this, content, layout, 17)
        // Checked once without the lock for the common case and again inside it, because warm-up
        // may finish between the two checks; a task queued here waits in pendingTasks instead of
        // running now.
        if (!WebViewWarmer.isInitialised && WebViewWarmer.isInitialising) {
            synchronized(WebViewWarmer.lock) {
                if (!WebViewWarmer.isInitialised && WebViewWarmer.isInitialising) {
                    WebViewWarmer.pendingTasks.add(task)
                } else {
                    runTask(task)
                }
            }
            return
        }
        runTask(task)
    }

    abstract fun createLayout(): RelativeLayout?
}
