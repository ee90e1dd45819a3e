package unnamed

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.ArrayList
import java.util.Locale

/**
 * An abstract base class for fragments using MVP pattern, adding runOnUiThread() and applyLocale() methods
 *
 * @param <V> the type of the View for this fragment
 * @param <P> the type of the Presenter for this fragment
 */
abstract class MvpFragment<V, P : Presenter?>: BaseMvpFragment<V, P>(), BaseMarker {

    /**
     * Created anew in each onViewCreated while an activity exists, and unregistered from the
     * LocalBroadcastManager in onDestroyView; it is not cleared afterwards.
     */
    var actionReceiver: ActionReceiver? = null

    var progressBar: ProgressBar? = null

    /**
     * Set only after a ProgressBar has been added; while true, both overlay methods return at
     * once, so repeated calls never stack spinners.
     */
    var overlayShowing: Boolean = false

    var parentLayout: ViewGroup? = null

    var overlayViews: List<View>? = emptyList()

    private var visibilityHandler: Handler? = null

    override fun onDestroy() {
        visibilityHandler?.removeCallbacksAndMessages(null)
        visibilityHandler = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        overlayShowing = false
        overlayViews = emptyList()
        val context = activity ?: return
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver!!)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated so the base class and subclasses already see the
        // configured language when they read resources.
        applyLocale()
        super.onViewCreated(view, savedInstanceState)
        presenter?.reset()
        val context = activity
        if (context != null) {
            // One receiver per created view; all seven action names below share this same
            // instance.
            actionReceiver = ActionReceiver(this, 4)

            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("user_logged_in"))
            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("user_logged_out"))
            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("user_profile_updated"))
            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("user_lock_state_updated"))
            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("user_lock_type_updated"))
            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("current_theme_udpated"))
            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver!!, IntentFilter("current_language_udpated"))
        }

        // onFinishSetup always runs before onViewPrepared, and both still run when activity is
        // null and no receiver was made.
        onFinishSetup()

        onViewPrepared()
    }

    open fun onDataRequested() {

    }

    open fun onViewPrepared() {

    }

    open fun onDataRefreshed() {

    }

    open fun onFinishSetup() {

    }

    open fun onLoadData() {

    }

    open fun onDataCleared() {

    }

    /**
     * Runs the block right away when the fragment is visible,
     * otherwise postpones it until the fragment has UI.
     */
    fun runWhenVisible(block: () -> Unit) {
        if (isVisible) {
            block()
        } else {
            // The delay is 100 * 5 = 500 ms. The no-argument Handler uses the calling thread's
            // Looper, so this must be called on a thread that has one, such as the main thread.
            val handler = visibilityHandler ?: Handler().also { visibilityHandler = it }
            handler.postDelayed({ runWhenVisible(block) },
                    100 * 5.toLong())
        }
    }

    /**
     * Applies the configured app language to this fragment's resources
     */
    fun applyLocale() {
        // Edits the resources' own Configuration in place and also replaces the process-wide
        // default Locale, so date and number formatting change everywhere, not only in this
        // fragment.
        context?.resources?.configuration?.apply {
            val config = ServiceLocator.getInstance()
            Locale(config.getLanguage2()).apply {
                Locale.setDefault(this)
                locale = this
            }
            context?.resources?.updateConfiguration(this,
                    context?.resources?.displayMetrics)
        }
    }

    /**
     * Show loading overlay on UI and handles enabled state of views
     *
     * @param layout parent layout
     * @param views views list to be disabled
     * @param hide  flag indicating whether views also need to be hidden
     */
    fun showLoadingOverlay(layout: RelativeLayout, views: MutableList<View>, hide: Boolean = false) {
        if (overlayShowing) return // don't show otherwise it will add many instances
        progressBar = ProgressBar(context)
        val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        progressBar?.layoutParams = params
        // Kept by reference, not copied; later changes to the caller's list show up in
        // overlayViews.
        overlayViews = views
        for (view: View in views) {
            view.isEnabled = false
            // With hide false the views stay visible but disabled; the constraint variant below
            // always hides them.
            if (hide)
                view.visibility = View.INVISIBLE
        }
        layout.addView(progressBar)
        parentLayout = layout
        overlayShowing = true
    }

    fun showConstraintLoadingOverlay(layout: ConstraintLayout, views: ArrayList<View>) {
        if (overlayShowing) return // don't show otherwise it will add many instances
        parentLayout = layout
        val pb = ProgressBar(layout.context).apply {
            id = View.generateViewId()
        }
        layout.addView(pb)

        // anchor the progress bar to the top, bottom, start and end of the layout
        val set = ConstraintSet().apply {
            clone(layout)
            connect(pb.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP, 0)
            connect(pb.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM, 0)
            connect(pb.id, ConstraintSet.START, layout.id, ConstraintSet.START, 0)
            connect(pb.id, ConstraintSet.END, layout.id, ConstraintSet.END, 0)
        }
        set.applyTo(layout)

        progressBar = pb
        overlayViews = views

        for (view in views) {
            view.apply {
                isEnabled = false
                clearAnimation()
                visibility = View.INVISIBLE
            }
        }
        overlayShowing = true
    }

    /** Takes the overlays down: the base class's and the one shown above (its spinner goes, its views come back). */
    override fun hideOverlay() {
        super.hideOverlay()
        if (!overlayShowing) return
        parentLayout?.removeView(progressBar)
        overlayViews?.forEach { it.isEnabled = true; it.visibility = View.VISIBLE }
        overlayViews = emptyList()
        overlayShowing = false
    }

    fun runOnUiThread() {
        if (activity != null) {
            // Does nothing while the fragment is not attached to an activity.
            activity!!.runOnUiThread(FragmentProgressHideRunnable(this))
        }
    }
}
