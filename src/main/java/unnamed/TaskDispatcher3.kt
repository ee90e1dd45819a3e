/*
 * A single callable that runs one of many unrelated actions, chosen by kind on each invoke, on a
 * payload cast to the type that action expects. Many kinds only build message strings from the
 * payload. Others clear cached layout and request remeasure and relayout, unwrap or convert
 * values, render an SVG document into a bitmap drawable, enqueue a work chain after a cycle check,
 * cancel and reschedule jobs, or read a camera stream configuration. Only the two constructor
 * values are kept, so invoking the same instance again reruns the same action.
 */
package unnamed

import kotlin.math.roundToInt

import android.app.RemoteAction
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.util.Log
import android.view.View
import android.webkit.WebResourceError
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import java.util.HashSet
import java.util.Stack
import java.util.concurrent.Executor
import kotlin.math.max
import kotlin.math.min
import zendesk.ui.android.conversation.textcell.TextCellView

/** Runs one of several small actions on [payload], selected by [kind]. */
class TaskDispatcher3(val payload: Any?, val kind: Int) : () -> Any? {

    /**
     * Alternative argument order with kind first and payload last; the middle argument is dropped.
     */
    constructor(kind: Int, ignored: Any?, payload: Any?) : this(payload, kind)

    /**
     * Each branch casts payload to the type it needs, so a payload of another type fails with
     * ClassCastException; every kind outside 0 to 26, negatives included, falls into the camera
     * branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Hides the currency list before asking the presenter, if any, to show its loader;
            // returns Unit.
            val fragment = payload as SpotWalletsListFragment
            fragment.binding.fundsCurrencyListView.visibility = View.INVISIBLE
            (fragment.presenter as SpotFundsPresenter?)?.showLoader(true)
            Unit
        }
        1 -> {
            // Renders an SVG source into a bitmap sized from the request settings and returns it
            // wrapped in a drawable, or returns null after reporting a document without a root.
            val request = payload as SvgRenderRequest
            val source = request.source
            val settings = request.settings
            // The stream is closed by use as soon as parsing ends, before any sizing or drawing.
            val svg = source.open().use { SvgDocument.parseSvg(it.inputStream()) }
            val picture = svg.primary as SvgRoot?
            val maybeSvg = svg.rules as CssRuleset?
            if (picture == null) {
                ThrowUtils.fail("SVG document is empty")
                return null
            }

            // The intrinsic size comes from the root viewBox when present, otherwise from the
            // document's computed bounds; each read of the root is checked for null before use.
            val svgView =
                    picture.viewBox?.let { RectF(it.x, it.y, it.right(), it.bottom()) }

            val (svgWidth, svgHeight) =
                    if (svgView != null) svgView.width() to svgView.height()
                    else {
                        if ((svg.primary as SvgRoot?) == null) {
                            ThrowUtils.fail("SVG document is empty")
                            return null
                        }
                        val width = svg.computeBounds().width
                        if ((svg.primary as SvgRoot?) == null) {
                            ThrowUtils.fail("SVG document is empty")
                            return null
                        }
                        width to svg.computeBounds().height
                    }

            // A zero requested size means use the intrinsic size, with 512 substituted per axis
            // for a non-positive value; for example an intrinsic 0 by 300 gives a 512 by 300
            // target.
            val scaling = settings.scaling
            val size = settings.size
            val (destWidth, destHeight) =
                    if (size == Size2.ZERO) {
                        val height = if (svgHeight > 0) svgHeight else 512f
                        val width = if (svgWidth > 0) svgWidth else 512f
                        width to height
                    } else {
                        AndroidUtils2.resolveSize(size.width, scaling) to
                                AndroidUtils2.resolveSize(
                                        size.height,
                                        scaling
                                )
                    }

            // With a known intrinsic size one uniform scale keeps the aspect ratio: for 100 by 50
            // into 200 by 200, FIT takes min(2, 4) and gives 200 by 100, FILL takes max and gives
            // 400 by 200; the float products are truncated by toInt.
            val (widthPx, heightPx) =
                    if (svgWidth > 0 && svgHeight > 0) {
                        val widthScale = destWidth / svgWidth
                        val heightScale = destHeight / svgHeight
                        val scale = when (settings.scaling) {
                            ScaleMode2.FILL -> max(widthScale, heightScale)
                            ScaleMode2.FIT -> min(widthScale, heightScale)
                        }

                        (scale * svgWidth).toInt() to (scale * svgHeight).toInt()
                    } else {
                        // Without a usable intrinsic size the target is used directly, rounded to
                        // whole pixels.
                        destWidth.roundToInt() to destHeight.roundToInt()
                    }

            // A root lacking a viewBox gets one spanning its measured size, so the 100% width and
            // height set next map that whole area onto the bitmap.
            if (svgView == null && svgWidth > 0 && svgHeight > 0) {
                ((svg.primary as SvgRoot?)
                        ?: run {
                            ThrowUtils.fail("SVG document is empty")
                            return null
                        }).viewBox = SvgRect(0f, 0f, svgWidth, svgHeight)
            }

            ((svg.primary as SvgRoot?)
                    ?: run {
                        ThrowUtils.fail("SVG document is empty")
                        return null
                    }).width = LengthParser.parse("100%")
            ((svg.primary as SvgRoot?)
                    ?: run {
                        ThrowUtils.fail("SVG document is empty")
                        return null
                    }).height = LengthParser.parse("100%")

            // The bitmap config from the settings passes through sanitizeConfig before allocation.
            val bitmap =
                    Bitmap.createBitmap(
                            widthPx, heightPx,
                            AndroidUtils2.sanitizeConfig(settings.config)
                    )

            // An optional CSS string in the options is parsed, turned into rules through
            // ApiRequest3 with the screen media type, and kept on a fresh RenderContext; without
            // it a plain RenderContext is used.
            val style = settings.options["coil#css"] as String?

            val renderContext =
                    style?.let {
                        val context = RenderContext(9)

                        val menuData = ApiRequest3(
                                        MediaType.screen,
                                        RenderOptionKey.RenderOptions
                                )

                        val query = CssParser(it)
                        query.parse()

                        context.options = menuData.render(query)
                        context
                    }

            val canvas = Canvas(bitmap)

            val context = renderContext ?: RenderContext(9)

            // When no viewport was set, it covers the whole canvas.
            if ((context.viewport as SvgRect?) == null) {
                context.viewport =
                        SvgRect(
                                0f, 0f, canvas.width.toFloat(),
                                canvas.height.toFloat()
                        )
            }

            val binding = StatusBinding(0)
            binding.canvas = canvas
            binding.root = svg

            val root = svg.primary as SvgRoot?
            if (root == null) {
                Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
            } else {
                val viewBox = root.viewBox
                val aspectRatio = root.aspectRatio

                // Rules from the CSS option are merged into the document's own rule set only if
                // there are any.
                val hasOptions =
                        (context.options as CssRuleset?)?.let { (it.items?.size ?: 0) > 0 } ?: false
                if (hasOptions) {
                    maybeSvg!!.merge(context.options as CssRuleset)
                }

                // The state stack must be ready before init and renderDocument: a default style is
                // pushed into a new state, its clip path and hidden flag are reset, and a
                // RenderState built from it becomes the stack's base.
                binding.state = RenderState()
                binding.stateStack = Stack<RenderState>()
                binding.pushState(binding.state as RenderState, DefaultStyle.create())
                val state = binding.state as RenderState
                state.clipPath = null
                state.hidden = false
                (binding.stateStack as Stack<RenderState>).push(RenderState(state))

                binding.usingElements = Stack<Any>()
                binding.clipStack = Stack<Any>()

                // An explicit visibility on the root overrides the hidden flag set above.
                root.visible?.let { visible -> (binding.state as RenderState).hidden = !visible }

                binding.init()

                // The root's width and height, now 100%, are resolved against the viewport before
                // the document is drawn.
                val viewport = SvgRect(context.viewport as SvgRect)

                root.width?.let { viewport.width = it.resolve(binding, viewport.width) }

                root.height?.let { viewport.height = it.resolve(binding, viewport.height) }

                binding.renderDocument(root, viewport, viewBox, aspectRatio)
                binding.finish()

                // After drawing, rules carrying the render-options key are removed again, so the
                // merged CSS rules do not stay in the document.
                val shouldMerge =
                        (context.options as CssRuleset?)?.let { (it.items?.size ?: 0) > 0 } ?: false
                if (shouldMerge) {
                    val key = RenderOptionKey.RenderOptions

                    // Drop the rules that were added from the render options.
                    maybeSvg!!.items?.removeAll {
                        it.key == key
                    }
                }
            }

            // The result wraps the bitmap in a drawable tied to the settings context's resources.
            val resources = settings.context.resources

            IconBadgeState(BitmapDrawable(resources, bitmap), true)
        }
        // Kinds 2 to 4 and most kinds from 14 to 24 only build message text; kinds 2 and 16 ignore
        // the payload, the rest cast it for interpolation.
        2 -> "Core_SyncHandler onAppClose() : "
        3 -> "Core_SyncHandler scheduleDataSending() : Sync Meta ${payload as SyncMeta}"
        4 -> "InApp_11.0.0_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason ${payload as TerminationReason}"
        5 -> {
            // Drops the cached layout, then forces and runs a remeasure before requesting
            // relayout, returning true; kind 12 does the same for a TaskState payload.
            val node = payload as LayoutNodeContainer
            node.cachedLayout = null
            NodeTree.layoutNodeOf(node).forceRemeasure()
            NodeTree.layoutNodeOf(node).remeasure()
            NodeInvalidation.relayout(node)
            true
        }
        6 -> TextCellView.d(payload as TextCellView)
        7 -> RemoteActionConverter.convert(payload as RemoteAction)
        8 -> {
            // A detached node yields the empty item list instead of resolving.
            val node: ModifierNode = payload as ContextMenuNode
            if (node.isAttached) ModifierHelper.resolve(node) else ContextMenuItems.EMPTY
        }
        // Returns the payload itself, checked as a TextBrush.
        9 -> payload as TextBrush
        // Any Drawable that is not a BitmapDrawable gives null, while a non-Drawable payload
        // throws.
        10 -> ((payload as Drawable) as? BitmapDrawable)?.bitmap
        11 -> PackedValue((payload as PackedBounds).packed())
        12 -> {
            val node = payload as TaskState
            node.cachedLayout = null
            NodeTree.layoutNodeOf(node).forceRemeasure()
            NodeTree.layoutNodeOf(node).remeasure()
            NodeInvalidation.relayout(node)
            true
        }
        // Calls the provider and casts what it returns to Executor.
        13 -> (payload as ExecutorProvider).invoke() as Executor
        14 -> {
            val updater = payload as CampaignStateUpdater
            "InApp_11.0.0_UpdateCampaignState update() : Update State: ${updater.state as CampaignStatus}, Campaign-id:${updater.campaignId as String}"
        }
        // Looks up the ultra-wide flash underexposure quirk in the holder's quirk set.
        15 -> (payload as CameraQuirkHolder).quirks.get()
                        .get(UltraWideFlashCaptureUnderexposureQuirk::class.java)
        16 -> "Core_UserLocalRepositoryImpl removeUserConfigurationOnLogout() : "
        17 -> "InApp_11.0.0_Utils loadImage () : will load bitmap. borderRadius: ${payload as BorderRadius}"
        18 -> {
            val config = payload as SessionConfig
            val globalDelay = config.globalDelay
            // Times are stored in seconds; multiplying by 1000L converts to milliseconds in Long
            // arithmetic, so 90 becomes 90000 without Int overflow.
            val lastShown = TimeUtils.toStringRepresentation(Date(config.lastShowTime * 1000L))
            "InApp_11.0.0_Utils logCurrentInAppState() : \n Global Delay: $globalDelay\n Last campaign show at: $lastShown\n Current Time: ${TimeUtils.toStringRepresentation(Date(config.currentTime * 1000L))}"
        }
        19 -> "InApp_11.0.0_Utils onSelfHandledAvailable() : Payload: ${payload as SelfHandledMessage}"
        20 -> "${(payload as CloseButtonState).text} create(): will create video view"
        21 -> "InApp_11.0.0_ViewEngineUtils alignContainer() : alignment: ${payload as AnchorPosition}"
        22 -> "InApp_11.0.0_ViewEngineUtils addNextFocusToTheView() : ${payload as NextFocusNavigation}"
        23 -> {
            // Only the error code from the web resource error goes into the message.
            val error = payload as WebResourceError
            val warmUpEnabled = WarmUpFlags.enabled
            "InApp_11.0.0_WebViewWarmer warm() : error during warm-up, code=${error.errorCode}"
        }
        24 -> "InApp_11.0.0_WidgetBuilder addActionToWidget() : adding action to inAppWidget:${payload as InAppWidget}"
        25 -> {
            // The chain's ids are copied into a set and tested against its prerequisite ids; with
            // no overlap the set is emptied and the chain is enqueued.
            val chain = payload as WorkChain
            val tag = EnqueueTask.TAG
            val workManager = chain.workManager
            val database = workManager.database
            val ids = HashSet<String>()
            ids.addAll(chain.ids)
            val prerequisiteIds = WorkChain.prerequisiteIds(chain)
            // A chain whose own ids show up among its prerequisites has a cycle.
            var hasCycle = false
            val iterator = ids.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    ids.removeAll(chain.ids)
                    break
                }
                if (prerequisiteIds.contains(iterator.next())) {
                    hasCycle = true
                    break
                }
            }
            if (!hasCycle) {
                val configuration = workManager.configuration
                // l() sits in finally so it runs even when validation or enqueueing throws, while
                // p() is reached only after both succeed.
                database.b()
                val needsScheduling = try {
                    EnqueueChecks.validate(database, configuration, chain)
                    val enqueued = EnqueueTask.enqueueContinuation(chain)
                    database.p()
                    enqueued
                } finally {
                    database.l()
                }
                // Schedulers run only when enqueueContinuation reported true.
                if (needsScheduling) {
                    SchedulerDispatch.schedule(configuration, database, workManager.schedulers)
                }
                Unit
            } else {
                // A cyclic chain is reported through ErrorHelper and this kind returns null
                // instead of Unit.
                ErrorHelper.failWithMessage(chain, ")", "WorkContinuation has cycles (")
                null
            }
        }
        26 -> {
            val workManager = payload as WorkManagerCore
            val database = workManager.database
            val context = workManager.context
            val tag = JobSchedulerHelper.TAG
            // On API 34 and later every job of the work manager scheduler is cancelled first; then
            // each job returned by pendingJobs is cancelled by its id.
            if (Build.VERSION.SDK_INT >= 34) {
                JobSchedulers.workManagerScheduler(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
            val jobs = JobSchedulerHelper.pendingJobs(context, jobScheduler)
            if (jobs != null && !jobs.isEmpty()) {
                val size = jobs.size
                for (index in 0 until size) {
                    val job = jobs[index]
                    JobSchedulerHelper.cancelJob(jobScheduler, (job as JobInfo).id)
                }
            }
            (DatabaseRunner.run(database.w().a, false, true, DaoOperation(24)) as Number).toInt()
            // Rescheduling runs last, after the cancellations and the database call.
            SchedulerDispatch.schedule(workManager.configuration, database, workManager.schedulers)
            Unit
        }
        else -> {
            // Reads the stream configuration map from the camera characteristics; a missing map is
            // reported as a null requirement and gives null.
            val metadata = (payload as StreamConfigProvider).characteristics
            val key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            val value = (metadata as CameraCharacteristicsReader).get(key)
            if (value != null) {
                value as StreamConfigurationMap
            } else {
                Requirements.failNull("Required value was null.")
                null
            }
        }
    }
}
