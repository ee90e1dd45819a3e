/*
 * A view hosted by a DigilockerWebViewActivity that inflates view_digilocker, shows a title and a
 * confirmation button, and plays consentHelperVideo on a loop in an ExoPlayer. The init block
 * binds the child views and then calls setupVideo, which posts startVideo to the player view so
 * that preparePlayer runs later on the UI thread and reads the view's width there. preparePlayer
 * sizes the view, builds the player, and sets isPlayerPrepared only when the video has a URL.
 * Attach and detach come in pairs: attach re-runs setup when no player is prepared and subscribes
 * to app start and stop events, while detach releases the player, clears the flag and
 * unsubscribes.
 */
package unnamed

import androidx.core.text.HtmlCompat

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Video
import com.taldaria.wazirx.views.settings.DigilockerWebViewActivity

class VideoPlayerController(
    activity: DigilockerWebViewActivity,
    val consentHelperVideo: Video
) : LoadingOverlayLayout(activity) {

    /**
     * Receives onCloseClicked when the confirmation button is tapped; while it is null, a tap does
     * nothing.
     */
    var listener: VideoPlayerListener? = null

    /**
     * Assigned only in preparePlayer, so it is still uninitialized if the view is detached before
     * the posted start has run.
     */
    private lateinit var player: ExoPlayer

    /**
     * Set only after a player with a URL has been prepared, and cleared on detach; it gates play
     * and pause in the observers and stops setupVideo from running again.
     */
    private var isPlayerPrepared = false

    /**
     * True from the moment startVideo is posted until preparePlayer begins, so the setupVideo call
     * from init and the one from onAttachedToWindow post only one start.
     */
    private var isStartQueued = false

    // The video plays again when the app comes back to the foreground and pauses when it leaves.
    private val secondaryObserver: (Unit) -> Unit = { if (isPlayerPrepared) player.play() }

    private val primaryObserver: (Unit) -> Unit = { if (isPlayerPrepared) player.pause() }

    val binding: DigilockerBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_digilocker, this, false)
        val layout = view as ConstraintLayout
        // Holds the ID being checked at each step, so the error names the first view that was not
        // found; if only title_label is absent, the message names title_label.
        var missingId = R.id.bottom_button_container
        var inflatedBinding: DigilockerBinding? = null
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_button_container) != null) {
            missingId = R.id.confirmation_btn
            val button = ViewBindings.findChildViewById<Button>(view, R.id.confirmation_btn)
            if (button != null) {
                missingId = R.id.player_background_view
                val backgroundView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.player_background_view)
                if (backgroundView != null) {
                    missingId = R.id.player_view
                    val playerView = ViewBindings.findChildViewById<PlayerView>(view, R.id.player_view)
                    if (playerView != null) {
                        missingId = R.id.title_label
                        val titleLabel = ViewBindings.findChildViewById<TextView>(view, R.id.title_label)
                        if (titleLabel != null) {
                            inflatedBinding = DigilockerBinding(layout, layout, button, backgroundView, playerView, titleLabel)
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
            // Ends construction when the binding could not be built, because the val binding would
            // otherwise have no value.
            throw NullPointerException()
        }
        binding = inflatedBinding
        addView(layout)
        onOverlayChanged()
        binding.confirmationButton.setOnClickListener { listener?.onCloseClicked() }
        // Runs before the view is attached; the call from onAttachedToWindow that follows returns
        // early because a start is already queued.
        setupVideo()
    }

    override fun onOverlayShow() {
        binding.titleLabel.setTextAppearance(R.style.large_regular)
        binding.confirmationButton.setTextAppearance(R.style.large_bold)
        binding.titleLabel.setTextColor(Color.parseColor("#18222C"))
        binding.confirmationButton.setTextColor(Color.parseColor("#FFFFFF"))
        binding.contentLayout.setBackgroundColor(Color.WHITE)
        ThemeUtils.applyBackground(binding.confirmationButton, Color.parseColor("#3067F0"), 0, 0, -1)
        val constraintLayout = binding.contentLayout
        // Converts 20 dp to pixels, so a density of 3.0 gives 60 px of padding on every side.
        val padding = (20.0f * context.resources.displayMetrics.density).toInt()
        constraintLayout.setPadding(padding, padding, padding, padding)
    }

    override fun onOverlayHide() {
        // The string resource is parsed as HTML in legacy mode, so any markup in the text is
        // rendered rather than shown as tags.
        binding.titleLabel.text = HtmlCompat.fromHtml(binding.titleLabel.context.getString(R.string.digilocker_verification_title), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.confirmationButton.setText(R.string.okay_i_got_it)
    }

    fun setupVideo() {
        // isPlayerPrepared is set only after a player with a URL has been prepared, so calls
        // before that continue past this check unless a start is already queued.
        if (isPlayerPrepared || isStartQueued) {
            return
        }
        val views = ArrayList<View>()
        views.add(binding.playerView)
        showOverlay(binding.playerBackgroundView, views, false, Color.parseColor("#3067F0"))
        isStartQueued = true
        // Posting defers sizing and player creation until after the current UI message, when the
        // player view may have a measured width.
        binding.playerView.post { startVideo(this) }
        binding.playerView.useController = false
        val button: View = binding.confirmationButton
        button.isEnabled = true
        button.isClickable = true
        button.alpha = 1.0f
        button.setOnTouchListener(PressScaleTouchListener())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach has cleared the flag, reattaching builds a new player; with a video that
        // has no URL, every attach queues a new start.
        if (!isPlayerPrepared) {
            setupVideo()
        }
        // The same function objects are passed to removeObserver in onDetachedFromWindow, so each
        // subscription made here is matched there.
        AppVisibilityEvents.started.observe(secondaryObserver)
        AppVisibilityEvents.stopped.observe(primaryObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Guards against a detach that happens before the posted preparePlayer has assigned the
        // player.
        if (::player.isInitialized) {
            player.release()
        }
        isPlayerPrepared = false
        AppVisibilityEvents.started.removeObserver(secondaryObserver)
        AppVisibilityEvents.stopped.removeObserver(primaryObserver)
    }

    companion object {

        @JvmStatic
        fun startVideo(controller: VideoPlayerController) {
            preparePlayer(controller)
        }

        // Sizes the player view to the video and starts looping playback
        private fun preparePlayer(controller: VideoPlayerController) {
            // Cleared first, so a later setupVideo can queue a new start even when this run
            // prepares nothing.
            controller.isStartQueued = false
            val binding = controller.binding
            val video = controller.consentHelperVideo
            val layoutParams = binding.playerView.layoutParams
            val params: ViewGroup.MarginLayoutParams? =
                if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
            val context = controller.binding.playerView.context
            val widthValue = video.width.toFloat()
            val widthInt = widthValue.toInt()
            // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are not scaled by density
            val scaledWidth = if (widthInt != -2 && widthInt != -1) {
                (widthValue * context.resources.displayMetrics.density).toInt()
            } else {
                widthInt
            }
            val height: Int
            // If the density-scaled video width is narrower than the view, the video's own height
            // is scaled by density; otherwise the height is fitted to the view width, keeping the
            // aspect ratio. For a 400×300 video at density 2.75 the scaled width is 1100; in a
            // 1000 px view that gives 300*1000/400 = 750, and in a 1200 px view it gives 300*2.75
            // = 825.
            if (scaledWidth < controller.binding.playerView.width) {
                val heightContext = controller.binding.playerView.context
                val heightValue = video.height.toFloat()
                var scaledHeight = heightValue.toInt()
                if (scaledHeight != -2 && scaledHeight != -1) {
                    scaledHeight = (heightValue * heightContext.resources.displayMetrics.density).toInt()
                }
                height = scaledHeight
            } else {
                val viewWidth = controller.binding.playerView.width
                height = video.height * viewWidth / video.width
            }
            if (params != null) {
                params.height = height
            }
            controller.binding.playerView.layoutParams = params
            val exoPlayer = ExoPlayer.Builder(controller.binding.playerView.context).build()
            controller.binding.playerView.player = exoPlayer
            val url = video.getUrl()
            if (url != null) {
                exoPlayer.setMediaItem(MediaItem.fromUri(url))
                val eventListener = DigilockerVideoReadyListener(controller)
                exoPlayer.addListener(eventListener)
                // A repeat mode of 2 is Player.REPEAT_MODE_ALL, so the single item loops without
                // end.
                exoPlayer.repeatMode = 2
                // With playWhenReady set, playback starts as soon as prepare has buffered enough;
                // no separate play call is needed.
                exoPlayer.playWhenReady = true
                exoPlayer.prepare()
                controller.isPlayerPrepared = true
            }
            // Stored even when there is no URL, so onDetachedFromWindow still releases the player
            // that was built.
            controller.player = exoPlayer
        }
    }
}
