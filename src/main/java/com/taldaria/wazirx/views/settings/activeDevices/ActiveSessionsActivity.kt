/*
 * Shows the signed-in device sessions list with pull-to-refresh, a close button in the toolbar and
 * an error view that offers a retry. The layout is inflated in getView, which assigns the lateinit
 * binding that every other method reads. The work is handed to an ActiveSessionsPresenter, which
 * this screen drives through loadSessions. setLoading, hideLoading and showError switch between a
 * swipe spinner, a progress overlay and the error state.
 */
package com.taldaria.wazirx.views.settings.activeDevices

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.ActiveDevicesBinding
import unnamed.ActiveSessionsAdapter
import unnamed.ActiveSessionsCallback
import unnamed.ActiveSessionsPresenter
import unnamed.ActiveSessionsView
import unnamed.AppDialog
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.PopupState

class ActiveSessionsActivity : BaseActivity(), ActiveSessionsView, ActiveSessionsCallback {

    lateinit var sessionsAdapter: ActiveSessionsAdapter

    /** The session details sheet on screen, if any (a new one closes it first). */
    var sessionDialog: AppDialog? = null

    override fun createPresenter(savedInstanceState: Bundle?): BasePresenter = ActiveSessionsPresenter()

    /**
     * -1 means no layout resource is given here, because getView inflates the layout through data
     * binding.
     */
    override fun getLayoutResourceId(): Int = -1

    override fun getRootView(): View = binding.rootLayout

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        (binding.toolbarLayout.title as TextView).setText(R.string.active_devices)
    }

    override fun getViewInterface(): BaseView = this

    override fun updateAppearance() {
        super.updateAppearance()
        (binding.toolbarLayout.title as TextView).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        (binding.toolbarLayout.btnRight as TextViewPlus).setTextColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_onNavigation))
        binding.rootLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        binding.contentLayout.setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_bg_surface))
        (binding.toolbarLayout.toolbar as Toolbar).setBackgroundColor(BackgroundStyler.resolveThemeColor(this, R.attr.main_navigation_bg))
        (binding.toolbarLayout.title as TextView).setTextAppearance(R.style.heading_5_bold)
    }

    lateinit var binding: ActiveDevicesBinding

    /**
     * Assigns binding as a side effect, so anything that reads binding (getRootView, the theme
     * hooks, onCreate after super) relies on this having run first.
     */
    override fun getView(): View {
        binding = BindingUtils.setContentView(this, R.layout.activity_active_devices) as ActiveDevicesBinding
        return binding.root
    }

    /**
     * The listeners are wired after super.onCreate, which the binding access here relies on to
     * have already called getView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener {
            (presenter as ActiveSessionsPresenter?)?.loadSessions(true, true)
        }
        (binding.toolbarLayout.btnRight as TextViewPlus).setOnClickListener {
            finish()
        }

        (presenter as ActiveSessionsPresenter?)?.loadSessions(false, false)
    }

    /**
     * Applies one visibility value (for example View.GONE) to both the content container and the
     * list inside it.
     */
    fun setContentVisibility(contentVisibility: Int) {
        binding.contentLayout.setVisibility(contentVisibility)
        binding.recyclerView.setVisibility(contentVisibility)
    }

    /**
     * true shows only the swipe spinner, for reloads started by the user; false puts a progress
     * overlay over the content layout and hides the recycler view behind it.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            binding.swipeRefreshLayout.isRefreshing = true
        } else {
            val views = ArrayList<View>()
            views.add(binding.recyclerView)
            showProgressView(binding.contentLayout, views, true, 0)
        }
    }

    /**
     * Clears both loading indicators, whichever of the two setLoading showed.
     */
    fun hideLoading() {
        hideProgressView()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The error is shown as a web-service popup and also bound into the inline error view, whose
     * retry uses the same spinner and loadSessions arguments as pull-to-refresh.
     */
    fun showError(error: PopupState) {
        showWebServiceError(error)
        setContentVisibility(View.GONE)
        binding.errorView.bindState(error) {
            setLoading(true)
            (presenter as ActiveSessionsPresenter?)?.loadSessions(true, true)
        }
    }
}
