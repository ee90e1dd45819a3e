/*
 * Shows the screen that lists gifts the user has received. getView inflates the data-binding
 * layout and stores the binding, and every later hook reads it: getRootView, the setup in
 * onCreate, the theme updates and showEmptyState. Because binding is lateinit, any hook that runs
 * before getView throws, so onCreate reads it only after super.onCreate. Pull-to-refresh is handed
 * to a separate listener that holds this activity, and the back button just finishes it.
 */
package com.taldaria.wazirx.views.gifts.receive

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.ReceivedGiftsRefreshListener
import unnamed.ImageLoader
import unnamed.Presenter2
import unnamed.ReceivedGiftsBinding
import unnamed.ReceivedGiftsPresenter
import unnamed.ServiceLocator
import unnamed.StringUtils3

class ReceivedGiftsActivity : BaseActivity() {

    /**
     * Assigned only in getView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReceivedGiftsBinding

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 {
        return ReceivedGiftsPresenter()
    }

    override fun getViewInterface(): BaseView2 {
        return this
    }

    override fun getLayoutResourceId(): Int {
        // No layout resource id is given here; the layout is inflated through data binding in
        // getView instead.
        return -1
    }

    override fun getView(): View {
        // DataBindingUtil.setContentView inflates the layout, makes it the activity's content and
        // returns the generated binding in one step.
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_received_gifts,
            )
        return binding.root
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The empty-state icon is tinted with main_text_secondary, resolved for the current theme
        // and theme mode.
        ImageLoader.loadIcon(binding.emptyStateImage, "no_address", StringUtils3.themedColors(theme,
            ServiceLocator.get().themeMode, intArrayOf(R.attr.main_text_secondary), 0, 0), null)

        // The empty state shows only a message here, with no action button and no built-in icon,
        // since emptyStateImage supplies the picture.
        binding.emptyStateView.setActionButtonVisible(false)
        binding.emptyStateView.setIconVisibility(false)

        binding.swipeRefreshLayout.setOnRefreshListener(ReceivedGiftsRefreshListener(this))

        binding.navigationButton.setOnClickListener { finish() }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.titleText.setText(R.string.received_gift)
    }

    override fun updateAppearance() {
        super.updateAppearance()

        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.navigationButton.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation,
            ),
        )
        binding.toolbar.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_bg,
            ),
        )
        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_bg,
            ),
        )

        binding.contentContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_bg_surface,
            ),
        )

        binding.titleText.setTextAppearance(R.style.heading_5_bold)

        binding.emptyStateView.onOverlayShow()
    }

    /**
     * Makes both the empty view and its image visible; nothing in this class hides them again.
     */
    fun showEmptyState() {
        binding.emptyStateView.setVisibility(View.VISIBLE)
        binding.emptyStateImage.setVisibility(View.VISIBLE)
        binding.emptyStateView.setMessage(getString(R.string.no_gifts_received))
    }
}
