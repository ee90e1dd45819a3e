/*
 * Runs one of several deferred actions on the object held in id, chosen by kind, on the thread of
 * the java.util.Timer that schedules it. Kinds 0 to 7 cast id to a holder, take its BuyNSellForm
 * and step the value, trigger price or price up or down. Kind 8 captures a window's root view in a
 * background coroutine. Kind 9 works through a Sentry object, and any other kind calls k() on a
 * Sentry transport object. Whoever creates the task must pair each kind with the matching id type,
 * otherwise the cast throws ClassCastException inside run().
 */
package unnamed

import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm

public class DelayedActionTask(
    @JvmField public val id: Any?,
    @JvmField public val kind: Int,
) : java.util.TimerTask() {
    /**
     * Kinds 0 and 2 both raise the value and kinds 1 and 7 both lower it. They differ only in the
     * holder type that id is cast from.
     */
    public override fun run() {
        when (kind) {
            0 -> {
                val form = (id as MultiRoleDispatcher).payload as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raiseValue()
            }
            1 -> {
                val form = (id as DocCallback).target as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerValue()
            }
            2 -> {
                val form = (id as CallbackAdapter).target as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raiseValue()
            }
            3 -> {
                val form = (id as ActionListener).target as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerTriggerPrice()
            }
            4 -> {
                val form = (id as ModeDispatcher).delegate as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raiseTriggerPrice()
            }
            5 -> {
                val form = (id as TaggedDelegate3).target as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerPrice()
            }
            6 -> {
                val form = (id as DeferredTarget).target as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.raisePrice()
            }
            7 -> {
                val form = (id as Multipurpose).payload as BuyNSellForm
                val decimal = BuyNSellForm.MIN_STEP_RATIO
                form.lowerValue()
            }
            8 -> {
                val observer = id as WindowObserver

                val window = observer.currentWindow

                val rootView = window.getDecorView().getRootView()

                // A root view that has not been laid out yet has no size to capture, so the
                // capture job is launched only after layout. Otherwise this run does nothing.
                val isShown = rootView.isLaidOut()

                if (isShown) {
                    CoroutineBuilders.launchDetached(CoroutineScopes.background(), null, null, WindowCaptureJob(observer, rootView, null, 1), 3)
                }
            }
            9 -> {
                val watcher = id as io.sentry.android.core.n0

                val scopes = watcher.f

                if (watcher.g) {
                    scopes.k()
                }

                // The replay controller is stopped before the continuous profiler is called with
                // false. The k() call above runs only when watcher.g is true.
                scopes.e().getReplayController().stop()

                scopes.e().getContinuousProfiler().a(false)
            }
            else -> {
                (id as io.sentry.transport.n).k()
            }
        }
    }
}
