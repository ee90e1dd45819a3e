/*
 * Builds the consent step of VerifyThirdpartyUserActivity: it inflates the layout, checks that
 * every required child exists, wraps the children in a binding and adds the result as its content.
 * The player area is first covered by the loading overlay. When the helper video has a non-empty
 * URL, sizing and start-up runnables are posted, and startPlayback later removes the overlay and
 * plays. onOverlayShow styles the labels and onOverlayHide fills in their text. Attaching to a
 * window subscribes two playback switches to app start and stop events; detaching unsubscribes
 * them and releases the player if it was set up.
 */
package unnamed

import androidx.core.text.HtmlCompat

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.Video
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity

class ConsentVideoView(
    activity: VerifyThirdpartyUserActivity,
    consentHelperVideo: Video?,
    listener: ConsentVideoListener?
) : LoadingOverlayLayout(activity) {

    var consentHelperVideo: Video? = consentHelperVideo
    var listener: ConsentVideoListener? = listener
    /**
     * Guards the release in onDetachedFromWindow, which releases the player only while this is
     * true and clears it afterwards so the same player is not released twice.
     */
    var playerInitialized = false
    /**
     * Assigned outside the constructor; reading it before assignment throws
     * UninitializedPropertyAccessException, which is what startPlayback would do if called first.
     */
    lateinit var player: ExoPlayer
    /**
     * Held as fields so onDetachedFromWindow removes the very instances onAttachedToWindow
     * registered; the true one observes app start and the false one app stop.
     */
    val attachListener = VideoPlaybackSwitch(this, true)
    val detachListener = VideoPlaybackSwitch(this, false)

    val binding: ConsentVideoBinding

    init {
        // The theme is set before inflating so the R.attr colours and styles used below resolve
        // against the theme ServiceLocator reports.
        context.setTheme(ServiceLocator.get().themeResId)
        // Inflated with no parent and attachToRoot false, so it is added by hand with addView
        // below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_confirm_verify_user, null, false)
        val linearLayout = view as ConstraintLayout

        // Looks up a child the layout must contain and fails with its resource name when it is missing
        fun requireChild(id: Int): View {
            val child: View? = ViewFinder.findView(view, id)
            if (child == null) {
                Errors.fail("Missing required view with ID: " + view.resources.getResourceName(id))
                // The throw stops construction without a view in case Errors.fail returns instead
                // of throwing.
                throw NullPointerException()
            }
            return child
        }

        // The bottom button container and the form container are only checked for presence; their
        // references are not kept.
        requireChild(R.id.bottom_button_container) as ConstraintLayout
        val cardView = requireChild(R.id.card_view) as CardView
        val descriptionLabel = requireChild(R.id.description_label) as TextView
        requireChild(R.id.form_container) as ConstraintLayout
        val playerContainer = requireChild(R.id.player_container) as ConstraintLayout
        val playerView = requireChild(R.id.player_view) as PlayerView
        val titleLabel = requireChild(R.id.title_label) as TextView
        val firstInstructionLabel = requireChild(R.id.verification_instructions_1) as TextView
        val secondInstructionLabel = requireChild(R.id.verification_instructions_2) as TextView
        val actionButton = requireChild(R.id.verify_password_btn) as Button

        // The inflated root is passed twice, as root and as container, so the container given a
        // background in onOverlayShow is the whole layout.
        this.binding = ConsentVideoBinding(
            linearLayout,
            linearLayout,
            cardView,
            descriptionLabel,
            playerContainer,
            playerView,
            titleLabel,
            firstInstructionLabel,
            secondInstructionLabel,
            actionButton
        )
        addView(linearLayout)
        onOverlayChanged()

        ViewUtils.setNoOpTouchListener(this.binding.actionButton as Button)
        this.binding.actionButton.setOnClickListener { listener?.onConsentContinue() }
        // playerInitialized is still false while the constructor runs, so this setup runs for
        // every new view.
        if (!this.playerInitialized) {
            val playerViewList = ArrayList<PlayerView?>()
            playerViewList.add(this.binding.playerView as PlayerView)
            // The loading overlay covers the player area until startPlayback calls hideOverlay.
            showOverlay(this.binding.playerContainer as ConstraintLayout, playerViewList, false, 0)
            val video = this.consentHelperVideo
            // With no video at all the player container keeps the visibility set in the layout;
            // only a null or empty URL hides it explicitly.
            if (video != null) {
                val url: String? = video.getUrl()
                if (url != null && url.length != 0) {
                    with(this.binding) {
                        playerContainer.visibility = View.VISIBLE
                        // The player shows no transport controls over the video.
                        playerView.useController = false
                        // Both runnables are posted, so they run later on the UI thread, after
                        // this constructor has finished.
                        cardView.post(ConsentVideoSizer(this@ConsentVideoView, video))
                        playerView.post(ConsentVideoStarter(this@ConsentVideoView, url))
                    }
                } else {
                    this.binding.playerContainer.visibility = View.GONE
                }
            }
        }
    }

    /** The player is ready: the loading overlay over the video goes and playback starts. */
    fun startPlayback() {
        hideOverlay()
        player.play()
    }

    /**
     * Applies the theme colours first and then the text appearances to the title, instructions,
     * description and button, then sets theme backgrounds on the button and the whole layout.
     */
    override fun onOverlayShow() {
        with(binding) {
            ColorUtils.applyTextColor(titleLabel as TextView, R.attr.main_text_primary)
            ColorUtils.applyTextColor(firstInstructionLabel as TextView, R.attr.main_text_primary)
            ColorUtils.applyTextColor(secondInstructionLabel as TextView, R.attr.main_text_primary)
            ColorUtils.applyTextColor(descriptionLabel as TextView, R.attr.main_text_secondary)
            val button = actionButton as Button
            button.setTextColor(BackgroundStyler.resolveThemeColor(button.context, R.attr.brand_text_onPrimary))

            titleLabel.setTextAppearance(R.style.heading_4_semi_bold)
            firstInstructionLabel.setTextAppearance(R.style.large_regular)
            secondInstructionLabel.setTextAppearance(R.style.large_regular)
            descriptionLabel.setTextAppearance(R.style.base_regular)
            actionButton.setTextAppearance(R.style.large_bold)

            BackgroundStyler.applyBackgroundColor(actionButton, R.attr.brand_bg_primary)
            BackgroundStyler.applyBackgroundColor(container as ConstraintLayout, R.attr.main_bg_surface_alt)
        }
    }

    override fun onOverlayHide() {
        with(binding) {
            (titleLabel as TextView).setText(R.string.lets_verify_your_documents)
            val firstInstruction = firstInstructionLabel as TextView
            // The instruction strings are parsed as HTML in legacy mode, so markup inside them
            // shows as styled text.
            firstInstruction.text = HtmlCompat.fromHtml(firstInstruction.context.getString(R.string.digilocker_verification_instructions_1), HtmlCompat.FROM_HTML_MODE_LEGACY)
            val secondInstruction = secondInstructionLabel as TextView
            secondInstruction.text = HtmlCompat.fromHtml(secondInstruction.context.getString(R.string.digilocker_verification_instructions_2), HtmlCompat.FROM_HTML_MODE_LEGACY)
            (descriptionLabel as TextView).text = resources.getString(R.string.lets_verify_your_documents_description)
            (actionButton as Button).setText(R.string.continue_to_digiLocker)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppVisibilityEvents.started.observe(this.attachListener)
        AppVisibilityEvents.stopped.observe(this.detachListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The player is released only if it was set up, and the flag is cleared so a later detach
        // leaves it alone.
        if (this.playerInitialized) {
            this.player.release()
            this.playerInitialized = false
        }
        // Removes the same observer instances added in onAttachedToWindow, so repeated attach and
        // detach cycles do not pile up subscriptions.
        AppVisibilityEvents.started.removeObserver(this.attachListener)
        AppVisibilityEvents.stopped.removeObserver(this.detachListener)
    }
}
