package unnamed

import android.view.View
import com.taldaria.wazirx.views.broker_order.BrokerExchangeSortView

/** Click handler bound by the sort sheet's view binder; [kind]: 0 "set to default", 1 close. */
class BindingClickListener(@JvmField val target: BrokerExchangeSortView, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) target.defaultBtnClicked() else target.closeBtnClicked()
    }
}
