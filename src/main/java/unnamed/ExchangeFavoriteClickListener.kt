package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.taldaria.wazirx.models.Exchange
import com.taldaria.wazirx.views.search.global.GlobalSearchActivity

/**
 * One class in two roles: the constructor chosen decides which of onClick or then can run without
 * a ClassCastException.
 */
class ExchangeFavoriteClickListener : Continuation<Any?, Any?>, ViewClickHandler {
    @JvmField val primary: Any
    @JvmField val secondary: Any
    @JvmField val addFavorite: Boolean

    /**
     * Builds the click-handler form.
     */
    constructor(addFavorite: Boolean, primary: Exchange, secondary: GlobalSearchActivity) {
        this.addFavorite = addFavorite
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Builds the task-continuation form.
     */
    constructor(primary: Context, secondary: Intent, addFavorite: Boolean) {
        this.primary = primary
        this.secondary = secondary
        this.addFavorite = addFavorite
    }


    override fun onClick(unused: View) {
        val exchange = primary as Exchange
        val globalSearchScreen = secondary as GlobalSearchActivity
        // The market is removed when addFavorite is true and added when it is false.
        if (addFavorite) {
            ServiceLocator.instance().removeFavoriteMarket(exchange, null)
        } else {
            ServiceLocator.instance().addFavoriteMarket(exchange, null)
        }
        globalSearchScreen.favoriteTooltip?.animateDismiss()
        globalSearchScreen.adapter.notifyDataSetChanged()
    }

    override fun then(task: Task<Any?>): Any? {
        val context = primary as Context
        val intent = secondary as Intent
        // The result must be an Int. Only on Oreo or later with result 402 is delivery retried;
        // otherwise the original task is returned unchanged.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && task.result as Int == 402) {
            return InAppActionHandler.bindAndDeliver(context, intent, addFavorite)
                .continueWith(SuccessListenerFactory(2), BindingLog(18))
        }
        return task
    }
}
