/*
 * Handles clicks on the adjust-margin view's controls; each instance keeps one action code and
 * picks its behavior from it. Some actions open dialogs and others forward to AdjustMarginView
 * helpers. ACTION_ADJUST_MARGIN checks the entered amount against the current limits before it
 * sends an add or reduce request for the view's position. Results come back through
 * MarginSuccessCallback and MarginErrorCallback, both bound to the same view. Action codes outside
 * the companion's constants open the reduce-margin info dialog.
 */
package unnamed

import android.content.Context
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesAddMarginResponse
import unnamed.CurrencyFormatter.toUpperCaseDefault
import java.math.BigDecimal
import java.util.LinkedHashMap

class MarginClickListener(@JvmField val marginView: AdjustMarginView, @JvmField val action: Int) : View.OnClickListener {
        override fun onClick(view: View) {
            when (action) {
                ACTION_SHOW_WALLET_INFO -> {
                    // The info view gets a close listener bound to the margin view, whose
                    // infoDialog field is set below.
                    val infoView = AutoTopUpInfoView(marginView.context, AutoTopUpInfoCloseListener(marginView))
                    val dialogBuilder = AppDialogBuilder(marginView.context, ServiceLocator.getInstance().themeResId)
                    val params = dialogBuilder.params
                    params.type = DialogType.ALERT
                    dialogBuilder.setAnchorView(infoView)
                    val themedContext: Context? = marginView.context
                    // The background color comes from the theme's main_bg_surface attribute, and
                    // falls back to 0 when the context is null.
                    params.color = if (themedContext != null) {
                        ThemeUtils.obtainColor(themedContext.theme, ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.main_bg_surface), 0, 0)
                    } else {
                        0
                    }
                    // 16dp corner radius, truncated to whole pixels
                    params.cornerRadius = (16.0f * marginView.context.resources.displayMetrics.density).toInt().toFloat()
                    val dialog = dialogBuilder.build()
                    // The dialog is kept on the view before it is shown, so code outside this
                    // click can reach the open dialog.
                    marginView.infoDialog = dialog
                    dialog.show()
                }
                ACTION_ON_CLOSE -> marginView.onCloseClicked()
                ACTION_SELECT_ADD_MODE -> AdjustMarginView.selectAddMargin(marginView)
                ACTION_SELECT_REDUCE_MODE -> AdjustMarginView.selectReduceMargin(marginView)
                ACTION_ADJUST_MARGIN -> {
                    val mode = marginView.marginMode
                    // With no position loaded the click does nothing, because all validation and
                    // requests need the position.
                    marginView.position?.let { position ->
                        when (mode) {
                            AdjustMarginType.ADD -> {
                                // compareTo is used instead of equals, so a zero at any scale,
                                // such as 0.00, counts as nothing to add; equals would treat 0.00
                                // and 0 as different.
                                if (marginView.addableMargin.compareTo(BigDecimal.ZERO) == 0) {
                                    // The currencyType placeholder takes the position's margin
                                    // currency in uppercase; because of the safe cast below,
                                    // outside a BaseActivity the message is built but never shown.
                                    val message = TextFormatter.replacePlaceholders(
                                        getStringFromApp(R.string.max_addable_margin_is_zero_error),
                                        mapOf("currencyType" to position.exchangeInfo.marginCurrency.uppercase()))
                                    (marginView.context as? BaseActivity)?.showValidationError(message)
                                    return@let
                                }
                                // Accepted amounts lie in (0, walletBalance]. With a balance of
                                // 40, an amount of 40 passes, while 0 or 40.01 is rejected.
                                if (marginView.adjustedMargin <= BigDecimal.ZERO ||
                                    marginView.adjustedMargin > marginView.walletBalance) {
                                    val template = marginView.context.getString(R.string.add_margin_validation_error)
                                    // The maxValue placeholder is filled with whatever the fee
                                    // text view shows at that moment, not with walletBalance
                                    // itself.
                                    TemplateFormatter.formatPair("maxValue",
                                        marginView.binding.feeText.text.toString(), template)
                                        .run {
                                        // The error is shown only when the hosting context
                                        // is a BaseActivity; otherwise the click
                                        // fails silently.
                                        if (marginView.context is BaseActivity) {
                                            (marginView.context as BaseActivity).showValidationError(this)
                                        }
                                    }
                                    return@let
                                }
                                val value = marginView.adjustedMargin
                                // Runs only after both checks pass, just before the request is
                                // built.
                                marginView.applyButtonHighlight()
                                val request: ApiRequest = AddMarginRequest(null)
                                request.method = HttpMethod.POST_FORM_URL_ENCODED
                                request.url = "https://api.exchange.example/wfapi/v1/addMargin"
                                val positionId = marginView.positionId
                                // The second argument is 1 on this add path and 0 on the reduce
                                // path below.
                                val onSuccess = MarginSuccessCallback(marginView, 1)
                                val onError = MarginErrorCallback(marginView, 1)
                                val params = LinkedHashMap<String, Any?>()
                                params["positionId"] = positionId
                                // amount is the BigDecimal adjustedMargin read after validation.
                                params["amount"] = value
                                // The response is parsed into FuturesAddMarginResponse through
                                // JsonModelResponse, which also receives onError and onSuccess.
                                request.execute(
                                    formParams = params,
                                    onResponse = { JsonModelResponse(onError, { FuturesAddMarginResponse.init(it) }, onSuccess).invoke(it) },
                                    onError = onError
                                )
                            }
                            AdjustMarginType.REDUCE -> {
                                // This is the same scale-insensitive zero test as on the add path,
                                // made against the reducible maximum; this message has no
                                // placeholders.
                                if (marginView.maxReducibleMargin.compareTo(BigDecimal.ZERO) == 0) {
                                    val message = getStringFromApp(R.string.max_reduce_margin_is_zero_error)
                                    (marginView.context as? BaseActivity)?.showValidationError(message)
                                    return@let
                                }
                                // Here the upper bound is maxReducibleMargin. With a maximum of
                                // 10, an amount of 10 passes and 10.5 is rejected.
                                if (marginView.adjustedMargin <= BigDecimal.ZERO ||
                                    marginView.adjustedMargin > marginView.maxReducibleMargin) {
                                    val template = marginView.context.getString(R.string.reduce_margin_validation_error)
                                    // As on the add path, the maximum shown comes from the fee
                                    // text's current string.
                                    TemplateFormatter.formatPair("maxValue",
                                        marginView.binding.feeText.text.toString(), template)
                                        .run {
                                            if (marginView.context is BaseActivity) {
                                                (marginView.context as BaseActivity).showValidationError(this)
                                            }
                                        }
                                    return@let
                                }
                                val value = marginView.adjustedMargin
                                marginView.applyButtonHighlight()
                                val request: ApiRequest = ReduceMarginRequest(null)
                                request.method = HttpMethod.POST_FORM_URL_ENCODED
                                request.url = "https://api.exchange.example/wfapi/v1/reduceMargin"
                                val positionId = marginView.positionId
                                val onSuccess = MarginSuccessCallback(marginView, 0)
                                val onError = MarginErrorCallback(marginView, 0)
                                val params = LinkedHashMap<String, Any?>()
                                params["positionId"] = positionId
                                params["amount"] = value
                                // Unlike the add path, the response handler is given the request
                                // itself along with both callbacks.
                                request.execute(
                                    formParams = params,
                                    onResponse = ReduceMarginResponseHandler(request, onError, onSuccess),
                                    onError = onError
                                )
                            }
                        }
                    }
                }
                ACTION_SELECT_MAX_AMOUNT -> AdjustMarginView.onMaxClicked(marginView)
                else -> {
                    // Reached for any action code not listed in the companion. It shows a themed
                    // reduce-margin info dialog with a single Done button that only dismisses it.
                    val dialogBuilder = AppDialogBuilder(marginView.context)
                    val params = dialogBuilder.params
                    params.title = marginView.context.getString(R.string.reduce_margin)
                    params.message = marginView.context.getString(R.string.futures_reduce_margin_info_message)
                    params.color = marginView.context.resolveThemeColor(R.attr.main_bg_primary)
                    params.labelsColor = marginView.context.resolveThemeColor(R.attr.main_text_primary)
                    params.labelsColorSecondary = marginView.context.resolveThemeColor(R.attr.main_text_secondary)
                    // The label is uppercased via toUpperCaseDefault; text and background colors
                    // come from main_text_primary and main_bg_tertiary.
                    dialogBuilder.addButton(marginView.context.getString(R.string.done).toUpperCaseDefault(),
                        marginView.context.resolveThemeColor(R.attr.main_text_primary),
                        marginView.context.resolveThemeColor(R.attr.main_bg_tertiary), AppDialog.DialogButtonStyle.DEFAULT,
                        AppDialog.DialogGravity.JUSTIFIED) { dialog, _ -> dialog.dismiss() }
                    dialogBuilder.build().show()
                }
            }
        }

        /**
         * These codes select the onClick branch. Codes 0 through 5 each have a branch, and any
         * other value shows the reduce-margin info dialog.
         */
        companion object {
            const val ACTION_ON_CLOSE = 2
            const val ACTION_SELECT_ADD_MODE = 3
            const val ACTION_SELECT_REDUCE_MODE = 4
            const val ACTION_SELECT_MAX_AMOUNT = 5
            const val ACTION_ADJUST_MARGIN = 1
            const val ACTION_SHOW_WALLET_INFO = 0
        }
    }
