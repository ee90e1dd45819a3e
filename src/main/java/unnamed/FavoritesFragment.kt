/*
 * Controls the market-list placeholder and the receiver that listens for market broadcasts. The
 * base SpotMarketListFragment drives loading and calls onDataLoadStart and onDataChanged. This
 * subclass supplies a header-less adapter that reports item events back to the fragment. Between
 * onCreateView and onDestroyView, one receiver listens for the "Favorite_Market_Updated" and
 * "user_logged_out" local broadcasts. applyTheme restyles the two prompt texts from the current
 * theme.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.taldaria.wazirx.R

class FavoritesFragment :
    SpotMarketListFragment<ExchangeListListener>() {
    override fun onDataLoadStart() {
        binding.trackFavTextview.setText(R.string.track_your_fav)
        binding.addFavTextview.setText(R.string.add_your_fav)
    }

    override fun onDataChanged() {
        // Skips the visibility update while the fragment is not attached.
        if (isAdded) {
            // A null list and an empty list both show the placeholder: size 0 makes noMarketLayout
            // VISIBLE, while size 3 makes it GONE.
            if (exchangeList != null && exchangeList!!.size != 0) {
                binding.noMarketLayout.visibility = View.GONE
            } else {
                binding.noMarketLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun createAdapter(): ExchangeListAdapter {
        val adapter: ExchangeListAdapter = ExchangeListAdapter()
        // The fragment itself handles the adapter's item events.
        adapter.listener = this
        adapter.showHeader = false
        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Runs once the view exists, so the placeholder matches whatever exchangeList already
        // holds rather than the layout default.
        onDataChanged()
        isAdded
        // Without a context nothing is registered, and the matching unregister in onDestroyView is
        // skipped the same way.
        val ctx: Context? = getContext()
        if (ctx != null) {
            val intentFilter = IntentFilter("Favorite_Market_Updated")
            LocalBroadcastManager.getInstance(ctx)
                .registerReceiver(favoriteMarketReceiver, intentFilter)
            val filter = IntentFilter("Favorite_Market_Updated")
            LocalBroadcastManager.getInstance(ctx)
                .registerReceiver(favoriteMarketReceiver, filter)
            val logoutFilter = IntentFilter("user_logged_out")
            LocalBroadcastManager.getInstance(ctx)
                .registerReceiver(favoriteMarketReceiver, logoutFilter)
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val ctx: Context? = getContext()
        // LocalBroadcastManager.unregisterReceiver drops every filter registered for this
        // receiver, so one call undoes all registrations made in onCreateView.
        ctx?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(favoriteMarketReceiver) }
    }

    override fun applyTheme() {
        super.applyTheme()
        val subtitle: TextView = binding.addFavTextview
        val subtitleContext: Context? = binding.addFavTextview.getContext()
        // Resolves the subtitle attribute against the theme id from ServiceLocator, and falls back
        // to color 0 when the view has no context.
        subtitle.setTextColor(
            if (subtitleContext == null) 0 else ThemeColors.resolveColor(
                subtitleContext.getTheme(),
                ServiceLocator.getInstance().themeResId,
                intArrayOf(R.attr.colorListItemSubtitle),
                0,
                0
            )
        )
        val title: TextView = binding.trackFavTextview
        val titleContext: Context? = binding.trackFavTextview.getContext()
        title.setTextColor(
            if (titleContext == null) 0 else ThemeColors.resolveColor(
                titleContext.getTheme(),
                ServiceLocator.getInstance().themeResId,
                intArrayOf(R.attr.colorListItemTitle),
                0,
                0
            )
        )
        // Runs after the colors are set, so a text color defined in the style overrides the color
        // resolved above.
        binding.addFavTextview.setTextAppearance(binding.addFavTextview.getContext(), R.style.base_regular)
        binding.trackFavTextview.setTextAppearance(
            binding.trackFavTextview.getContext(),
            R.style.heading_6_medium
        )
    }

    /**
     * There is one instance per fragment, shared by all registrations, so a single unregister call
     * covers them.
     */
    val favoriteMarketReceiver: ActionReceiver = ActionReceiver(this, 19)
}
