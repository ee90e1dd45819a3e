/*
 * Records video with CameraX into the shared video collection while showing a live preview, a
 * scrolling teleprompter script and start and stop controls. onCreateView resolves every child
 * view into a FragmentCaptureBinding and reads the script argument. onViewCreated wires the
 * controls and the script adapter, then waits for initJob before bindCameraPreview binds preview,
 * recorder and image analysis as one use-case group to the view lifecycle. startRecording hands
 * captureListener to the recorder, whose events set recordingState and push RecordingState values
 * into uiStateLiveData, which updateUi turns into control visibility. A recording that finalizes
 * without error replaces this fragment with RecordingPreviewFragment.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.res.Configuration
import android.net.Uri
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.util.Range
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.AspectRatio
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.FadingRecyclerView
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.video.view.VideoRecrodingActivity
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Acts as its own MVP view: createView returns this and createPresenter returns a new
 * BasePresenter2.
 */
class VideoCaptureFragment : MvpFragment<BaseView2, BasePresenter2>(), BaseView2 {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * makes the !! throw a NullPointerException.
     */
    private var _binding: FragmentCaptureBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated by a cast that throws unless the host is a VideoRecrodingActivity.
     */
    private var activity: VideoRecrodingActivity? = null
    /**
     * Assigned only in bindCameraPreview, so startRecording before binding throws
     * UninitializedPropertyAccessException; the start control stays disabled until
     * setControlsEnabled(true) runs.
     */
    private lateinit var videoCapture: VideoCapture<Recorder>

    /**
     * Holds the recording in progress; stopRecording closes it and sets it back to null.
     */
    private var activeRecording: Recording? = null
    /**
     * Last event from captureListener; it stays uninitialized until the first event arrives, which
     * is why stopRecording checks isInitialized.
     */
    private lateinit var recordingState: VideoRecordEvent
    /**
     * Read by startRecording to decide on withAudioEnabled; the camera-failure path sets it back
     * to true.
     */
    private var audioEnabled: Boolean = true
    /**
     * Null when the argument is absent; it is given to the script adapter and forwarded to the
     * preview fragment.
     */
    private var teleprompterScript: String? = null

    /**
     * IDLE is passed straight to updateUi after a failed camera setup, while RECORDING and
     * FINALIZED come from captureListener through uiStateLiveData.
     */
    enum class RecordingState { IDLE, RECORDING, FINALIZED }

    /**
     * Null until onViewCreated creates it, so setScriptTextSize has no effect before then.
     */
    private var scriptAdapter: ConsentScriptAdapter? = null


    /**
     * Selects the first listed camera and its first quality, sizes the preview to match, builds
     * preview, analysis and recorder use cases, binds them, and enables the controls only if
     * binding succeeded.
     */
    internal suspend fun bindCameraPreview() {
        // await suspends until the provider future completes, without blocking the main thread.
        val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
        // With no camera to select, the host activity is finished instead of binding.
        if (cameraInfos.size == 0) {
            Log.i("bs1", "Error: This device does not have any camera, bailing out")
            requireActivity().finish()
            return
        }
        // 0 % size is 0 for any non-empty list, so this always picks the first camera.
        val cameraSelector = cameraInfos[0 % cameraInfos.size].cameraSelector
        // The first entry in the first camera's qualities becomes the recording quality for the
        // QualitySelector.
        val bestQuality = cameraInfos[0].qualities[0]
        val qualitySelector = QualitySelector.from(bestQuality)

        val previewView = binding.previewView as PreviewView
        val layoutParams = previewView.layoutParams as ConstraintLayout.LayoutParams
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        // Every accepted quality maps to 1:1, so the ratio below becomes "V,1:1" in portrait and
        // "H,1:1" in landscape; any other quality, such as Quality.LOWEST, throws here.
        val aspectRatio = when {
            arrayOf(Quality.UHD, Quality.FHD, Quality.HD).contains(bestQuality) -> Pair(1, 1)
            bestQuality == Quality.SD -> Pair(1, 1)
            else -> throw UnsupportedOperationException()
        }
        // The V or H prefix tells ConstraintLayout which side to derive from the other, and the
        // pair is written swapped in portrait.
        layoutParams.dimensionRatio = if (isPortrait) {
            "V,${aspectRatio.second}:${aspectRatio.first}"
        } else {
            "H,${aspectRatio.first}:${aspectRatio.second}"
        }
        // Reassigning the params is what applies the new ratio to the layout.
        previewView.layoutParams = layoutParams

        // Those same qualities all request a 4:3 preview stream.
        val targetAspectRatio = when {
            arrayOf(Quality.UHD, Quality.FHD, Quality.HD).contains(bestQuality) || bestQuality == Quality.SD ->
                AspectRatio.RATIO_4_3

            else -> throw UnsupportedOperationException()
        }
        val preview = Preview.Builder()
            .setTargetAspectRatio(targetAspectRatio)
            .build()
        preview.setSurfaceProvider((binding.previewView as PreviewView).surfaceProvider)

        // Analysis frames go to FaceCaptureAnalyzer on cameraExecutor, off the main thread, and
        // the analyzer is given the lifecycle and the face-capture status view.
        val imageAnalysis = ImageAnalysis.Builder().build()
        imageAnalysis.setAnalyzer(cameraExecutor, FaceCaptureAnalyzer(lifecycle, binding.faceCaptureStatus))

        val recorder = Recorder.Builder()
            .setQualitySelector(qualitySelector)
            .build()
        // Assigns the lateinit field that startRecording depends on.
        videoCapture = VideoCapture.withOutput(recorder)

        // A 1:1 viewport with rotation 0 makes preview, video and analysis crop to the same square
        // field of view.
        val viewPort = ViewPort.Builder(Rational(1, 1), 0).build()
        val useCaseGroup = UseCaseGroup.Builder()
            .setViewPort(viewPort)
            .addUseCase(preview)
            .addUseCase(videoCapture)
            .addUseCase(imageAnalysis)
            .build()

        // Becomes true only once bindToLifecycle has returned.
        var cameraBound = false
        try {
            // Releases earlier bindings so that a second call, for example for a recreated view,
            // does not bind the use cases twice.
            cameraProvider.unbindAll()
            // Binding to viewLifecycleOwner releases the camera when the view is destroyed.
            val cameraControl = cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                cameraSelector,
                useCaseGroup
            ).cameraControl
            cameraBound = true
            // lock the capture to a fixed 24 fps with auto-exposure on
            Camera2CameraControl.from(cameraControl).setCaptureRequestOptions(
                CaptureRequestOptions.Builder()
                    .setCaptureRequestOption(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, Range(24, 24))
                    .setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON)
                    .build()
            )
        } catch (exc: Exception) {
            // On any failure the UI falls back to IDLE: the start control is shown, and the stop
            // control and recording indicator are hidden.
            Log.e("bs1", "Error: camera setup failed", exc)
            updateUi(RecordingState.IDLE)
            audioEnabled = true
        }
        // The start control becomes usable once the camera is bound, even if the capture options
        // above could not be set.
        setControlsEnabled(cameraBound)
    }

    /**
     * Main-thread executor that recorder events are delivered on, which lets captureListener set
     * LiveData's value directly, as setValue requires the main thread.
     */
    private val lazyExecutor: Executor by lazy { ContextCompat.getMainExecutor(requireContext()) }

    /**
     * Observed in onViewCreated with the view lifecycle and fed into updateUi.
     */
    private val uiStateLiveData = MutableLiveData<RecordingState>()

    /**
     * This job lists the cameras (waitForCreated) once the fragment is created; bindCameraPreview
     * waits on it before binding the camera.
     */
    internal var initJob: Deferred<Unit>? = lifecycleScope.async { waitForCreated() }

    /**
     * bindCameraPreview reads only the first entry and that entry's first quality.
     */
    internal val cameraInfos = ArrayList<CameraCapability>()

    /**
     * Single thread for image analysis, created with the fragment and shut down in onDestroy, so
     * it outlives each view but not the fragment.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * This is the only writer of recordingState; stopRecording reads it. A started recording shows the
     * stop control; a finished one hides it and its video is shown in the recording preview.
     */
    private val captureListener = Consumer<VideoRecordEvent> { event ->
        recordingState = event
        // Only Start and Finalize change the UI; every other event only updates recordingState.
        if (event is VideoRecordEvent.Start) uiStateLiveData.value = RecordingState.RECORDING
        if (event is VideoRecordEvent.Finalize) {
            uiStateLiveData.value = RecordingState.FINALIZED
            // A finalize with an error keeps the user on this screen with the start control shown
            // again.
            if (!event.hasError()) showRecordingPreview(event.outputResults.outputUri)
        }
    }

    /** The recording preview takes the capture screen's place, with the video and the script. */
    private fun showRecordingPreview(videoUri: Uri) {
        // The URI is passed as a string, and a null script is stored as null.
        val preview = RecordingPreviewFragment().apply {
            arguments = Bundle().apply {
                putSerializable("video_uri", videoUri.toString())
                putSerializable("param_teleprompter_script", this@VideoCaptureFragment.teleprompterScript)
            }
        }
        // replace uses this fragment's own container id, so the preview takes its slot, and
        // commitAllowingStateLoss lets the swap run even if finalize arrives after the state has
        // been saved.
        parentFragmentManager.beginTransaction()
            .replace(id, preview, "fragment_recording_preview")
            .commitAllowingStateLoss()
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * The script list takes the surface colour as its background and bottom fade and the
     * navigation colour as its top fade, and each colour falls back to 0 when the view has no
     * context.
     */
    override fun applyTextStyles() {
        (binding.marketCurrencyTitle as TextView).setTextAppearance(R.style.large_semi_bold)
        (binding.marketCurrencyTitleSub as TextView).setTextAppearance(R.style.large_semi_bold)
        binding.recordingTime.setTextAppearance(R.style.large_semi_bold)
        binding.marketTypeTag.setTextAppearance(R.style.xsmall_medium)
        binding.marketCurrencySubtitle.setTextAppearance(R.style.base_medium)
        (binding.consentScriptView as FadingRecyclerView).backgroundColor =
            (binding.consentScriptView as FadingRecyclerView).context?.let {
                ColorUtils.getThemeColor(
                    it.theme,
                    ServiceLocator.get().themeResId,
                    intArrayOf(R.attr.main_bg_surface_alt),
                    0,
                    0
                )
            } ?: 0
        (binding.consentScriptView as FadingRecyclerView).topFadeColor = (
            (binding.consentScriptView as FadingRecyclerView).context?.let {
                ColorUtils.getThemeColor(
                    it.theme,
                    ServiceLocator.get().themeResId,
                    intArrayOf(R.attr.main_navigation_bg),
                    0,
                    0
                )
            } ?: 0
        )
        (binding.consentScriptView as FadingRecyclerView).bottomFadeColor = (
            (binding.consentScriptView as FadingRecyclerView).backgroundColor
        )
    }

    /**
     * Captions for the start and stop controls.
     */
    override fun setLabels() {
        (binding.marketCurrencyTitle as TextView).setText(R.string.start_recording)
        (binding.marketCurrencyTitleSub as TextView).setText(R.string.stop_recording)
    }

    /**
     * Enables or disables the start and stop controls together; bindCameraPreview passes whether
     * binding succeeded.
     */
    fun setControlsEnabled(enabled: Boolean) {
        val controls = arrayOf<ViewGroup?>(
            binding.marketCurrencyTrendPercent,
            binding.marketPriceContainer as ConstraintLayout
        )
        val views = controls
        val count = controls.size

        for (index in 0 until count) {
            val control = views[index]
            control!!.isEnabled = enabled
        }
    }

    /** Sets the script's text size between the small and the big sample title's sizes (fraction 0..1). */
    fun setScriptTextSize(fraction: Float) {
        val small = binding.smallFontTitle.textSize
        // Linear interpolation between the two sample sizes: small 14 px, big 30 px and fraction
        // 0.5 give 14 + 16 × 0.5 = 22 px.
        scriptAdapter?.textSize = small + (binding.bigFontTitle.textSize - small) * fraction
        // A full rebind makes every visible line pick up the new size.
        scriptAdapter?.notifyDataSetChanged()
    }

    /**
     * Maps a state onto the start control, the stop control and the recording indicator, and
     * clears animations on controls that are being hidden.
     */
    fun updateUi(state: RecordingState) {
        val recordingIconBg = binding.marketCurrencyIconBg
        val startTop = binding.marketCurrencyTrendPercent
        val stopBottom = binding.marketPriceContainer as ConstraintLayout
        when (state) {
            // FINALIZED hides the stop control and shows the start control again.
            RecordingState.FINALIZED -> {
                stopBottom.clearAnimation()
                stopBottom.visibility = View.INVISIBLE
                startTop.visibility = View.VISIBLE
            }

            // IDLE also hides and stops animating the recording indicator.
            RecordingState.IDLE -> {
                startTop.visibility = View.VISIBLE
                stopBottom.clearAnimation()
                recordingIconBg.clearAnimation()
                stopBottom.visibility = View.INVISIBLE
                recordingIconBg.visibility = View.INVISIBLE
            }

            // Swaps the start control for the stop control, shows the indicator and enables stop
            // so that a click reaches stopRecording.
            RecordingState.RECORDING -> {
                startTop.isEnabled = true
                startTop.clearAnimation()
                startTop.visibility = View.INVISIBLE
                stopBottom.visibility = View.VISIBLE
                recordingIconBg.visibility = View.VISIBLE
                stopBottom.isEnabled = true
            }

            else -> {
                Log.e("bs1", "Error: showUI($state) is not supported")
            }
        }
    }

    /**
     * withAudioEnabled needs the RECORD_AUDIO permission and the lint check is silenced, so that
     * permission must already be granted when audioEnabled is true.
     */
    @SuppressLint("MissingPermission")
    fun startRecording() {
        // create MediaStoreOutputOptions for our recorder
        val name = "CameraX-recording-" +
                SimpleDateFormat(
                    "yyyy-MM-dd-HH-mm-ss-SSS",
                    Locale.US
                ).format(System.currentTimeMillis()) + ".mp4"
        // The file name carries a timestamp down to the millisecond, formatted with Locale.US
        // digits in the device time zone.
        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        // The recording goes into the shared external video collection through the content
        // resolver, and its events reach captureListener on the main executor.
        val mediaStoreOutput = MediaStoreOutputOptions.Builder(
            requireActivity().contentResolver,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ).setContentValues(contentValues).build()
        // configure Recorder and Start recording to the mediaStoreOutput.
        activeRecording = videoCapture.output
            .prepareRecording(requireActivity(), mediaStoreOutput)
            .apply { if (audioEnabled) withAudioEnabled() }
            .start(lazyExecutor, captureListener)
    }

    /**
     * Hides the stop control at once, then closes the active recording unless the last event was
     * already a Finalize; closing stops the recording, and the Finalize event that follows updates
     * the UI.
     */
    fun stopRecording() {
        (binding.marketPriceContainer as ConstraintLayout).visibility = View.INVISIBLE
        val recording = activeRecording
        if (recording != null) {
            // recordingState may still be uninitialized if stop comes before the first recorder
            // event.
            if (!::recordingState.isInitialized || recordingState !is VideoRecordEvent.Finalize) {
                recording.close()
                activeRecording = null
            }
        }
    }

    /**
     * Inflates the layout and resolves each required child view, aborting with the resource name
     * of the first one that is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_capture, container, false)
        // look up every required child view in turn; the first missing one is reported below
        var id = R.id.back_button
        // return@lookup leaves only this run block and falls through to the throw, while the
        // success path returns from onCreateView inside it.
        run lookup@{
            // Checked for presence only and not passed into the binding, as are the two guidelines
            // and the font tabs.
            ViewBindings.findChildViewById<TextViewPlus>(view, R.id.back_button) ?: return@lookup
            id = R.id.back_button_container
            val backButtonContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.back_button_container) ?: return@lookup
            id = R.id.big_font_title
            val bigFontTitle = ViewBindings.findChildViewById<TextView>(view, R.id.big_font_title) ?: return@lookup
            id = R.id.consent_script_view
            val consentScriptView =
                ViewBindings.findChildViewById<FadingRecyclerView>(view, R.id.consent_script_view) ?: return@lookup
            // The inflated root must be a ConstraintLayout or this cast throws.
            val rootLayout = view as ConstraintLayout
            id = R.id.face_capture_status
            val faceCaptureStatus =
                ViewBindings.findChildViewById<TextView>(view, R.id.face_capture_status) ?: return@lookup
            id = R.id.horizontal_guideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.horizontal_guideline) ?: return@lookup
            id = R.id.previewView
            val previewView = ViewBindings.findChildViewById<PreviewView>(view, R.id.previewView) ?: return@lookup
            id = R.id.recording_time
            val recordingTime = ViewBindings.findChildViewById<TextView>(view, R.id.recording_time) ?: return@lookup
            id = R.id.recording_time_view
            val recordingTimeView =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.recording_time_view) ?: return@lookup
            id = R.id.seekbar
            val seekbar = ViewBindings.findChildViewById<SeekBar>(view, R.id.seekbar) ?: return@lookup
            id = R.id.small_font_title
            val smallFontTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.small_font_title) ?: return@lookup
            id = R.id.start_recording_button
            val startRecordingButton =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.start_recording_button) ?: return@lookup
            id = R.id.start_recording_icon
            val startRecordingIcon =
                ViewBindings.findChildViewById<ImageView>(view, R.id.start_recording_icon) ?: return@lookup
            id = R.id.start_recording_title
            val startRecordingTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.start_recording_title) ?: return@lookup
            id = R.id.stop_recording_button
            val stopRecordingButton =
                ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.stop_recording_button) ?: return@lookup
            id = R.id.stop_recording_icon
            val stopRecordingIcon =
                ViewBindings.findChildViewById<ImageView>(view, R.id.stop_recording_icon) ?: return@lookup
            id = R.id.stop_recording_title
            val stopRecordingTitle =
                ViewBindings.findChildViewById<TextView>(view, R.id.stop_recording_title) ?: return@lookup
            id = R.id.text_font_tabs
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.text_font_tabs) ?: return@lookup
            id = R.id.vertical_guideline
            ViewBindings.findChildViewById<Guideline>(view, R.id.vertical_guideline) ?: return@lookup
            // Receives the root and fifteen child views, which must follow the constructor's
            // parameter order.
            _binding = FragmentCaptureBinding(
                rootLayout,
                backButtonContainer,
                bigFontTitle,
                consentScriptView,
                faceCaptureStatus,
                previewView,
                recordingTime,
                recordingTimeView,
                seekbar,
                smallFontTitle,
                startRecordingButton,
                startRecordingIcon,
                startRecordingTitle,
                stopRecordingButton,
                stopRecordingIcon,
                stopRecordingTitle
            )
            // Read here so that the script is set before onViewCreated hands it to the adapter.
            val args = arguments
            if (args != null) {
                teleprompterScript = args.getString("param_teleprompter_script")
            }
            // The result of super is discarded and this fragment's own root is returned instead.
            super.onCreateView(inflater, container, savedInstanceState)
            return binding.rootView
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        // Clearing the binding frees the view hierarchy, and any later binding access throws.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // No analysis frames can be processed after this point.
        cameraExecutor.shutdown()
    }

    /**
     * Wires the controls and the script list, observes UI state, then binds the camera once
     * initJob completes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewFinder.setEmptyTouchListener(binding.marketCurrencyTrendPercent)
        ViewFinder.setEmptyTouchListener(binding.marketPriceContainer as ConstraintLayout)
        ViewFinder.setEmptyTouchListener(binding.backButtonContainer)
        // Loads images by key into the start and stop icons.
        ImageLoader.load(
            binding.favImageView as ImageView,
            "video_record_start",
            null
        )
        ImageLoader.load(
            binding.marketCurrencyTrendPercentValue as ImageView,
            "video_record_stop",
            null
        )
        val adapter = ConsentScriptAdapter()
        // The script list starts at its first position.
        adapter.currentIndex = 0
        adapter.script = teleprompterScript
        scriptAdapter = adapter
        (binding.consentScriptView as FadingRecyclerView).listView.layoutManager =
            LinearLayoutManager(binding.rootView.context)
        (binding.consentScriptView as FadingRecyclerView).listView.adapter = scriptAdapter
        // Throws if the fragment is detached or the host is not a VideoRecrodingActivity.
        activity = getActivity()!! as VideoRecrodingActivity
        binding.marketCurrencyTrendPercent.setOnClickListener({ v -> startRecording() })
        // Start stays disabled until bindCameraPreview succeeds, because startRecording needs
        // videoCapture.
        binding.marketCurrencyTrendPercent.isEnabled = false
        (binding.marketPriceContainer as ConstraintLayout).setOnClickListener({ v -> stopRecording() })
        (binding.marketPriceContainer as ConstraintLayout).visibility = View.INVISIBLE
        (binding.marketPriceContainer as ConstraintLayout).isEnabled = false
        (binding.seekbar as SeekBar).setOnSeekBarChangeListener(ScriptTextSizeListener(this))
        // The back control only calls stopRecording.
        binding.backButtonContainer.setOnClickListener { stopRecording() }
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // this path never reaches updateUi with a cleared binding.
        uiStateLiveData.observe(viewLifecycleOwner) { state ->
            updateUi(state)
        }
        // Awaiting initJob makes sure cameraInfos is filled before bindCameraPreview reads it, and
        // the coroutine is cancelled together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            initJob?.await()
            bindCameraPreview()
        }
    }

    /**
     * Each call returns a new presenter.
     */
    override fun createPresenter(): BasePresenter2 {
        return BasePresenter2()
    }

    /**
     * The fragment itself serves as the view.
     */
    override fun createView(): BaseView2 {
        return this
    }

}
