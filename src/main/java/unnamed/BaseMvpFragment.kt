package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Base of the fragments that have a presenter. onCreateView creates the presenter
 * (createPresenter) and attaches the fragment's view interface (createView, else
 * getPresenterView, else the fragment) to it; onDestroyView detaches it. Subclasses inflate their
 * own layout after calling super.onCreateView. The refresh hooks run when the fragment starts,
 * resumes, is shown again or pauses; applyTheme/applyThemeColors and applyTextStyles run when
 * the view is created and when the user changes the theme or the language.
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
                }
                "current_language_udpated" -> applyTextStyles()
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
        applyTextStyles()
        val filter = IntentFilter("current_theme_udpated")
        filter.addAction("current_language_udpated")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(settingsReceiver, filter)
        (presenter as? Presenter)?.onViewAttached()
    }

    override fun onDestroyView() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(settingsReceiver) }
        (presenter as? Presenter)?.detachView()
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
}
