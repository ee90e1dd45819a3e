/*
 * Builds a promo campaign's floating card in code: an image sized from the campaign's image
 * dimensions in dp, loaded with Glide, and a close label over its top end corner. A tap on either
 * one hides the card by setting it GONE. Only the image tap first triggers the campaign's action
 * with the card's context.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.taldaria.wazirx.models.PromoPopCampaignInfo

/**
 * A promo campaign's floating card: its image (tapping it runs the campaign's action and hides
 * the card) and a close button.
 */
@SuppressLint("ViewConstructor")
class PromoPopView(context: Context, campaign: PromoPopCampaignInfo) : FrameLayout(context) {

    @JvmField
    val mPromoItem: PromoPopCampaignInfo = campaign

    init {
        val image = ImageView(context)
        val campaignImage = campaign.image
        // With no campaign image, both sides fall back to wrap content.
        val width = campaignImage?.let { DimensionUtils.dpToPx(context, it.width.toFloat()) } ?: LayoutParams.WRAP_CONTENT
        val height = campaignImage?.let { DimensionUtils.dpToPx(context, it.height.toFloat()) } ?: LayoutParams.WRAP_CONTENT
        image.adjustViewBounds = true
        image.contentDescription = campaign.title
        addView(image, LayoutParams(width, height))
        // With no campaign image, nothing is loaded and the ImageView stays empty.
        campaignImage?.let { Glide.with(image).load(it.getImageUrl()).into(image) }
        image.setOnClickListener {
            mPromoItem.action?.trigger(context, null)
            visibility = View.GONE
        }

        val close = TextView(context)
        close.text = "\u00D7"
        close.setTextColor(Color.WHITE)
        close.gravity = Gravity.CENTER
        close.setOnClickListener { visibility = View.GONE }
        val closeSize = DimensionUtils.dpToPx(context, 24f)
        // The close label is added after the image, so the FrameLayout draws it above the image as
        // a 24 dp square.
        addView(close, LayoutParams(closeSize, closeSize, Gravity.TOP or Gravity.END))
    }
}
