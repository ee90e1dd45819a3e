/*
 * Connects many unrelated listener interfaces to one stored target object: Gson instance
 * construction, activity results, Play services task callbacks, window insets, deep links, camera
 * shutdown, image capture and a gzip JSON transport request. Each instance fixes a kind number and
 * a target at construction and never changes them. Methods that serve several uses switch on kind,
 * and each branch casts target to the type it expects, so a mismatched pair throws
 * ClassCastException when called. Methods that never read kind assume one target type whatever the
 * kind.
 */
package unnamed

import com.google.android.datatransport.cct.internal.LogResponse

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import co.belrabex.hypersnapsdk.utils.BarcodeAnalyzer

import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.ActivateFuturesAccountHandler
import com.taldaria.wazirx.models.action.OpenDeeplinkAction
import com.taldaria.wazirx.views.broker_order.QuickBuySellFragment
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellConfirmationView
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import wendu.dsbridge.DWebView

import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment

class TaggedDispatcher : InstanceConstructor, ResultCallback, EventHandler, WindowInsetsListener,
    DeepLinkListener, OnSuccessListener<Any?>, OnCompleteListener<Any?>, RegistryConsumer, RefreshListener,
    FutureResolver, ImageAvailableListener, SuccessContinuation<Any?, Any?>, ConfirmationListener {
    /**
     * Selects the branch in methods that serve more than one use. A value a method does not list
     * falls to its default code, and methods without a when ignore kind.
     */
    val kind: Int
    /**
     * The object every callback acts on, cast in each method to the type that use expects. It is
     * never reassigned.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 24 treats target as a no-args Constructor and calls it. Every other kind treats target
     * as a Class and asks InstanceAllocator.instance to allocate it. Failures are rethrown with a
     * message naming the constructor or type.
     */
    override fun construct(): Any? {
        var instance: Any? = null
        when (kind) {
            24 -> {
                val constructor = target as Constructor<*>
                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    // An InstantiationException, such as one for an abstract class, is wrapped
                    // directly in a RuntimeException.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionSupport.describe(constructor)
                            + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Passes e.cause so the report carries the exception thrown inside the
                    // constructor rather than the reflective wrapper.
                    Errors.raise("Failed to invoke constructor '" + ReflectionSupport.describe(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val reflectionHelper = ReflectionSupport.helper
                    Errors.raise("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e)
                }
                return instance
            }
            else -> {
                val type = target as Class<*>
                try {
                    instance = InstanceAllocator.instance.allocate(type)
                } catch (e: Exception) {
                    Errors.raise(TextUtil.concat(type, "Unable to create instance of ",
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                            e)
                }
                return instance
            }
        }
    }

    override fun handleEvent(event: DispatchEvent) {
        val target = target as EventSink
        target.onEvent(event)
    }

    /**
     * Ignores the incoming result and returns an already completed task whose value is the target
     * object itself, so continuations chained after it receive that cached value.
     */
    override fun then(result: Any?): Task<Any?> {
        val target = target as CachedResult
        return Tasks.forResult<Any?>(target)
    }

    /**
     * Reads confirmationHandler and confirmedAction from the view at call time, so the action
     * stored last is the one reported, and nothing happens while no handler is set.
     */
    override fun onConfirmed() {
        val target = target as BuyNSellConfirmationView
        val confirmationHandler = target.confirmationHandler

        // Notify the handler that the user confirmed the action
        if (confirmationHandler != null) {
            val actionName = target.confirmedAction
            confirmationHandler.actionConfirmed(actionName)
        }
    }

    /**
     * Kind 2 reloads the active sessions list through the presenter with both flags true. Any
     * other kind treats target as QuickBuySellFragment and puts its promo controller into loading
     * state. A null presenter makes either branch a no-op.
     */
    override fun refresh() {
        when (kind) {
            2 -> {
                val target = target as ActiveSessionsActivity
                val presenter = target.presenter as ActiveSessionsPresenter?
                presenter?.loadSessions(true, true)
            }
            else -> {
                val target = target as QuickBuySellFragment
                val promoController = target.presenter as QuickBuyPromoController?
                promoController?.setLoading(true)
            }
        }
    }

    /**
     * Kind 1 hands the launcher result to the futures account handler, 3 finishes the address
     * consent step, 10 and 11 dismiss the sheet, 22 merges a checkpoint update, and every other
     * kind goes to the conversation extension sheet.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            1 -> ActivateFuturesAccountHandler.onLauncherResult(target as ActivateFuturesAccountHandler, result as LauncherResult)
            3 -> {
                val target = target as AddressVerificationConsentActivity
                val activityResult = result as LauncherResult
                // Only a result code of -1 that carries a data Uri updates the screen. Any other
                // code, a null intent or a null Uri leaves step three as it was.
                if (activityResult.resultCode == -1) {
                    val resultIntent: Intent? = activityResult.data
                    if (resultIntent != null) {
                        val uri: Uri? = resultIntent.data
                        if (uri != null) {
                            // The Uri is stored before the UI switches step three to completed:
                            // the status text is set, the done mark is shown, and the progress
                            // indicator's animation is cleared and the indicator hidden.
                            target.uri = uri
                            val s = target.getString(R.string.address_verification_consent_step_3_completed)
                            target.binding.stepThreeStatus.text = s
                            target.binding.stepThreeDone.visibility = View.VISIBLE
                            target.binding.stepThreeProgress.clearAnimation()
                            target.binding.stepThreeProgress.visibility = View.GONE
                        }
                    }
                }
            }
            10, 11 -> {
                val target = target as DismissibleSheet
                // Both kinds ignore the result and call onDismiss with null.
                target.onDismiss(null)
            }
            22 -> {
                val target = target as CheckpointsStepActivity
                val activityResult = result as LauncherResult
                if (activityResult.resultCode == -1) {
                    val resultIntent = activityResult.data
                    if (resultIntent != null) {
                        // The returned intent's "data" extra is a JSON string that is parsed to a
                        // map and then into a step update. A null at any stage ends the handling
                        // without opening a step.
                        val dataExtra: String? = resultIntent.getStringExtra("data")
                        if (dataExtra != null) {
                            val parsedMap = JsonMapParser.fromJsonMap(dataExtra)
                            if (parsedMap != null) {
                                val stepUpdate = WebRequestUtils.parseRequest(parsedMap)
                                if (stepUpdate != null) {
                                    // Entries from the update's secondary map are copied into the
                                    // current stepResult's secondary map, overwriting equal keys.
                                    // With no current stepResult the merge is skipped, but
                                    // openSelectedStep still runs.
                                    target.stepResult?.let { step ->
                                        val actual = step.secondary as HashMap<Any?, Any?>?
                                        actual?.putAll(stepUpdate.secondary as HashMap<Any?, Any?>)
                                    }
                                    target.openSelectedStep()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                ConversationExtensionBottomSheetFragment.x0(target as ConversationExtensionBottomSheetFragment, result as LauncherResult)
            }
        }
    }

    /**
     * Kind 7 passes the success value, cast to a List, to the barcode analyzer. Every other kind
     * forwards the raw value to the email continuation callback.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            7 -> BarcodeAnalyzer.d(target as BarcodeAnalyzer, result as List<*>)
            else -> {
                val target = target as ContinueWithEmailCallback
                target.invoke(result)
            }
        }
    }

    /**
     * Treats the target as an ImageFrame whatever the kind and lets BarcodeAnalyzer.b handle the
     * finished task.
     */
    override fun onComplete(task: Task<Any?>) {
        val target = target as ImageFrame
        BarcodeAnalyzer.b(target, task)
    }

    /**
     * Kind 18 shuts down the camera dispatcher and returns its label. With no else branch, every
     * other kind drops to the code after the when and treats target as a ChildTabsSource. Both
     * paths return only a label string and pass ze on to a callback instead of completing it here.
     */
    override fun shutdown(ze: ResultEmitter): Any? {
        when (kind) {
            18 -> {
                val target = target as CameraDispatcher
                target.stateMonitor.stop()
                // Reading value only after isInitialized avoids creating the preferences holder
                // just to tear it down. The holder's lock keeps this teardown from interleaving
                // with other code holding that lock.
                if (target.preferences.isInitialized()) {
                    val holder = target.preferences.value as PreferencesHolder
                    synchronized(holder.lock) {
                        holder.orientationListener.disable()
                        holder.listeners.clear()
                        holder.lastRotation = -1
                    }
                }
                // Deinit starts only after the monitor and orientation listeners are stopped. The
                // TaggedRunnable carrying ze is attached to its future and runs on the
                // dispatcher's executor once deinit finishes.
                target.cameraRepository.deinit().addListener(TaggedRunnable(3, target, ze), target.executor)
                return "CameraX shutdownInternal"
            }
        }

        val target = target as ChildTabsSource
        // Wraps ze in a CompletionCallback and registers it for the target's completion.
        val callback = CompletionCallback(ze, 16)
        target.onCompletion(callback)
        return "Job.asListenableFuture"
    }

    /**
     * Posts the batch as gzip-compressed JSON and turns the outcome into a TransportResponse of
     * status code, optional redirect URL and the wait the server asks for before the next request.
     * Connection and encoding failures during the write become synthetic 500 and 400 responses
     * instead of exceptions. An IOException raised later while reading the response propagates to
     * the caller.
     */
    @Throws(IOException::class)
    fun sendRequest(n: TransportRequest): TransportResponse {
        val target = target as TransportBackend

        val url: URL = n.url as URL

        val loggerName: String = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(loggerName, Log.INFO)) {
            Log.i(loggerName, String.format("Making request to: %s", url))
        }

        val connection: HttpURLConnection = url.openConnection() as HttpURLConnection

        // The connect timeout is a fixed 30 s, while the read timeout comes from the backend.
        connection.setConnectTimeout(30_000)
        connection.setReadTimeout(target.readTimeout)
        connection.setDoOutput(true)
        // Redirects are not followed automatically, so 301, 302 and 307 reach the status switch
        // below and go back to the caller with their Location.
        connection.setInstanceFollowRedirects(false)
        connection.setRequestMethod("POST")
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/" + "")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        (n.apiKey as String?)?.let { apiKey ->
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // Both streams are closed by use before responseCode is read, so the gzip trailer is
            // written and the body is complete before the reply is requested. encoder.finish and
            // the flush first push buffered JSON into the gzip stream.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { stream ->
                    val encoderHolder = target.dataEncoder
                    val protoRequest: LogBatch = n.payload as LogBatch
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoderHolder.config as JsonEncoderConfig
                    val encoder = JsonStreamEncoder(writer, config.objectEncoders, config.valueEncoders,
                            config.fallbackEncoder, config.ignoreNullValues)
                    encoder.encode(protoRequest)
                    encoder.finish()
                    encoder.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so they must
            // stay ahead of the general IOException catch to be reported as 500 rather than 400.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return TransportResponse(500, null, 0L)
        } catch (e: RequestEncodingException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return TransportResponse(400, null, 0L)
        }

        // Reading responseCode sends the request and waits for the reply. Because it sits outside
        // the try, an IOException here propagates to the caller.
        val statusCode: Int = connection.responseCode
        val loggerName2: String = TransportLog.tag("CctTransportBackend")
        if (Log.isLoggable(loggerName2, Log.INFO)) {
            Log.i(loggerName2, String.format("Status Code: %d", statusCode))
        }

        TransportLog.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLog.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")
        when (statusCode) {
            301, 302, 307 -> {
                val location: URL = URL(connection.getHeaderField("Location"))
                return TransportResponse(statusCode, location, 0L)
            }

            200 -> {
                val inputStream = connection.inputStream
                inputStream.use {
                    var inputStream2: InputStream = inputStream
                    // The body is unzipped only when the server labels it gzip. Otherwise the raw
                    // stream is read as JSON.
                    if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                        inputStream2 = GZIPInputStream(inputStream2)
                    }
                    inputStream2.use {
                        val input: InputStreamReader = InputStreamReader(inputStream2)
                        val buffered: BufferedReader = BufferedReader(input)
                        val response = LogResponse.fromJson(buffered)
                        // On 200 the JSON body's nextRequestWaitMillis becomes the response's
                        // wait. Returning inside both use blocks still closes the streams.
                        return TransportResponse(statusCode, null, response.nextRequestWaitMillis)
                    }
                }
            }
        }

        // Every other status, including 4xx and 5xx from the server, is returned with no redirect
        // and zero wait.
        return TransportResponse(statusCode, null, 0L)
    }

    /**
     * Registers a TaggedCallback built on the target with the flag false and stores the
     * registration on the target. A null registry sets the stored registration to null.
     */
    override fun attach(registry: CallbackRegistry?) {
        val target: CancelableLoader = target as CancelableLoader
        target.registration = if (registry != null)
            registry.register(TaggedCallback(target, 8), false)
        else
            null
    }

    /**
     * Takes the newest image from the reader and passes a non-null one to onImageAcquired. A null
     * image, or an IllegalStateException from the reader, reports a capture failure with code 2
     * for the current request. With no current request, the failure is dropped silently.
     */
    override fun onImageAvailable(oz: ImageReaderHandle) {
        val target: StatusBinding = target as StatusBinding
        try {
            val image: ImageFrame? = oz.acquireLatestImage()
            val currentRequest = target.currentRequest as CaptureRequestInfo?
            Logger.debug("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = ${currentRequest?.requestId}, image.isNull = ${image == null}")
            if (image == null) {
                val request = target.currentRequest as CaptureRequestInfo?
                if (request != null)
                    target.sendCaptureError(CaptureFailure(request.requestId, CaptureError(2, "Failed to acquire latest image", null)))
                else
                    Unit
            } else {
                target.onImageAcquired(image)
            }
        } catch (e: IllegalStateException) {
            val request = target.currentRequest as CaptureRequestInfo?
            if (request != null)
                target.sendCaptureError(CaptureFailure(request.requestId, CaptureError(2, "Failed to acquire latest image", e)))
            else
                Unit
        }
    }

    /**
     * Acts only on a FOUND result with a non-null deep link value, triggering OpenDeeplinkAction
     * with the Application as context. Any other status or a missing value is ignored.
     */
    override fun onDeepLinking(result: DeepLinkResult) {
        val target = target as Application
        val status: DeepLinkResult.Status = result.status
        if (status == DeepLinkResult.Status.FOUND) {
            val deepLink: DeepLink? = result.deepLink
            val deepLinkValue: String? = deepLink?.getDeepLinkValue()
            deepLinkValue?.let { value ->
                OpenDeeplinkAction(value).trigger(target, null)
            }
        }
    }

    /**
     * Kind 0 pads the web view, kind 9 delegates to InsetsBottomSheet, and every other kind sets
     * the dialog's bottom margin.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        when (kind) {
            0 -> {
                val target = target as WebViewActivity
                val impl = insets.impl
                // systemInsets go to the activity first. The web view's bottom padding then takes
                // the larger of their bottom and the mask-8 insets' bottom, so 48 and 600 give
                // 600.
                val systemInsets = impl.getInsets(519)
                target.updateWindowsInsets(view, systemInsets)
                val imeBottom = impl.getInsets(8).bottom
                val binding = target.webBinding
                if (binding != null) {
                    val webView: DWebView? = binding.webView
                    if (webView != null) {
                        webView.setPadding(webView.paddingLeft, webView.paddingTop, webView.paddingRight, Math.max(systemInsets.bottom, imeBottom))
                    }
                }
                // Returns CONSUMED rather than the incoming insets, unlike the other branches.
                return WindowInsetsData.CONSUMED
            }
            9 -> return InsetsBottomSheet.applyWindowInsets(target as InsetsBottomSheet, view, insets)
            else -> {
                val target = target as OuterMarginDialog
                val impl = insets.impl
                val imeInsets = impl.getInsets(8)
                val systemInsets = impl.getInsets(519)
                val max = Math.max(imeInsets.bottom, systemInsets.bottom)
                val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
                if (layoutParams is RelativeLayout.LayoutParams) {
                    val defaultMargin = target.context.resources.getDimension(R.dimen.cfdialog_outer_margin).toInt()
                    val configuredMargin = target.options.bottomMargin
                    // A configured margin of -1 falls back to the cfdialog_outer_margin dimension.
                    // A default of 24 px with max 300 gives 324, while a configured 16 with max 0
                    // gives 16.
                    layoutParams.bottomMargin = (if (configuredMargin != -1) configuredMargin else defaultMargin) + max
                    // Reassigning layoutParams makes the view lay out again with the new margin.
                    // Views whose params are not RelativeLayout params are left untouched.
                    view.layoutParams = layoutParams
                }
                return insets
            }
        }
    }

}
