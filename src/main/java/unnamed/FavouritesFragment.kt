/*
 * Shows the futures market list restricted to the "Favourites" category, with an empty-state
 * layout when there is nothing to show. onCreateView builds the view, applies the empty or content
 * state at once, then registers one receiver on the local broadcast manager. onDestroyView
 * unregisters it. Text colours and styles for the two empty-state labels are set in applyTheme.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup


import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory

internal class FavouritesFragment : FuturesMarketListFragment<ExchangeListListener>() {
    /**
     * One receiver instance serves every filter registered in onCreateView, so the single
     * unregister call in onDestroyView removes it from all of them.
     */
    private val marketUpdateReceiver = ActionReceiver(this, 18)

    override fun onLoadingStarted() {
        // Sets the empty-state texts while loading starts.
        binding.trackFavTextView.setText(R.string.track_your_fav)
        binding.addFavTextView.setText(R.string.add_your_fav)
    }

    override fun onDataLoaded() {
        // Skipped while the fragment is detached, since binding and visibility changes need a live
        // view.
        if (isAdded) {
            val data = exchanges
            // A null list and an empty list are treated alike: the no-market layout shows and the
            // content is hidden.
            if (data == null || data.isEmpty()) {
                binding.noMarketLayout.visibility = View.VISIBLE
                setContentVisible(false)
            } else {
                binding.noMarketLayout.visibility = View.GONE
                setContentVisible(true)
            }
        }
    }

    /**
     * This code is also the key that getCategories2 passes to the session's category assistant.
     */
    override fun getLowerCategoryCode(): String = "Favourites"

    override fun createAdapter(): ExchangeListAdapter {
        return ExchangeListAdapter().apply {
            listener = this@FavouritesFragment
            // The adapter reports item events back to this fragment, which serves as its
            // ExchangeListListener.
            showHeader = false
        }
    }

    override fun getCategories2(): List<FuturesCryptoCategory> =
        ServiceLocator.userSession().futuresCryptoCategoriesAssistant.getCategoriesForCode(getLowerCategoryCode())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)
        // Runs right after super builds the view so the empty or content state is correct before
        // any data callback arrives.
        onDataLoaded()
        isAdded
        val context = context
        // Without a context no receiver is registered. onDestroyView also returns early in that
        // case, so registration and removal stay paired.
        if (context == null) return result
        val broadcastFilter = IntentFilter("Favorite_Market_Updated")
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(marketUpdateReceiver, broadcastFilter)

        val favoriteFilter = IntentFilter("Favorite_Market_Updated")
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(marketUpdateReceiver, favoriteFilter)

        // The same receiver also listens for logout broadcasts.
        val logoutFilter = IntentFilter("user_logged_out")
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(marketUpdateReceiver, logoutFilter)
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val context = context ?: return
        // Must run on every destroyed view, or the receiver registered for that view would remain
        // registered.
        LocalBroadcastManager.getInstance(context)
            .unregisterReceiver(marketUpdateReceiver)
    }

    override fun applyTheme() {
        super.applyTheme()

        // Falls back to colour 0 when the view has no context.
        binding.addFavTextView.setTextColor(
            binding.addFavTextView.context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.instance()
                        .themeResId, intArrayOf(R.attr.colorListItemSubtitle), 0, 0
                )
            } ?: 0
        )
        binding.trackFavTextView.setTextColor(
            binding.trackFavTextView.context?.let {
                CommonUtils2.getThemeColor(
                    it.theme,
                    ServiceLocator.instance()
                        .themeResId, intArrayOf(R.attr.colorListItemTitle), 0, 0
                )
            } ?: 0
        )

        binding.addFavTextView.setTextAppearance(
            binding.addFavTextView.context,
            R.style.base_regular
        )
        binding.trackFavTextView.setTextAppearance(
            binding.trackFavTextView.context,
            R.style.heading_6_medium
        )
    }
}
