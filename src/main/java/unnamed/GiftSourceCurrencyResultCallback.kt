package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.views.gifts.send.SendGiftAmountActivity

/**
 * Result of the gift amount screen's currency picker: a picked currency (the "currency" extra) that differs from the
 * current source becomes the source, the display currency is reset and the typed amount cleared.
 */
class GiftSourceCurrencyResultCallback(private val activity: SendGiftAmountActivity) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK (-1) results are handled.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        var selectedSourceCurrency: CurrencyConfig? = null
        val currencyString = data.getStringExtra("currency")
        if (currencyString != null) {
            selectedSourceCurrency = ServiceLocator.getInstance().dynamicConfig.getCurrency(currencyString)
        }
        // A missing or unknown currency leaves the selection null. If that differs from the
        // current source, the source is reset and the amount cleared.
        if (activity.sourceCurrency != selectedSourceCurrency) {
            activity.defaultCurrency = CommonUtils2.selectCurrency(ServiceLocator.getInstance().dynamicConfig)
            activity.setSourceCurrency(selectedSourceCurrency)
            activity.binding.amountInput.setText("")
        }
    }
}
