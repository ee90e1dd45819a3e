package unnamed

import com.taldaria.wazirx.models.VerificationStage
import com.taldaria.wazirx.models.dashboard.item.DashboardItemValidations.SessionState
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * The display rules of one action card, as ActionCardResponse reads them from the card's
 * "validations" map (or its top-level keys). A rule left unset never rejects the card; a
 * maxDisplayCount of 0 means no limit.
 */
class ActionCardCallback : Serializable {
    var maxDisplayCount: Int = 0
    var minAndroidAppVersion: String? = null
    var maxAndroidAppVersion: String? = null
    var validFrom: Date? = null
    var validTill: Date? = null
    var sessionState: SessionState? = null
    val kycStatus: MutableList<VerificationStage.KycState> = ArrayList()
    val country: MutableList<String> = ArrayList()
    var minPortfolio: BigDecimal? = null
    var minPortfolioCurrency: String? = null
    var isCreditor: Boolean? = null
}
