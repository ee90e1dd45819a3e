/*
 * Handles each click on the gift-amount screen by a kind fixed at construction: cancel, skip,
 * validate and continue, toggle the display currency, open spot exchange or launch the currency
 * picker. Every branch reads or writes state held on SendGiftAmountActivity, such as amount,
 * defaultCurrency, sourceCurrency and isAmountEdited. The continue path validates the amount
 * against the config minimum, stores the choice in the step data, advances the flow and then sends
 * an analytics event.
 */
package unnamed

import android.content.Intent
import android.view.View

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.models.action.OpenSpotExchangeAction
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity

import java.math.BigDecimal

import org.json.JSONException
import org.json.JSONObject

class SendGiftAmountClickListener(val activity: SendGiftAmountActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                activity.finishAsSkipped()
            }
            4 -> {
                // Any missing currency or gift config ends the click silently.
                val defaultCurrency = activity.defaultCurrency ?: return
                val currency2 = activity.sourceCurrency ?: return
                val giftConfig = activity.giftConfig ?: return
                // A zero or negative amount shows the empty-amount error and clears
                // isAmountEdited, so no later click advances until the flag is set again.
                if (activity.amount <= BigDecimal.ZERO) {
                    activity.binding.amountError.text = activity.getString(R.string.gift_amount_empty_error)
                    activity.binding.amountError.visibility = View.VISIBLE
                    activity.isAmountEdited = false
                } else {
                    // An amount below the minimum for the source currency shows the low-amount
                    // error. The minimum shown in the message is looked up for defaultCurrency and
                    // formatted at that currency's precision.
                    if (!(giftConfig.getMinAmount(currency2.currencyType) <= activity.amount)) {
                        val scale = defaultCurrency.precision

                        activity.binding.amountError.text = String.format(
                            activity.getString(R.string.gift_amount_low_error),
                            NumberFormatter.formatCurrency(giftConfig.getMinAmount(defaultCurrency.currencyType), 0, scale, true, true, defaultCurrency)
                        )
                        activity.binding.amountError.visibility = View.VISIBLE
                        activity.isAmountEdited = false
                    } else
                        if (activity.isAmountEdited) {
                            // Without step data the click returns before anything is stored.
                            val values = activity.stepData?.values ?: return
                            values["giftCurrency"] = currency2.currencyType
                            values["giftAmount"] = activity.amount
                            activity.goToNextStepOrFinish(activity.stepData)
                            // The event is sent only when both the analytics holder and the
                            // Mixpanel tracker exist, and the amount is sent as its toString form,
                            // for example "1.50". A JSONException is printed and not rethrown.
                            val manager = AnalyticsHolder.instance
                            if (manager != null) {
                                val tracker = manager.tracker as MixpanelTracker?
                                if (tracker != null) {
                                    val currencyCode = CurrencyUtils.toUpperCaseDefault(currency2.currencyType)
                                    val amount = activity.amount
                                    try {
                                        val obj = JSONObject()
                                        obj.put("platform", "Android")
                                        obj.put("currency", currencyCode)
                                        obj.put("amount", amount.toString())
                                        tracker.mixpanelAPI.track("send_gift_amount_entered", obj)
                                    } catch (e: JSONException) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                }
            }
            0 -> {
                activity.finishAsCancelled()
            }
            2 -> {
                val defaultCurrency = activity.defaultCurrency ?: return
                val currency2 = activity.sourceCurrency ?: return

                // Toggles the entered amount between the source currency and the selected one
                if (defaultCurrency == currency2) {
                    // While the source currency is shown, switches to the user's selected currency
                    // and converts the amount into it; if the config or that currency is missing,
                    // nothing changes.
                    val selectedCurrency = ServiceLocator.instance().dynamicConfig?.getCurrency(ServiceLocator.instance().selectedCurrency) ?: return

                    val scale = selectedCurrency.precision
                    val otherValue = NumberFormatter.convertValue(defaultCurrency.currencyType, selectedCurrency.currencyType, activity.amount)

                    val formatCurrency = NumberFormatter.formatCurrency(otherValue, 0, scale, false, false, selectedCurrency)
                    activity.defaultCurrency = selectedCurrency


                    activity.binding.amountInput.setText(formatCurrency)
                    // Puts the cursor at the end of the newly set text.
                    activity.binding.amountInput.setSelection(formatCurrency.length)


                } else {
                    // Switching back only reformats the current amount at the source currency's
                    // precision, without conversion.
                    val scale = currency2.precision
                    val formatted = NumberFormatter.formatCurrency(activity.amount, 0, scale, false, false, currency2)
                    activity.defaultCurrency = currency2

                    activity.binding.amountInput.setText(formatted)
                    activity.binding.amountInput.setSelection(formatted.length)
                }
            }
            3 -> {
                val currency2 = activity.sourceCurrency ?: return
                try {
                    val currencyType = currency2.currencyType
                    // The exchange type pairs the gift currency with the preferred quote; any
                    // exception is printed and the click is otherwise ignored.
                    val defaultCrypto = ServiceLocator.instance().getPreferredQuote()
                    val exchangeType = DynamicConfig.getExchangeType(currencyType, defaultCrypto)
                    OpenSpotExchangeAction(exchangeType).trigger(activity, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Kind 5 and any other unlisted kind replace the activity's intent with one for
                // the currency picker that carries the source currency code, which may be null.
                activity.intent = Intent(activity, SendGiftCurrencyActivity::class.java)
                activity.intent.putExtra("currency", activity.sourceCurrency?.currencyType)

                activity.currencyPickerLauncher.launch(activity.intent)
            }
        }
    }

}
