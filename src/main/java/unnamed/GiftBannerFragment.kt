/*
 * A banner fragment that shows a gift card layout with an image, a title and a subtitle, backed by
 * a plain BasePresenter2. onCreateView inflates the binding and starts the image load. bindTexts
 * and applyStyles both read the lateinit binding, so they must run after onCreateView has set it,
 * or access throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.taldaria.wazirx.R

class GiftBannerFragment:
    MvpFragment<Any, BasePresenter2>() {

    lateinit var binding: LayoutGiftCardBinding

    override fun createPresenter(): BasePresenter2 {
        return BasePresenter2()
    }

    override fun createView(): BaseMarker {
        // The fragment acts as its own view for the presenter.
        return this
    }
    override fun bindTexts() {
        binding.bannerTitle.setText(R.string.gift_banner_title)
        binding.bannerSubtitle.setText(R.string.gift_banner_message)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = LayoutGiftCardBinding.inflate(LayoutInflater.from(context),  container,  false)
        ImageLoader.loadImage(binding.giftBannerImage,"gift_crypto_carousel",null)
        return binding.root
    }

    override fun applyStyles() {
        // Colours are resolved from theme attributes, so they follow the active theme rather than
        // fixed values.
        binding.bannerTitle.setTextColor(ThemeUtils.resolveThemeColor(context,R.attr.main_text_primary))
        binding.bannerSubtitle.setTextColor(ThemeUtils.resolveThemeColor(context,R.attr.main_text_primary))
        binding.root.setBackgroundColor(ThemeUtils.resolveThemeColor(context,R.attr.main_bg_surface))
        binding.bannerTitle.setTextAppearance(R.style.large_bold)
        binding.bannerSubtitle.setTextAppearance(R.style.base_regular)

    }

}
