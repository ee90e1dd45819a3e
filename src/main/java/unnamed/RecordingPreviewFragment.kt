/*
 * Previews a recorded video and offers done, record-again, back and play actions. onCreateView
 * inflates the layout, checks each required child and builds viewBinding, which every other method
 * reads with !! and which onDestroyView clears. onViewCreated reads the video URI and teleprompter
 * script from the arguments; on API levels above P it calls playRecording directly, otherwise it
 * passes the file path to the media scanner with a MediaScanCallback. playRecording checks the
 * file size and path, then uses two MediaMetadataRetriever instances to fill in the duration and
 * thumbnail. Clicks go to RecordingPreviewClickListener, one per view, each built with its own
 * mode number.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.video.view.VideoRecrodingActivity

class RecordingPreviewFragment : BaseMvpFragment<Any, BasePresenter>() {

    /**
     * Set only between onCreateView and onDestroyView; any access outside that window throws on
     * the !!.
     */
    var viewBinding: TextStylesBinding? = null
    var recordingActivity: VideoRecrodingActivity? = null

    var videoUri: Uri? = null
    var teleprompterScript: String? = null

    /**
     * Puts the done and record-again labels back to their default strings.
     */
    fun showRecordingDoneState() {
        (viewBinding!!.recordingDoneTitle as TextView).setText(R.string.done)
        (viewBinding!!.recordAgainTitle as TextView).setText(R.string.record_again)
    }

    fun playRecording(videoUri: Uri) {
        // A null cursor, a missing row or a failed read all leave size null.
        val size = requireContext().contentResolver
            .query(videoUri, null, null, null, null)
            ?.run {
                val index = getColumnIndex(OpenableColumns.SIZE)
                val hasRow = moveToFirst()
                // use closes the cursor once the single value is read; with no row the result is
                // null.
                use { if (hasRow) getLong(index) else null }
            }

        // An unknown or zero size logs an error and stops before any view is touched.
        if (size == null || size <= 0) {
            Log.e("VideoViewerFragment", "Failed to get recorded file size, could not be played!")
            return
        }
        // The resolved path is only checked for null, not used afterwards.
        if (FilePathResolver.getPathFromUri(requireContext(), videoUri) == null) return

        // A separate retriever is used for the duration and released in finally, even when
        // setDataSource throws; the exception still propagates.
        val retriever = MediaMetadataRetriever()

        var context = (viewBinding!!.recordingTime as TextView).context
        val time = try {
            retriever.setDataSource(context, videoUri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } finally {
            retriever.release()
        }
        // A missing or non-numeric duration becomes null, which keeps the time view hidden.
        val timeInMillis = time?.toLongOrNull()

        val frameRetriever = MediaMetadataRetriever()
        context = (viewBinding!!.recordingTime as TextView).context
        val frame = try {
            frameRetriever.setDataSource(context, videoUri)
            // frameAtTime with no time argument returns a representative frame, or null, which
            // leaves the thumbnail unchanged.
            frameRetriever.frameAtTime
        } finally {
            frameRetriever.release()
        }
        if (frame != null) {
            (viewBinding!!.recordingThumbnailImageView as ImageView).setImageBitmap(frame)
        }

        if (timeInMillis != null) {
            // The milliseconds are cut to whole seconds first, so 125000 ms becomes 125 s, shown
            // as "02:05".
            val timeString = DateUtils.formatElapsedTime(timeInMillis / 1000)
            (viewBinding!!.recordingTimeView as ConstraintLayout).visibility = View.VISIBLE
            (viewBinding!!.recordingTime as TextView).text = timeString
        }

        (viewBinding!!.recordingPlayView as ConstraintLayout).setOnClickListener(RecordingPreviewClickListener(this, 3))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; the fragment framework attaches the returned root.
        val layout = inflater.inflate(R.layout.fragment_video_recording_preview, container, false)
        // Id of the last looked-up child view, reported if that view is missing
        var missingId = R.id.back_button
        // Any missing view leaves this labelled block early and falls through to the error below;
        // only full success returns from onCreateView.
        run bind@{
            // Some views are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById(layout, R.id.back_button) as TextViewPlus? == null) return@bind
            missingId = R.id.back_button_container
            val back_button_container = ViewBindings.findChildViewById(layout, R.id.back_button_container) as ConstraintLayout? ?: return@bind
            // The inflated root itself must be a ConstraintLayout, otherwise this cast throws.
            val root = layout as ConstraintLayout
            missingId = R.id.play_title
            if (ViewBindings.findChildViewById(layout, R.id.play_title) as TextViewPlus? == null) return@bind
            missingId = R.id.record_again_icon
            if (ViewBindings.findChildViewById(layout, R.id.record_again_icon) as TextViewPlus? == null) return@bind
            missingId = R.id.record_again_title
            val record_again_title = ViewBindings.findChildViewById(layout, R.id.record_again_title) as TextView? ?: return@bind
            missingId = R.id.record_again_view
            val record_again_view = ViewBindings.findChildViewById(layout, R.id.record_again_view) as ConstraintLayout? ?: return@bind
            missingId = R.id.recording_done_title
            val recording_done_title = ViewBindings.findChildViewById(layout, R.id.recording_done_title) as TextView? ?: return@bind
            missingId = R.id.recording_done_view
            val recording_done_view = ViewBindings.findChildViewById(layout, R.id.recording_done_view) as ConstraintLayout? ?: return@bind
            missingId = R.id.recording_play_view
            val recording_play_view = ViewBindings.findChildViewById(layout, R.id.recording_play_view) as ConstraintLayout? ?: return@bind
            missingId = R.id.recording_thumbnail_image_view
            val recording_thumbnail_image_view = ViewBindings.findChildViewById(layout, R.id.recording_thumbnail_image_view) as ImageView? ?: return@bind
            missingId = R.id.recording_time
            val recording_time = ViewBindings.findChildViewById(layout, R.id.recording_time) as TextView? ?: return@bind
            missingId = R.id.recording_time_view
            val recording_time_view = ViewBindings.findChildViewById(layout, R.id.recording_time_view) as ConstraintLayout? ?: return@bind
            missingId = R.id.review_title
            val review_title = ViewBindings.findChildViewById(layout, R.id.review_title) as TextView? ?: return@bind
            missingId = R.id.video_container
            if (ViewBindings.findChildViewById(layout, R.id.video_container) as ConstraintLayout? == null) return@bind
            missingId = R.id.view_viewer_container
            if (ViewBindings.findChildViewById(layout, R.id.view_viewer_container) as FrameLayout? == null) return@bind

            viewBinding = TextStylesBinding(root, back_button_container, record_again_title, record_again_view, recording_done_title, recording_done_view, recording_play_view, recording_thumbnail_image_view, recording_time, recording_time_view, review_title, 2)
            // The base implementation still runs, but its returned view is ignored in favour of
            // the binding root.
            super.onCreateView(inflater, container, savedInstanceState)
            return viewBinding!!.root as ConstraintLayout
        }
        // Reached only after a failed lookup; the message names the resource held in missingId.
        Errors.raise("Missing required view with ID: " + layout.resources.getResourceName(missingId))
        return null
    }

    override fun onDestroyView() {
        // The binding is dropped before the base cleanup, so no view references outlive the view.
        viewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity must be a VideoRecrodingActivity, otherwise this cast throws.
        recordingActivity = activity as VideoRecrodingActivity
        arguments?.let {
            // The URI arrives as a serialized string; any other type leaves videoUri null.
            val videoPath = it.getSerializable("video_uri") as? String
            videoUri = if (videoPath != null) Uri.parse(videoPath) else null
            teleprompterScript = it.getSerializable("param_teleprompter_script") as? String
        }

        // Each clickable container gets this touch listener first; the click listeners are
        // attached later.
        ViewFinder.setEmptyTouchListener(viewBinding!!.recordingDoneView as ConstraintLayout)
        ViewFinder.setEmptyTouchListener(viewBinding!!.recordAgainView as ConstraintLayout)
        ViewFinder.setEmptyTouchListener(viewBinding!!.recordingPlayView as ConstraintLayout)
        ViewFinder.setEmptyTouchListener(viewBinding!!.backButtonContainer as ConstraintLayout)

        // Without a URI there is no playback and none of the back, done or record-again click
        // listeners are attached.
        videoUri?.let {
            // Above P means API 29 and later, where the URI is read directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                playRecording(it)
            } else {
                // If no path resolves, the method returns here, so the three click listeners below
                // are never attached.
                val path = FilePathResolver.getPathFromUri(requireContext(), it) ?: return
                MediaScannerConnection.scanFile(context, arrayOf(path), null, MediaScanCallback(this, 1))
            }

            (viewBinding!!.backButtonContainer as ConstraintLayout).setOnClickListener(RecordingPreviewClickListener(this, 0))
            (viewBinding!!.recordingDoneView as ConstraintLayout).setOnClickListener(RecordingPreviewClickListener(this, 1))
            (viewBinding!!.recordAgainView as ConstraintLayout).setOnClickListener(RecordingPreviewClickListener(this, 2))
        }
    }

    override fun createPresenter(): BasePresenter = BasePresenter()

    override fun createView(): BaseView2 = this

    /**
     * Only reviewTitle gets the resolved primary text colour; all four titles share the
     * large_semi_bold appearance.
     */
    override fun applyTextStyles() {
        viewBinding!!.run {
            val themedContext = (reviewTitle as TextView).context
            var color = 0
            // The colour stays 0 unless a themed context is present and resolveColor returns a
            // value.
            if (themedContext != null) {
                color = CommonUtils2.resolveColor(themedContext.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_primary), 0, 0)
            }
            reviewTitle.setTextColor(color)
            // The appearance is applied after the colour, so any text colour defined in the style
            // replaces the resolved one.
            reviewTitle.setTextAppearance(R.style.large_semi_bold)
            (recordingDoneTitle as TextView).setTextAppearance(R.style.large_semi_bold)
            (recordingTime as TextView).setTextAppearance(R.style.large_semi_bold)
            (recordAgainTitle as TextView).setTextAppearance(R.style.large_semi_bold)
        }
    }
}
