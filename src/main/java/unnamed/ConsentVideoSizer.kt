package unnamed

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.models.Video

/**
 * Posted to the consent video's card once it is laid out: sets the card's height for [video].
 */
class ConsentVideoSizer(private val view: ConsentVideoView, private val video: Video) : Runnable {
    override fun run() {
        val card = view.binding.cardView as CardView
        val params = card.layoutParams as? ConstraintLayout.LayoutParams
        val density = card.context.resources.displayMetrics.density
        // Sizes of -1 and -2 pass through unscaled; any other value is multiplied by density,
        // e.g. 200 at density 2.75 gives 550 px.
        var width = video.width.toFloat().toInt()
        if (width != -2 && width != -1) {
            width = (video.width.toFloat() * density).toInt()
        }
        // If the scaled video width fits inside the card, the video's own height is used (scaled
        // the same way); otherwise the height follows the card width at the video's aspect ratio.
        val height = if (width < card.width) {
            var h = video.height.toFloat().toInt()
            if (h != -2 && h != -1) {
                h = (video.height.toFloat() * density).toInt()
            }
            h
        } else {
            // Integer division: card 1080 wide with a 16x9 video gives 1080 * 9 / 16 = 607. A
            // video width of 0 throws ArithmeticException.
            card.width * video.height / video.width
        }
        params?.height = height
        card.layoutParams = params
    }
}
