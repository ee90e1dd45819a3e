/*
 * Shows a screen with a header, a back button and a container into which onCreate adds a
 * WalletsOverviewFragment. getView inflates the layout and stores the binding, which onCreate and
 * updateAppearance then use, so getView has to run before either of them touches binding.
 * updateAppearance paints the header and root with the navigation background and the content area
 * with the surface colour.
 */
package com.taldaria.wazirx.views.wallet.list

import android.os.Bundle
import android.view.View
import com.taldaria.wazirx.R
import unnamed.ActivityFundsBinding
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.LayoutBinder
import unnamed.Presenter
import unnamed.BaseView
import unnamed.WalletsOverviewFragment

class FundsActivity :
    BaseActivity() {
    
    /**
     * Assigned in getView; because it is lateinit, reading it before that throws.
     */
    lateinit var binding: ActivityFundsBinding

    override fun getView(): View {
        binding = LayoutBinder.setContentView(
            this, R.layout.activity_funds
        ) as ActivityFundsBinding
        // Returns the root of the freshly bound layout, the same view that getRootView hands back.
        return binding.rootLayout
    }

    override fun createPresenter(savedInstanceState: Bundle?): Presenter {
        return BasePresenter()
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the fragment
        val fragment = WalletsOverviewFragment()
        // The fragment is added with no tag, so it can be looked up later only through the
        // fragment_container id.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, fragment,  /* tag= */null)
            .commit()
        // Back Button Logic
        binding.backButton.setOnClickListener { _: View? ->
            finish()
        }
    }

    /**
     * Resolves each colour from the current theme attributes on every call, so running it again
     * after a theme change repaints the header, root and content.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        // Update Back Button
        binding.backButton.setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))

        // Update Header Title
        binding.titleText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                this,
                R.attr.main_navigation_onNavigation
            )
        )
        binding.titleText.setTextAppearance(R.style.heading_5_bold)

        // Update Header Container
        binding.headerContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )

        // Update Root View
        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg)
        )

        // Update Primary Container
        binding.contentContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface)
        )
    }
    
    override fun getLayoutResourceId(): Int {
        return -1;
    }
    
    override fun getRootView(): View {
        return binding.rootLayout
    }
}
