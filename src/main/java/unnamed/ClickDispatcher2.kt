/*
 * Routes clicks from many unrelated screens through one View.OnClickListener, picking the behavior
 * from the integer kind and casting target to the type that kind expects. Both values are fixed at
 * construction, so the creator must pair them correctly; a mismatched pair throws
 * ClassCastException only when the view is clicked. Most kinds finish an activity, forward to a
 * listener or callback, or start an activity. Kinds 4 and 6 rewrite the player's track-selection
 * parameters, and any kind outside 0 to 28 falls through to the password-reset branch, which
 * checks the form and then posts a JSON request.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText

import androidx.appcompat.widget.AppCompatSpinner

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.ShareScreenshotHandler
import com.taldaria.wazirx.models.action.VerifyPendingDepositAction
import com.taldaria.wazirx.models.customerSupport.SupportItem
import com.taldaria.wazirx.models.settings.item.SettingsItemBase
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean
import com.taldaria.wazirx.models.settings.item.SettingsItemGiftCard
import com.taldaria.wazirx.views.exchange.futures.myActivity.marketFilter.FuturesMarketFilterActivity
import com.taldaria.wazirx.views.gifts.receive.ReceivedGiftsActivity
import com.taldaria.wazirx.views.gifts.send.SendGiftCurrencyActivity
import com.taldaria.wazirx.views.gifts.sent.SentGiftsActivity
import com.taldaria.wazirx.views.login.update_password.UpdatePasswordActivity
import com.taldaria.wazirx.views.settings.PdfViewerActivity
import com.taldaria.wazirx.views.settings.PreferredQuoteSettingsActivity
import com.taldaria.wazirx.views.settings.SecuritySettingsActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import com.taldaria.wazirx.views.settings.activeDevices.sessionDetail.SessionDetailElementView
import com.taldaria.wazirx.views.travel_rule.SelectPendingDepositsActivity

class ClickDispatcher2 : View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 have their own branches and every other value
     * runs the password-reset branch.
     */
    val kind: Int
    /**
     * Object the chosen branch acts on; its runtime type must match the type the branch for kind
     * casts it to.
     */
    val target: Any

    /**
     * The adapter argument is not stored; this constructor always sets kind 24, so a click opens
     * the support item held by holder.
     */
    constructor(adapter: SupportAdapter, holder: SupportHolder) {
        kind = 24
        target = holder
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // With no listener there is no screen to launch from, so the click is ignored.
                val act = (target as FuturesPastOrdersAdapter).listener ?: return
                val intent = Intent(act.requireContext(), FuturesMarketFilterActivity::class.java)
                val exchangeType =
                    (act.presenter as FuturesPastOrdersPresenter?)?.exchangeInfo?.exchange
                // The exchange extra is added only when presenter, exchange info and exchange are
                // all non-null; otherwise the filter screen starts without it.
                if (exchangeType != null) {
                    intent.putExtra("extra_exchange_type", exchangeType)
                }
                // Launching through the listener's activityLauncher sends the filter screen's
                // result back to that listener rather than to this dispatcher.
                act.activityLauncher.launch(intent)
            }
            1 -> {
                ((target as HeaderViewHolder).binding.spinner as AppCompatSpinner).performClick()
            }
            2 -> {
                (target as PdfViewerActivity).finish()
            }
            3 -> {
                (target as PlaybackController).run {
                    onToggle(!toggled)
                }
            }
            4 -> {
                with(target as TrackSelectionAdapter) {
                    // The null check must come first, because the non-null cast in the second
                    // operand would throw on a null player. Without a player or the command, the
                    // click does nothing and the settings window stays open.
                    if (controller.player == null || !(controller.player as ExoPlayer).isCommandAvailable(29)) {
                        return@with
                    }

                    val parameters = (controller.player as ExoPlayer).getTrackSelectionParameters()
                    val player = controller.player
                    val builder = TrackSelectorParametersBuilder(parameters as TrackSelectorParameters)
                    // Dropping overrides for type 1 and re-enabling that type leaves those tracks
                    // to automatic selection, which is why slot 1 of the settings subtexts is
                    // relabelled with the auto string.
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    (player as ExoPlayer).setTrackSelectionParameters(builder.build())
                    controller.settingsAdapter.subTexts[1] =
                        controller.resources.getString(R.string.exo_track_selection_auto)
                    controller.settingsWindow.dismiss()
                }
            }
            5 -> {
                with(target as SettingViewHolder) {
                    val renderer = controller.anchorView
                    // Rows map by adapter position: row 0 opens the playback speed list and row 1
                    // the audio track list, both anchored to the same view; any other row just
                    // closes the window.
                    when (bindingAdapterPosition) {
                        0 -> {
                            controller.displaySettingsWindow(controller.playbackSpeedAdapter, renderer)
                        }
                        1 -> {
                            controller.displaySettingsWindow(controller.audioTrackAdapter, renderer)
                        }
                        else -> {
                            controller.settingsWindow.dismiss()
                        }
                    }
                }
            }
            6 -> {
                with(target as TrackSelectionAdapter) {
                    if (controller.player == null || !(controller.player as ExoPlayer).isCommandAvailable(29)) {
                        return@with
                    }

                    val parameters = (controller.player as ExoPlayer).getTrackSelectionParameters()
                    val player = controller.player
                    val builder = TrackSelectorParametersBuilder(parameters as TrackSelectorParameters)
                    // Same guard as kind 4, but for type 3 it also resets text preferences, roles
                    // and flags, and it leaves the subtext labels unchanged.
                    builder.clearOverridesOfType(3)
                    builder.resetTextPreferences()
                    builder.resetTextRoles()
                    builder.resetTextFlags()
                    (player as ExoPlayer).setTrackSelectionParameters(builder.build())
                    controller.settingsWindow.dismiss()
                }
            }
            7 -> {
                with(target as PlayerControlsAnimator) {
                    // Hide callbacks are reset on every click, even when the view id matches
                    // neither overflow button and no animation starts.
                    resetHideCallbacks()
                    when (v.id) {
                        R.id.exo_overflow_show -> overflowShowAnimator.start()
                        R.id.exo_overflow_hide -> overflowHideAnimator.start()
                    }
                }
            }
            8 -> {
                (target as PreferredQuoteSettingsActivity).finish()
            }
            9 -> {
                (target as PromoPopView).let {
                    // The popup hides whether or not the promo item has an action to trigger.
                    it.mPromoItem.getAction()?.trigger(it.context, null)
                    it.visibility = View.GONE
                }
            }
            10 -> {
                (target as ReceivedGiftsActivity).finish()
            }
            11 -> {
                (target as SecuritySettingsActivity).finish()
            }
            12 -> {
                val holder = target as DepositViewHolder
                // Nothing happens when the holder has no deposit; otherwise the listener, cast to
                // the selection activity, is the context for verifying by reference id.
                holder.deposit?.let {
                    VerifyPendingDepositAction(it.referenceId)
                        .trigger(holder.listener as SelectPendingDepositsActivity, null)
                }
            }
            13 -> {
                val activity = target as SendGiftCurrencyActivity
                // Setting RESULT_CANCELED before finishing gives the launching screen a cancelled
                // result.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            14 -> {
                val holder = target as SenderDetailsPopup
                // With no listener the popup stays open; otherwise the wrapped dialog is
                // dismissed.
                holder.listener?.let {
                    ((it as ConsumerWrapper).dialog as AppDialog).dismiss()
                }
            }
            15 -> {
                (target as SentGiftsActivity).finish()
            }
            16 -> {
                val view = target as SessionDetailElementView
                view.listener?.let {
                    (it as SessionDetailClickHandler).onElementClicked(view)
                }
            }
            17 -> {
                val settingsItem = target as SettingsItemBase
                // The action runs only when supported, but the listener is notified in both cases,
                // so a click always reaches itemClicked when a listener is set.
                if (settingsItem.isActionSupported) {
                    settingsItem.action.trigger(v.context, null, null)
                }
                settingsItem.listener?.itemClicked()
            }
            18 -> {
                val settingsItem = target as SettingsItemBoolean
                settingsItem.listener?.itemClicked()
            }
            19 -> {
                val settingsItem = target as SettingsItemGiftCard
                settingsItem.listener?.itemClicked()
            }
            20 -> {
                (target as SettingsActivity).finish()
            }
            21 -> {
                ShareScreenshotHandler.onSkipButtonClick(target as ShareScreenshotHandler, v)
            }
            22 -> {
                val viewHolder = target as WalletViewHolder
                viewHolder.callback?.onConfirm()
            }
            23 -> {
                val viewHolder = target as WalletViewHolder
                viewHolder.callback?.onCancel()
            }
            24 -> {
                // A null listener ends the click. SECTION items open the support section by id and
                // title, ARTICLE items open their URL inside the app, and an ARTICLE without
                // articleUrl does nothing.
                val binding = ((target as SupportHolder).listener ?: return) as SupportItemClick
                val act = binding.activity
                when (binding.item.type) {
                    SupportItem.SupportCategoryType.SECTION -> {
                        OpenCustomerSupportAction(
                            binding.item.id,
                            binding.item.title
                        ).trigger(act, null)
                    }
                    SupportItem.SupportCategoryType.ARTICLE -> {
                        binding.item.articleUrl?.let {
                            OpenLinkAction(
                                it,
                                OpenLinkAction.OpenLinkTarget.IN_APP,
                                binding.item.title
                            ).trigger(act, null)
                        }
                    }
                }
            }
            25 -> {
                val holder = target as SwapStatusPopupView
                holder.closeClicked.invoke()
            }
            26 -> {
                val holder = target as InfoTipViews
                (holder.input as EditText).requestFocus()
            }
            27 -> {
                // Mirrors kind 0 for RecyclerHost, whose presenter is read as a
                // FuturesExchangeViewModel to get the exchange extra.
                val act = (target as RecyclerHost).listener ?: return
                val intent = Intent(act.requireContext(), FuturesMarketFilterActivity::class.java)
                val exchangeType =
                    (act.presenter as FuturesExchangeViewModel?)?.exchangeInfo?.exchange
                if (exchangeType != null) {
                    intent.putExtra("extra_exchange_type", exchangeType)
                }
                act.activityLauncher.launch(intent)
            }
            28 -> {
                // As in kind 1, the click is forwarded to the spinner so its dropdown opens.
                val holder = target as FilterHolder
                (holder.binding.spinner as AppCompatSpinner).performClick()
            }
            else -> {
                // Fallback for every kind not listed above, so target must be an
                // UpdatePasswordActivity.
                val act = (target as UpdatePasswordActivity)
                with(act.getBinding()) {
                    // Both fields are validated before either result is checked, so the second
                    // field's validate still runs when the first fails.
                    val w1 = passwordField.validate()
                    val w2 = confirmPasswordField.validate()
                    // A null or invalid result on either field stops the submission without a
                    // separate message here.
                    if (w1 == null || !w1.isValid) {
                        return@with
                    }
                    if (w2 == null || !w2.isValid) {
                        return@with
                    }
                    // Texts are compared with equals; for example abc1 against abc2 shows the
                    // mismatch error and nothing is sent.
                    if (passwordField.text != confirmPasswordField.text) {
                        act.showValidationError(act.getString(R.string.field_reset_password_mismatch))
                        return@with
                    }
                    // A missing reset request, code or password text ends the click silently, so
                    // the request is sent only when all three exist.
                    val resetPasswordRequest = act.resetPasswordRequest ?: return@with
                    val code = resetPasswordRequest.code ?: return@with
                    val password = passwordField.text ?: return@with

                    // The request is a POST whose JSON body carries the reset code and the new
                    // password.
                    val request: NetworkRequest = JsonRequest(null)
                    request.setMethod(HttpMethod.POST)
                    request.url = "https://x.exchange.example/auth/api/v2.0/login/reset-password/initiate"
                    val responseCallback = ActionDispatchLambda(act, 6)
                    val errorCallback = MultiActionCallback(act, 20)
                    val headers = hashMapOf("Content-Type" to "application/json")
                    // LinkedHashMap keeps insertion order, code first and password second.
                    val body = LinkedHashMap<String, String>()
                    body["code"] = code
                    body["password"] = password
                    val json = JsonHelper.toJson(body)
                    // A null JSON result sends an empty body; errorCallback is given both to
                    // ResponseHandler and as onError.
                    request.send(
                        headers = headers,
                        body = json ?: "",
                        onResponse = ResponseHandler(request, errorCallback, responseCallback, 25),
                        onError = errorCallback
                    )
                }
            }
        }
    }
}
