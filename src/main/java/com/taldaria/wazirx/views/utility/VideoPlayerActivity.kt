/*
 * Plays the "video_url" intent extra full screen through a Media3 ExoPlayer bound to the layout's
 * player view, with a themed close button. Up to API 23 the player is built in onResume and
 * released in onPause; above that it is built in onStart and released in onStop, and onDestroy
 * releases it again. On API 26+, when the device has the feature and the "pip_supported" extra
 * allows it, leaving the screen or pressing back enters picture-in-picture, which hides the
 * controls and the close button.
 */
package com.taldaria.wazirx.views.utility

import unnamed.ServiceLocator
import android.app.PictureInPictureParams
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.View
import androidx.media3.ui.AspectRatioFrameLayout
import com.taldaria.wazirx.R
import unnamed.ActivityVideoPlayerBinding
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.VideoPlayerCloseListener
import unnamed.CommonUtils2
import androidx.databinding.DataBindingUtil
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import unnamed.Presenter

class VideoPlayerActivity : BaseActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    private var player: ExoPlayer? = null
    /**
     * Starts true and is replaced by the "pip_supported" extra (default true) each time initPlayer
     * runs; if no player is ever built because "video_url" is missing, PiP stays allowed.
     */
    private var isPictureInPictureEnabled = true

    companion object {
        /**
         * Passed as both trailing arguments to each CommonUtils2.getThemeColor call in
         * updateAppearance.
         */
        private const val DEFAULT_VALUE = 0
    }

    override fun getView(): View {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_player)
        return binding.root
    }

    override fun getViewInterface(): BaseView = this

    override fun getRootView() = binding.rootLayout

    override fun createPresenter(savedInstanceState: Bundle?): Presenter = BasePresenter()

    override fun getLayoutResourceId() = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.closeButton.setOnClickListener(VideoPlayerCloseListener(this))
    }

    override fun updateAppearance() {
        super.updateAppearance()

        val context = this@VideoPlayerActivity

        val themeId = ServiceLocator.getInstance().themeResId
        val theme = context.theme

        binding.closeButton.setTextColor(
            CommonUtils2.getThemeColor(
                theme, themeId,
                intArrayOf(R.attr.main_text_primary), DEFAULT_VALUE, DEFAULT_VALUE
            )
        )

        binding.rootLayout.setBackgroundColor(
            CommonUtils2.getThemeColor(
                theme, themeId,
                intArrayOf(R.attr.main_navigation_bg), DEFAULT_VALUE, DEFAULT_VALUE
            )
        )
    }

    override fun onStart() {
        super.onStart()

        // Above API 23 the player is built here and released in onStop, so it keeps playing while
        // the activity is visible but paused, as in a picture-in-picture window.
        if (SDK_INT > Build.VERSION_CODES.M) {
            startPlayback()
        }
    }

    override fun onResume() {
        super.onResume()

        // Up to API 23 this is where the player is built, paired with the release in onPause;
        // above that it runs only when onStart built nothing, for example when "video_url" was
        // missing.
        if (SDK_INT <= Build.VERSION_CODES.M || player == null) {
            startPlayback()
        }
    }

    private fun startPlayback() {
        // Without a "video_url" extra nothing is played and the player field is left as it was.
        val mediaUrl = intent.extras?.getString("video_url") ?: return

        val isPictureInPictureSupported =
            intent.getBooleanExtra(
                "pip_supported",
                true
            )

        initPlayer(mediaUrl, isPictureInPictureSupported)
    }

    override fun onPause() {
        super.onPause()

        if (SDK_INT <= Build.VERSION_CODES.M) releasePlayer()
    }

    override fun onStop() {
        super.onStop()

        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()

        releasePlayer()
    }

    private fun initPlayer(mediaUrl: String?, isPictureInPictureSupported: Boolean) {
        isPictureInPictureEnabled = isPictureInPictureSupported
        // Each call builds a new ExoPlayer and overwrites the field; prepare followed by
        // playWhenReady = true starts playback as soon as the media is ready.
        player =
            ExoPlayer.Builder(this).build().also { exoPlayer ->
                binding.playerView.player = exoPlayer

                // set the default resize mode to fit
                binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

                // A null URL becomes an empty string here, so MediaItem.fromUri never receives
                // null.
                exoPlayer.setMediaItem(MediaItem.fromUri(mediaUrl.orEmpty()))


                exoPlayer.prepare()

                exoPlayer.playWhenReady = true
            }
    }

    /**
     * Pauses, detaches the player from the view and releases it; the field still refers to the
     * released instance afterwards, so a new player comes only from the next startPlayback.
     */
    fun releasePlayer() {
        player?.apply {
            this.playWhenReady = false
        }

        binding.playerView.player = null

        player?.release()
    }

    /**
     * Home or recents leaves through PiP on API 26+ when the device reports the feature and the
     * "pip_supported" extra allows it. Otherwise
     * the activity just stops.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // for devices version Oreo+
        if (isPictureInPictureEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            }
        }
    }

    /**
     * The PiP window shows only the video, so the controller and close button are hidden; leaving
     * PiP brings both back.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        when {
            isInPictureInPictureMode -> {
                binding.playerView.hideController()

                // hide custom ui
                binding.closeButton.visibility = View.GONE
            }

            else -> {
                binding.playerView.showController()

                // show custom ui
                binding.closeButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On API 26+ with PiP allowed and the device feature present, back shrinks the video into PiP
     * instead of finishing; for example, "pip_supported" = false on API 30 falls through to the
     * default back handling.
     */
    override fun onBackPressed() {
        when {
            SDK_INT >= Build.VERSION_CODES.O -> {
                when {
                    isPictureInPictureEnabled && packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            enterPictureInPictureMode(PictureInPictureParams.Builder().build())
                        }
                    }
                    else -> super.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }
}
