package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.View
import co.belrabex.hypersnapsdk.activities.HVDocsActivity
import co.belrabex.hypersnapsdk.utils.Utils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.firebase.FirebaseCommonRegistrar
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.models.UserGSTIN
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.UpdateUserInterestsAction
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo
import com.taldaria.wazirx.models.gifts.GiftConfig
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment
import com.taldaria.wazirx.views.wallet.crypto.deposit.DepositActivity
import unnamed.DepositBonusInfo
import unnamed.DepositBonusStatus
import io.sentry.android.core.SentryAndroidOptions
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

// Callback shared by several call sites; `mode` selects the behaviour.
class MultiplexCallback : ResponseHandler<Any?>, ResultCallback, Utils.FileOperationCallback {
    /**
     * Every override casts owner and payload to the types its branch expects, so a callback built
     * with the wrong pair for its mode throws ClassCastException when it first runs.
     */
    val mode: Int
    val owner: Any?
    val payload: Any?

    constructor(mode: Int, owner: Any?, payload: Any?) {
        this.mode = mode
        this.owner = owner
        this.payload = payload
    }

    override fun handleResponse(item: Any?) {
        when (this.mode) {
            // JSON that does not parse to a map is reported as ApiError code -2. In that case the
            // stored GSTIN is left untouched.
            0 -> {
                val userService = owner as UserService
                val callback = payload as GstinCallback
                val json = item as String

                val map = JsonUtils2.fromJsonMap(json)
                map?.let {
                    userService.gstin = UserGSTIN.init(it)
                    callback.onGstinLoaded(userService.gstin)
                } ?: run {
                    val error = ApiError()
                    error.code = -2
                    error.message = "An invalid response was received"
                    callback.onError(error)
                }
                return
            }
            1 -> {
                val userService = owner as UserService
                val function = payload as Function2<*, *, *>

                // The interest update is triggered before the refresh starts.
                UpdateUserInterestsAction().trigger(ServiceLocator.appContext(), null)

                userService.refresh(true, CallbackGroup(15), function)
                return
            }
            15 -> {
                val withdrawalFlow = owner as WithdrawalFlow
                val listener = payload as CompletionListener

                // A null item is stored as it is, and the listener is always notified.
                withdrawalFlow.depositBonusInfo = item as DepositBonusInfo?
                listener.completed()
                return
            }
            16 -> {
                val withdrawalFlow = owner as WithdrawalFlow
                val listener = payload as CompletionListener
                withdrawalFlow.depositBonusStatus = item as DepositBonusStatus?
                listener.completed()
                return
            }
            else -> {
                val giftService = owner as GiftService
                val callback = payload as GiftConfigCallback
                val json = item as String?

                var giftConfig: GiftConfig? = null

                // A null response is passed to init as null. If init returns null, error -2 is
                // reported and the stored config is kept.
                giftConfig = GiftConfig.init(if (json != null) JsonUtils2.fromJsonMap(json) else null)

                giftConfig?.let {
                    giftService.giftConfig = it
                    callback.onGiftConfigLoaded(it)
                } ?: run {
                    val error = ApiError()
                    error.code = -2
                    error.message = "An invalid response was received"
                    callback.onError(error.toPopupState())
                }

                return
            }
        }
    }

    override fun onSaved(file: File) {
        val hvDocsActivity = owner as HVDocsActivity
        val uri = payload as Uri
        HVDocsActivity.o1(hvDocsActivity, uri, file)
    }

    override fun onResult(item: Any?) {
        when (this.mode) {
            14 -> {
                val depositActivity = owner as DepositActivity
                val disabledMessageInfo = payload as BlockchainNetwork.DisabledMessageInfo

                // The activity is finished before the action is triggered with it.
                depositActivity.finish()
                disabledMessageInfo.action.trigger(depositActivity, null, null)
                return
            }
            17 -> {
                val emptyStateView = owner as EmptyStateView
                val button1Action = payload as BaseAction
                // The view is hidden before the action runs.
                emptyStateView.visibility = View.GONE
                button1Action.trigger(emptyStateView.context, null)
                return
            }
            18 -> {
                val emptyStateView = owner as EmptyStateView
                val button2Action = payload as Function0<*>
                emptyStateView.visibility = View.GONE
                button2Action.invoke()
                return
            }
            else -> {
                val fragment = owner as FuturesTradeFragment
                val exchangeInfo = payload as FuturesExchangeInfo
                // Nothing opens when the fragment has no context.
                fragment.context?.let {
                    FuturesInfoLauncher.open(it, exchangeInfo)
                }
            }
        }
    }

}
