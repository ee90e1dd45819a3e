package com.taldaria.wazirx.views.video.view

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import com.taldaria.wazirx.R
import unnamed.ActivityVideoRecordingPlayBinding
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.FinishOnClickListener
import androidx.databinding.DataBindingUtil
import unnamed.FilePathResolver
import unnamed.MediaScanCallback
import unnamed.PressScaleTouchListener
import unnamed.Presenter

/**
 * Plays a recorded video from the "video_uri" extra with the platform MediaController.
 */
class VideoRecordingPlayActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoRecordingPlayBinding

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun getView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_recording_play)
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    override fun getRootView() = binding.rootLayout

    override fun createPresenter(savedInstanceState: Bundle?): Presenter = BasePresenter()

    override fun getLayoutResourceId() = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "video_uri" finishes the activity before any listener is set.
        val videoPath = intent.getStringExtra("video_uri")?.let { Uri.parse(it) }
            ?: let {
                finish()
                return
            }
        binding.overlayView.setOnTouchListener(PressScaleTouchListener())

        // On API 29+ playback starts right away. On API 28 and below it is not started here: the
        // file path is scanned first. If the path cannot be resolved, playback starts right away.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
            playVideo(videoPath)
        else {
            // Below Android 10 the file is scanned with MediaScannerConnection first.
            val path = FilePathResolver.getPathFromUri(this, videoPath)
            if (path == null)
                playVideo(videoPath)
            else
                MediaScannerConnection.scanFile(
                    this, arrayOf(path),
                    null, MediaScanCallback(this, 0)
                )
        }

        binding.overlayView.setOnClickListener(FinishOnClickListener(this))
    }

    /**
     * Handles video playback for {@link #videoUri}.
     */
    fun playVideo(videoUri: Uri) {
        val mediaController = MediaController(this)
        binding.videoView.apply {
            setVideoURI(videoUri)
            setMediaController(mediaController)
            // Make MediaController the message receiver for the player
            requestFocus()
            start()
        }
        // A timeout of 0 keeps the controls shown until hide() is called.
        mediaController.show(0)
    }
}
