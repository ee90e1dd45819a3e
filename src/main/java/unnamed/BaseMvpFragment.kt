package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.ColorStateList
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Base of the fragments that have a presenter. onCreateView creates the presenter
 * (createPresenter) and attaches the fragment's view interface (createView, else
 * getPresenterView, else the fragment) to it; onDestroyView detaches it. Subclasses inflate their
 * own layout after calling super.onCreateView. Once the view is created the presenter is reset
 * (its first load; MvpFragment resets its presenter itself). The refresh hooks run when the
 * fragment starts, resumes, is shown again or pauses; applyTheme/applyThemeColors/clearStateViews
 * and the label hooks (setLabels, setStaticLabels, setTabTitles) with applyTextStyles run when the
 * view is created and when the user changes the theme or the language.
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseMvpFragment<V, P> : Fragment(), BaseView, BaseView2 {

    @JvmField
    var presenter: P? = null

    private val settingsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "current_theme_udpated" -> {
                    applyTheme()
                    applyThemeColors()
                    applyStyles()
                    clearStateViews()
                }
                "current_language_udpated" -> {
                    setAllLabels()
                    applyTextStyles()
                }
            }
        }
    }

    open fun createPresenter(): P? = null

    open fun createView(): V? = null

    open fun getPresenterView(): V? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (presenter == null) {
            presenter = createPresenter()
        }
        val viewInterface: Any = createView() ?: getPresenterView() ?: this
        (presenter as? Presenter)?.attachView(viewInterface)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        applyThemeColors()
        applyStyles()
        clearStateViews()
        setAllLabels()
        applyTextStyles()
        val filter = IntentFilter("current_theme_udpated")
        filter.addAction("current_language_udpated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(settingsReceiver, filter)
        (presenter as? Presenter)?.onViewAttached()
        if (this !is MvpFragment<*, *>) (presenter as? Presenter)?.reset()
    }

    override fun onDestroyView() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(settingsReceiver) }
        (presenter as? Presenter)?.detachView()
        overlay = null
        overlayViews = emptyList()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (presenter as? Presenter)?.onStart()
        refreshOnStart()
    }

    override fun onStop() {
        (presenter as? Presenter)?.onStop()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    override fun onPause() {
        pauseRefresh()
        super.onPause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) pauseRefresh() else refreshOnShow()
    }

    /** Hook: load fresh data when the fragment starts. */
    open fun refreshOnStart() {}

    /** Hook: load fresh data when the fragment resumes. */
    open fun refreshOnResume() {}

    /** Hook: load fresh data when the fragment is shown again. */
    open fun refreshOnShow() {}

    /** Hook: stop periodic loads while the fragment is paused or hidden. */
    open fun pauseRefresh() {}

    /** Hook: colour the views from the current theme. */
    open fun applyTheme() {}

    /** Hook: colour the views from the current theme. */
    open fun applyThemeColors() {}

    /** Hook: set the texts in the current language. */
    open fun applyTextStyles() {}

    /** Hook: set the fixed string resources; runs with applyTextStyles. */
    open fun setLabels() {}

    /** Hook: the fixed texts, under the name the market pages use; runs with setLabels. */
    open fun setStaticLabels() {}

    /** Hook: the tab titles, under the name the orders screen uses; runs with setLabels. */
    open fun setTabTitles() {}

    /** Hook: colour and style the views from the current theme; runs with applyThemeColors. */
    open fun applyStyles() {}

    /** Hook: set the texts in the current language; runs with setLabels. */
    open fun bindTexts() {}

    /** Hook: refresh the screen's data and restyle its state views; runs with applyStyles. */
    open fun clearStateViews() {}

    private fun setAllLabels() {
        setLabels()
        setStaticLabels()
        setTabTitles()
        bindTexts()
    }

    private var overlay: ProgressBar? = null
    private var overlayViews: List<View> = emptyList()

    /**
     * Shows a spinner centred over [layout] and disables [views] (hidden too when [hide]) until
     * [hideOverlay]; [backgroundColor] (0 keeps the theme's) tints the spinner. Once at a time.
     */
    @JvmOverloads
    open fun showOverlay(layout: ViewGroup, views: List<View>, hide: Boolean = true, backgroundColor: Int = 0) {
        if (overlay != null) return
        val spinner = ProgressBar(layout.context)
        spinner.id = View.generateViewId()
        if (backgroundColor != 0) {
            spinner.indeterminateTintList = ColorStateList.valueOf(backgroundColor)
        }
        when (layout) {
            is RelativeLayout -> {
                val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT)
                params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                layout.addView(spinner, params)
            }
            is ConstraintLayout -> {
                layout.addView(spinner)
                val set = ConstraintSet()
                set.clone(layout)
                set.connect(spinner.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
                set.connect(spinner.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
                set.connect(spinner.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
                set.connect(spinner.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
                set.applyTo(layout)
            }
            else -> layout.addView(spinner)
        }
        for (view in views) {
            view.isEnabled = false
            if (hide) {
                view.clearAnimation()
                view.visibility = View.INVISIBLE
            }
        }
        overlay = spinner
        overlayViews = views
    }

    /** The same overlay as [showOverlay], under the name some screens use. */
    @JvmOverloads
    fun toggleViews(layout: ViewGroup, views: List<View>, hide: Boolean = true) = showOverlay(layout, views, hide)

    /** Removes the spinner and enables (and shows) the views again. */
    open fun hideOverlay() {
        val spinner = overlay ?: return
        (spinner.parent as? ViewGroup)?.removeView(spinner)
        for (view in overlayViews) {
            view.isEnabled = true
            view.visibility = View.VISIBLE
        }
        overlay = null
        overlayViews = emptyList()
    }
}
