/*
 * Shows a confirmation panel for cancelling one futures order, on top of a loading overlay. The
 * init block inflates the layout, binds its views into a CancelOrderBinding and fails on the first
 * view it cannot find. It then fills the message with the trading pair and price and sends button
 * clicks to the listener. onOverlayShow sets the theme colours, text styles and backgrounds, and
 * onOverlayHide sets the heading and button labels. While the view is attached to a window, it
 * receives open-order update broadcasts.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.views.custom.TextViewPlus

/**
 * The order and the listener are var, so either can be replaced after construction. The click
 * handlers read them at click time, and a null listener makes every button do nothing.
 */
class CancelOrderView(context: Context, var futuresOrder: FuturesOrder, var listener: CancelOrderListener?): LoadingOverlayLayout(context) {

	private lateinit var binding: CancelOrderBinding
	/**
	 * Registered for "Futures_Open_Orders_Updated" in onAttachedToWindow and unregistered in
	 * onDetachedFromWindow.
	 */
	private val openOrdersReceiver = OpenOrdersReceiver(1)

	init {
		// The theme is applied before inflation so the layout's theme attributes resolve against
		// the current theme.
		getContext().setTheme(ServiceLocator.getCurrentTheme().themeResId)
		// The layout is inflated without a parent and attached later through
		// addView(binding.root).
		val view = LayoutInflater.from(getContext()).inflate(R.layout.view_cancel_order, null, false)

		// Bind every required view; missingId tracks the first one that could not be found
		var missingId = butterknife.R.id.action_container
		// action_container, main_conntainer and toolbar are only checked for presence, not stored.
		// If, say, message_label is absent, missingId stays R.id.message_label and binding is
		// never assigned.
		if ((ViewFinder.findChildViewById(view, butterknife.R.id.action_container) as LinearLayout?) != null) {
			val root = view as ConstraintLayout
			missingId = R.id.cancel_order_button
			val cancelOrderButton = ViewFinder.findChildViewById(view, R.id.cancel_order_button) as Button?
			if (cancelOrderButton != null) {
				missingId = R.id.heading_label
				val headingLabel = ViewFinder.findChildViewById(view, R.id.heading_label) as TextView?
				if (headingLabel != null) {
					missingId = R.id.info_icon_label
					val infoIconLabel = ViewFinder.findChildViewById(view, R.id.info_icon_label) as TextViewPlus?
					if (infoIconLabel != null) {
						missingId = R.id.keep_order_button
						val keepOrderButton = ViewFinder.findChildViewById(view, R.id.keep_order_button) as Button?
						if (keepOrderButton != null) {
							missingId = R.id.main_conntainer
							if ((ViewFinder.findChildViewById(view, R.id.main_conntainer) as ConstraintLayout?) != null) {
								missingId = R.id.message_label
								val messageLabel = ViewFinder.findChildViewById(view, R.id.message_label) as TextView?
								if (messageLabel != null) {
									missingId = R.id.toolbar
									if ((ViewFinder.findChildViewById(view, R.id.toolbar) as ConstraintLayout?) != null) {
										missingId = R.id.toolbar_close
										val toolbarClose = ViewFinder.findChildViewById(view, R.id.toolbar_close) as TextViewPlus?
										if (toolbarClose != null) {
											// binding is assigned only when all nine lookups
											// succeed.
											binding = CancelOrderBinding(
												rootView = root,
												root = root,
												cancelOrderButton = cancelOrderButton,
												headingLabel = headingLabel,
												infoIconLabel = infoIconLabel,
												keepOrderButton = keepOrderButton,
												messageLabel = messageLabel,
												toolbarClose = toolbarClose,
												layoutVariant = 6
											)
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (!::binding.isInitialized) {
			// The error names the resource of missingId, so it points at the exact view the layout
			// lacks.
			ExceptionUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
		}

		addView(binding.root)

		updateAppearance()

		binding.toolbarClose.setOnTouchListener(PressScaleTouchListener())
		binding.cancelOrderButton.setNoOpTouchListener()
		binding.keepOrderButton.setNoOpTouchListener()

		// orEmpty turns a null formatting result into an empty string, so the message can still be
		// built.
		val qty = FormatUtils.formatAmountWithMinMaxDigits(futuresOrder.price, futuresOrder.exchangeConfig.quoteCurrency, PriceFormatType.SHORT, 0, futuresOrder.exchangeConfig.pricePrecision).orEmpty()

		// The "exchange" placeholder becomes BASE/QUOTE in upper case, so base "btc" and quote
		// "usdt" give "BTC/USDT". toSpanned then renders any markup in the string.
		val formattedMessage = Utils.format(getContext().getString(R.string.cancel_order_message), mapOf("exchange" to (futuresOrder.exchangeConfig.baseCurrency.uppercase() + "/" + futuresOrder.exchangeConfig.quoteCurrency.uppercase()), "price" to qty))
		binding.messageLabel.text = SpanUtils.toSpanned(formattedMessage)

		// Closing and keeping both only close the panel. Only the cancel button passes the order
		// to the listener.
		binding.toolbarClose.setOnClickListener { this.listener?.close() }
		binding.keepOrderButton.setOnClickListener {
			this.listener?.close()
		}
		binding.cancelOrderButton.setOnClickListener {
			this.listener?.cancelOrder(this.futuresOrder)
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The variable is an IntentFilter. It is registered on attach and unregistered
		// on detach, so a view that is attached again keeps getting updates.
		val localBroadcastManager = IntentFilter("Futures_Open_Orders_Updated")
		// LocalBroadcastManager delivers only broadcasts sent within this app process.
		getContext()?.let { LocalBroadcastManager.getInstance(it).registerReceiver(openOrdersReceiver, localBroadcastManager) }
	}

	override fun onOverlayShow() {
		// Colours are resolved from theme attributes each time the overlay is shown.
		binding.headingLabel.setTextColor(context.resolveColor(R.attr.main_text_primary))
		binding.toolbarClose.setTextColor(context.resolveColor(R.attr.main_text_secondary))
		binding.infoIconLabel.setTextColor(context.resolveColor(R.attr.danger_bg_primary))
		binding.messageLabel.setTextColor(context.resolveColor(R.attr.main_text_primary))

		binding.keepOrderButton.setTextColor(context.resolveColor(R.attr.main_text_primary))
		binding.cancelOrderButton.setTextColor(context.resolveColor(R.attr.brand_text_onPrimary))

		// Fonts
		binding.headingLabel.setTextAppearance(R.style.heading_4_bold)
		binding.messageLabel.setTextAppearance(R.style.large_regular)

		binding.keepOrderButton.setTextAppearance(R.style.large_bold)

		binding.cancelOrderButton.setTextAppearance(R.style.large_bold)


		binding.root.applyBackgroundColor(R.attr.main_bg_surface_alt)
		// A 10 dp radius is converted to pixels and truncated. A density of 2.625 gives 26.25,
		// which becomes 26 px.
		binding.keepOrderButton.applyRoundedBackground(R.attr.main_bg_tertiary, -1, -1, radius = (context.resources.displayMetrics.density * 10.0f).toInt())
		binding.cancelOrderButton.applyRoundedBackground(R.attr.danger_bg_primary, -1, -1, radius = (10.0f * context.resources.displayMetrics.density).toInt())
	}

	override fun onOverlayHide() {
		binding.headingLabel.setText(R.string.cancel_open_order)
		// Both button labels are upper-cased from their string resources, while the heading keeps
		// the resource text as written.
		binding.cancelOrderButton.text = context.getString(R.string.cancel_open_order).uppercase()
		binding.keepOrderButton.text = context.getString(R.string.keep_order).uppercase()
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// This pairs with the registration in onAttachedToWindow.
		context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(openOrdersReceiver) }
	}
}
