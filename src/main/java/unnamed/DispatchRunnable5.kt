/*
 * Packs many small deferred actions into one Runnable. The integer taskId picks a branch in run,
 * and firstArg and secondArg are cast to the types that branch expects. Callers build an instance
 * and hand it to a thread, an executor or runOnUiThread. Some branches create further instances,
 * as the OTP countdown tick does when it posts id 9 to set the timer text. A wrong pairing of id
 * and argument types fails only when run executes, with a ClassCastException. Any unmatched id,
 * including negative ids and ids above 28, falls through to the final selfie-review branch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.camera.view.d
import androidx.media3.ui.PlayerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Order
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity
import com.taldaria.wazirx.views.login.OTPActivity
import com.taldaria.wazirx.views.settings.PdfViewerActivity
import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import zendesk.ui.android.conversation.receipt.MessageReceiptView

/**
 * What each of the two arguments means depends entirely on taskId, and they are fixed at
 * construction.
 */
class DispatchRunnable5(
   val taskId: Int,
   val firstArg: Any?,
   val secondArg: Any?
): Runnable {
	override fun run() {
		when(taskId) {
			0 -> (firstArg as ItemConsumer).accept(secondArg as QueuedItem)
			1 -> MessageReceiptView.e(firstArg as ImageView, secondArg as MessageReceiptView)
			2 -> {
				val payload = firstArg as UpdatePayload
				(secondArg as PayloadHandler).handle(payload)
			}
			// Releases both the Surface and its SurfaceTexture, Surface first, so neither may be
			// used after this task runs.
			3 -> {
				val surface = firstArg as Surface
				val surfaceTexture = secondArg as SurfaceTexture
				surface.release()
				surfaceTexture.release()
			}
			4 -> (firstArg as ResultSink).onResult(secondArg as Result2)
			5 -> {
				val fragment = firstArg as OrderBookFragment
				val order = secondArg as Order
				val listFragment = fragment.listFragment
				// If the fragment has no list fragment, the order update is dropped rather than
				// queued.
				if (listFragment != null) {
					listFragment.postUpdate(ListUpdateTask(25, listFragment, order))
				}
			}
			6 -> {
				val holder = firstArg as ExecutorHolder
				val context = secondArg as Context
				// Listens through the legacy CONNECTIVITY_ACTION broadcast, and the receiver stays
				// registered on the given context until it is unregistered there.
				val connectivityFilter = IntentFilter()
				connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
				context.registerReceiver(MarketUpdateReceiver(holder, 7), connectivityFilter)
			}
			7 -> {
				val receiver = firstArg as MarketUpdateReceiver
				val context = secondArg as Context
				val holder = receiver.target as ExecutorHolder
				val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
				// Maps the active network to a network type code
				val i = run {
					// A missing ConnectivityManager or a SecurityException while reading the
					// active network gives code 0, and a null or disconnected network gives 1.
					if (connectivityManager == null) return@run 0
					val activeNetworkInfo: NetworkInfo? = try {
						connectivityManager.activeNetworkInfo
					} catch (e: SecurityException) {
						return@run 0
					}
					if (activeNetworkInfo == null || !(activeNetworkInfo.isConnected)) return@run 1
					// Wi-Fi, WiMAX and Ethernet map directly. Mobile types are split by subtype,
					// so HSPA gives 4 and LTE gives 5. An unknown mobile subtype gives 6, and any
					// other transport gives 8.
					when (activeNetworkInfo.type) {
						ConnectivityManager.TYPE_WIFI -> 2
						ConnectivityManager.TYPE_WIMAX -> 5
						ConnectivityManager.TYPE_ETHERNET -> 7
						ConnectivityManager.TYPE_MOBILE,
						ConnectivityManager.TYPE_MOBILE_DUN,
						ConnectivityManager.TYPE_MOBILE_HIPRI -> when (activeNetworkInfo.subtype) {
							TelephonyManager.NETWORK_TYPE_GPRS,
							TelephonyManager.NETWORK_TYPE_EDGE -> 3
							TelephonyManager.NETWORK_TYPE_UMTS,
							TelephonyManager.NETWORK_TYPE_CDMA,
							TelephonyManager.NETWORK_TYPE_EVDO_0,
							TelephonyManager.NETWORK_TYPE_EVDO_A,
							TelephonyManager.NETWORK_TYPE_1xRTT,
							TelephonyManager.NETWORK_TYPE_HSDPA,
							TelephonyManager.NETWORK_TYPE_HSUPA,
							TelephonyManager.NETWORK_TYPE_HSPA,
							TelephonyManager.NETWORK_TYPE_IDEN,
							TelephonyManager.NETWORK_TYPE_EVDO_B,
							TelephonyManager.NETWORK_TYPE_EHRPD,
							TelephonyManager.NETWORK_TYPE_HSPAP,
							TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 4
							TelephonyManager.NETWORK_TYPE_LTE -> 5
							TelephonyManager.NETWORK_TYPE_IWLAN -> 2
							// NR counts as 9 only on API 29 and later, and falls back to 0 on
							// earlier releases.
							TelephonyManager.NETWORK_TYPE_NR -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
							else -> 6
						}
						else -> 8
					}
				}
				// On API 31 and later, a code of 5 (WiMAX or LTE) goes to NetworkCompat31 with the
				// holder instead of being stored directly. Every other code goes straight to
				// updateNetworkType.
				if (Build.VERSION.SDK_INT >= 31 && i == 5) NetworkCompat31.handleNetworkType(
					context,
					holder
				) else holder.updateNetworkType(i)
			}
			// Handles one countdown tick. While secondsLeft is nonzero, the timer text shows the
			// remaining seconds in the secondary colour. At zero it shows the resend label in the
			// brand colour, stops the executor, cancels the countdown future and enables the
			// resend button. All view changes go through runOnUiThread, so the tick itself need
			// not run on the main thread.
			8 -> {
				val activity = firstArg as OTPActivity
				val executor = secondArg as ScheduledExecutorService
				if (activity.secondsLeft == 0) {
					val string = activity.getString(R.string.resend_otp)
					activity.runOnUiThread(DispatchRunnable5(9, activity, string))
					activity.runOnUiThread {
					activity.binding.resendTimerText.setTextColor(
						activity.binding.resendTimerText.context?.let {
							ThemeUtils.resolveColor(
								it.theme,
								ServiceLocator.getInstance().themeStyle,
								intArrayOf(R.attr.brand_text_primary),
								0,
								0
							)
						} ?: 0
					)
					}
					// Shutting down the executor stops further scheduled ticks, and the future is
					// cancelled with interruption allowed.
					executor.shutdown()
					if (activity.countdownFuture != null) activity.countdownFuture?.cancel(true) else Unit
					activity.runOnUiThread { activity.binding.resendButton.isEnabled = true }
				} else {
					activity.runOnUiThread {
					activity.binding.resendTimerText.setTextColor(
						activity.binding.resendTimerText.context?.let {
							ThemeUtils.resolveColor(
								it.theme,
								ServiceLocator.getInstance().themeStyle,
								intArrayOf(R.attr.main_text_secondary),
								0,
								0
							)
						} ?: 0
					)
					}
					val string = activity.getString(R.string.resend_otp_in_seconds)
					val s = String.format(string, activity.secondsLeft)
					activity.runOnUiThread(DispatchRunnable5(9, activity, s))
				}
				// The decrement comes after the text is queued, so the number shown is the value
				// before this tick. For example, starting at 2 the ticks show 2, then 1, then
				// switch to the resend label.
				activity.secondsLeft--
			}
			// Sets the resend timer text, and the countdown tick posts it on the UI thread.
			9 -> {
				val activity = firstArg as OTPActivity
				val text = secondArg as String
				activity.binding.resendTimerText.text = text
			}
			10 -> {
				val fragment = firstArg as FuturesOrdersFragment
				val order = secondArg as FuturesOrder
				fragment.postUpdate(ListUpdateTask(28, fragment, order))
			}
			11 -> {
				val activity = firstArg as PdfViewerActivity
				val file = secondArg as File
				val pdfView = activity.binding.pdfView
				val source = SourceHolder(23, false)
				source.value = file
				val loader = PdfViewLoader(pdfView, source)
				loader.enabled = true
				loader.linkHandler = PdfLinkHandler(activity, activity.binding.pdfView)
				loader.load()
			}
			12 -> PlayerView.a(firstArg as PlayerView, secondArg as Bitmap)
			13 -> (firstArg as CallbackTarget).deliver(secondArg as CallbackHandle)
			14 -> {
				val target = firstArg as d
				val handle = secondArg as CallbackHandle
				target.a.l.a(handle)
			}
			// Ids 15 to 18 deliver capture-processing results. Each one logs the request id,
			// requires the main thread, and does nothing further once the callback is aborted.
			// Otherwise the result is executed on the picture request's own executor.
			15 -> {
				val request = firstArg as CaptureProcessingRequest
				val bitmap = secondArg as Bitmap
				LogUtil.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = ${request.requestId}")
				val callback = request.callback
				androidx.camera.core.impl.utils.Threads.checkMainThread()
				if (!callback.aborted) {
					val pictureRequest = callback.request
					pictureRequest.executor.execute(EndActionCallback(9, pictureRequest, bitmap))
				}
			}
			16 -> {
				val request = firstArg as CaptureProcessingRequest
				val image = secondArg as CapturedImage
				LogUtil.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = ${request.requestId}")
				val callback = request.callback
				androidx.camera.core.impl.utils.Threads.checkMainThread()
				// An aborted request still gets its image closed, because the image is not handed
				// on anywhere else.
				if (callback.aborted) image.close() else {
					// A final result is accepted only after the capture-state future is done.
					// markComplete runs before the result is dispatched.
					Checks.checkState(
						"onImageCaptured() must be called before onFinalResult()",
						callback.captureState.future.isDone
					)
					callback.markComplete()
					val pictureRequest = callback.request
					pictureRequest.executor.execute(
						BackgroundTask2(pictureRequest, image)
					)
				}
			}
			17 -> {
				val request = firstArg as CaptureProcessingRequest
				val output = secondArg as SavedOutput
				LogUtil.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = ${request.requestId}")
				val callback = request.callback
				androidx.camera.core.impl.utils.Threads.checkMainThread()
				if (!callback.aborted) {
					// The same guard applies to saved-file results: the capture-state future must
					// be done, and completion is marked before dispatch.
					Checks.checkState(
						"onImageCaptured() must be called before onFinalResult()",
						callback.captureState.future.isDone
					)
					callback.markComplete()
					val pictureRequest = callback.request
					pictureRequest.executor.execute(EndActionCallback(10, pictureRequest, output))
				}
			}
			18 -> {
				val request = firstArg as CaptureProcessingRequest
				val failure = secondArg as ProcessingFailure
				LogUtil.warn("ProcessingRequest", "onProcessFailure: request ID = ${request.requestId}", failure)
				val callback = request.callback
				androidx.camera.core.impl.utils.Threads.checkMainThread()
				// A processing failure also requires the capture-state future to be done before it
				// is reported. It marks the callback complete like a success.
				if (!callback.aborted) {
					Checks.checkState(
						"onImageCaptured() must be called before onFinalResult()",
						callback.captureState.future.isDone
					)
					callback.markComplete()
					androidx.camera.core.impl.utils.Threads.checkMainThread()
					val pictureRequest = callback.request
					pictureRequest.executor.execute(EndActionCallback(8, pictureRequest, failure))
				}
			}
			19 -> {
				val processor = firstArg as WorkProcessor
				val workId = secondArg as WorkId
				// Each listener is told the work finished, with false as the flag, while the
				// processor lock is held.
				synchronized(processor.lock) {
					for (listener in processor.executionListeners) (listener as WorkCompletionListener).onWorkCompleted(workId, false)
				}
			}
			20 -> (firstArg as FrameSourceListener).onFrameSource(secondArg as FrameSource)
			21 -> {
				val controller = firstArg as PlayerController2
				val state = secondArg as VideoSourceState
				// The new state is stored first, and the branches below act only on a real change.
				val previousState = controller.videoSourceState
				controller.videoSourceState = state
				if (previousState != state) {
					LogUtil.info("Recorder", "Video source has transitioned to state: $state")
					// On INACTIVE with no active recording, any pending source timeout is marked
					// cancelled, its future is cancelled without interruption and cleared, and the
					// controller is reset. With a recording in progress, a stop is flagged and the
					// current record is finalized with code 4.
					if (state == VideoSourceState.INACTIVE) {
						if (controller.activeRecording == null) {
							val timeout = controller.sourceTimeout
							if (timeout != null) {
								if (!timeout.cancelled) {
									timeout.cancelled = true
									val future = timeout.future
									if (future != null) {
										future as ScheduledFuture<*>
										future.cancel(false)
										timeout.future = null
									}
								}
								controller.sourceTimeout = null
							}
							controller.reset(false)
						} else {
							controller.stopPending = true
							val record = controller.currentRecord
							if (record != null) controller.finalizeRecording(record, 4, null)
						}
					} else if (state == VideoSourceState.ACTIVE_NON_STREAMING) {
						// On ACTIVE_NON_STREAMING, the pending surface is released only if this
						// call actually cancelled the source future.
						val sourceFuture = controller.sourceFuture
						if (sourceFuture != null && sourceFuture.cancel(false)) {
							val surface = controller.pendingSurface
							if (surface != null) PlayerController2.releaseSurface(surface)
						}
					}
				} else LogUtil.info("Recorder", "Video source transitions to the same state: $state")
			}
			22 -> (firstArg as Executor).execute(secondArg as Runnable)
			23 -> (firstArg as RecordingRecord).eventConsumer.accept(secondArg as RecordEvent)
			24 -> {
				val job = firstArg as UploadJob
				val latch = secondArg as CountDownLatch
				// Raises the job's context to HIGHEST priority for the upload. Any exception is
				// ignored and the latch is counted down either way, so a thread awaiting it is not
				// left blocked.
				try {
					val prioritizedContext = job.transport.baseContext.withPriority(DeliveryPriority.HIGHEST)
					TransportDispatcher.get().uploader.upload(prioritizedContext, 1)
				} catch (e: Exception) {}
				latch.countDown()
			}
			25 -> {
				val view = firstArg as View
				val controller = secondArg as FadeController
				// Fades the view out over 300 ms and hides it, while a view already GONE is left
				// as is. Because fillAfter is false, the animation's end state is not kept and
				// GONE takes over.
				if (view.visibility != View.GONE) {
					val fadeOutAnimation = AnimationUtils.loadAnimation((controller.host as AdConfig).context, AnimResources.fade_out).apply {
						duration = 300
						fillAfter = false
					}
					view.animation = fadeOutAnimation
					view.visibility = View.GONE
				}
			}
			26 -> (firstArg as ItemController).applyTypeface(secondArg as Typeface)
			27 -> {
				val view = firstArg as View
				val activity = secondArg as SelectTravelRuleProviderActivity
				val location = IntArray(2)
				view.getLocationOnScreen(location)
				// Compares the view's bottom in screen coordinates with the bottom of the visible
				// window frame, and passes any overflow to the scroll view. For example, top 1500
				// plus height 200 gives 1700, and against a visible bottom of 1600 the overflow is
				// 100.
				val i = location[1] + view.height
				val rect = Rect()
				activity.binding.contentRoot.getWindowVisibleDisplayFrame(rect)
				val bottom = rect.bottom
				if (i > bottom) {
					val i1 = i - bottom
					activity.binding.scrollView.n0(0,
						i1, false
					)
				}
			}
			28 -> {
				val activity = firstArg as SelfieImageUploadActivity
				val imageIds = secondArg as HashMap<*, *>
				// Marks the selfie as under review, then returns the image id map to the caller as
				// RESULT_OK extras under image_id_map before finishing.
				activity.applyState(BaseImageUploadActivity.ReviewStatus.REVIEW)
				val bundle = Bundle()
				bundle.putSerializable("image_id_map", imageIds)
				val intent = Intent()
				intent.putExtras(bundle)
				activity.setResult(Activity.RESULT_OK, intent)
				activity.finish()
			}
			else -> {
				// Marks the selfie as needing review and builds a message from the image list. The
				// status is reported to the KYC tracker only when analytics and its tracker both
				// exist.
				val activity = firstArg as SelfieImageUploadActivity
				val images = secondArg as ArrayList<HashMap<String, String>>
				activity.applyState(BaseImageUploadActivity.ReviewStatus.NEEDS_REVIEW)
				val s = activity.showMessage2(images)
				val analytics = AnalyticsHolder.instance
				if (analytics != null) {
					val tracker = analytics.tracker as KycEventTracker?
					tracker?.trackKycStatus("Selfie", KycStatus.NEEDSREVIEW.value, s)
				}
			}
		}
	}
}
