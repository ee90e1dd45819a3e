/*
 * Routes clicks for many unrelated screens through one listener. The constructor's actionId picks
 * a branch of the when block, and target is cast to the type that branch expects, so each pairing
 * of target and id must match or the cast throws ClassCastException. Many branches just finish an
 * activity, dismiss a dialog or trigger an action object. Branches 17 to 19 rewrite a selection
 * flag across an activity's list and enable its next button, while others build a request, an
 * intent, an alert or a date picker. Any id not listed falls to the delisted-tokens popup branch.
 */
package unnamed

import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.LinearLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DocumentProperties
import com.taldaria.wazirx.models.action.AuthenticationAction
import com.taldaria.wazirx.models.action.OpenApiKeyManagerAction
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycSubType.CountryKycSubTypeActivity
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity
import com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view.VerifyThirdpartyUserActivity
import com.taldaria.wazirx.views.settings.AccountSettingsActivity
import com.taldaria.wazirx.views.settings.AppLockOptionsActivity
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.CryptoCategoriesActivity
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.view.CryptoCategoryHeaderView
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationDestinationActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationDialogFragment
import zendesk.ui.android.conversation.bottomsheet.BottomSheetView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Both the object to act on and the branch number are fixed at construction, so the same instance
 * always runs the same branch.
 */
class ActionClickListener3(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * The clicked view v is read only by branches 12, 14 and 28: it is passed to the bottom sheet,
     * checked for focus, and used for the picker's context.
     */
    override fun onClick(v: View) {

        val target = target
        when (actionId) {
            0 -> {
                val activity = target as WebViewActivity
                // Goes through the activity's back handling instead of calling finish, so any
                // overridden back behaviour still runs.
                activity.onBackPressed()
            }
            1 -> {
                val activity = target as AccountSettingsActivity
                activity.finish()
            }
            2 -> {
                val holder = target as SessionHolder
                val listener = holder.sessionsView
                // Nothing happens when the holder has no sessions view; when it has one, that view
                // must be an ActiveSessionsActivity or the cast throws.
                if (listener != null) {
                    val activity = listener as ActiveSessionsActivity
                    OpenApiKeyManagerAction().trigger(activity, null)
                }
            }
            3 -> {
                val binder = target as ActiveSessionsBinder
                val sessionsView = binder.sessionsView
                if (sessionsView != null) {
                    (binder.item as SessionItem).session
                    val activity = sessionsView as ActiveSessionsActivity
                    // Ask for confirmation before logging out from all devices
                    val themeId = ServiceLocator.getInstance().alertThemeId
                    val builder = AlertBuilder(activity, themeId)
                    val params = builder.params as AlertParams
                    params.title = activity.getString(R.string.are_you_sure_title)
                    params.message = activity.getString(R.string.logout_from_all_device_msg)
                    params.layoutMode = 1
                    params.textColor = ThemeUtils.resolveColor(activity, R.attr.main_text_primary)
                    params.backgroundColor = ThemeUtils.resolveColor(activity, R.attr.main_bg_primary)
                    // The dimension is read as float pixels and truncated to Int for the margin.
                    params.outerMargin =
                        activity.resources.getDimension(R.dimen.alert_outer_margin).toInt()
                    val logoutLabel = TextFormatter.toButtonLabel(activity.getString(R.string.logout))
                    val logoutTextColor = ThemeUtils.resolveColor(activity, R.attr.danger_text_onPrimary)
                    val logoutBackgroundColor = ThemeUtils.resolveColor(activity, R.attr.danger_bg_primary)
                    // The logout button uses the danger colours and an ActivityAlertListener bound
                    // to the activity with id 0, so the confirmed logout runs from that listener,
                    // not from this branch.
                    builder.addButton(
                        logoutLabel, logoutTextColor, logoutBackgroundColor,
                        AlertButtonType.NEGATIVE, AlertButtonLayout.JUSTIFIED,
                        ActivityAlertListener(activity, 0)
                    )
                    // Cancel gets the neutral text and tertiary background colours and its own
                    // listener.
                    builder.addButton(
                        activity.getString(R.string.cancel),
                        ThemeUtils.resolveColor(activity, R.attr.main_text_primary),
                        ThemeUtils.resolveColor(activity, R.attr.main_bg_tertiary),
                        AlertButtonType.DEFAULT, AlertButtonLayout.JUSTIFIED,
                        AlertActionListener(0)
                    )
                    // Nothing is logged out until the user presses the logout button in this
                    // dialog.
                    builder.create().show()
                }
            }
            4 -> {
                val activity = target as ActiveSessionsActivity
                activity.finish()
            }
            5 -> {
                val activity = target as AddressVerificationDestinationActivity
                activity.finish()
            }
            6 -> {
                val activity = target as NotificationDialogView
                // The action runs first with the view's context, and then the dismiss listener is
                // notified; either step is skipped when its field is null.
                activity.action?.trigger(activity.context, null)
                activity.dismissListener?.notifyDismissed()
            }
            7 -> {
                val activity = target as AppLockOptionsActivity
                activity.finish()
            }
            8 -> {
                val view = target as KycAttachmentView
                val listener = view.listener
                if (listener != null) {
                    // index is this attachment's row inside the files container. With 2 rows,
                    // index 2 is skipped and index 1 goes on, so removeAt is never called for a
                    // row that is gone.
                    val index = view.index
                    // Only remove the file while its row is still shown
                    if ((listener.binding.filesContainer as LinearLayout).childCount > index) {
                        val documentsHost = listener.documentsHost
                        if (documentsHost != null) {
                            // position picks the document in the host. The file is removed from
                            // that document's list, and then the document and the views are
                            // refreshed in that order, so the screen shows the shorter list.
                            val position = listener.position
                            (documentsHost.documents[position] as DocumentProperties).filesList.removeAt(index)
                            documentsHost.refreshDocument(position)
                            documentsHost.refreshViews()
                        }
                    }
                }
            }
            9 -> {
                val view = target as BalloonWindow
                // The balloon closes only when its builder enabled dismiss-on-click; otherwise
                // this click does nothing.
                if (view.builder.dismissOnClick) {
                    view.dismiss()
                }
            }
            10 -> {
                val text = target as String
                // Throws on purpose with the target string as the message. Nothing in onClick
                // catches it, so it leaves the click handler.
                throw RuntimeException(text)
            }
            11 -> {
                val activity = target as BaseActivity
                // A POST request built with a null argument. Success goes to CaseDispatcher case
                // 15, and the same ErrorCallback is given both inside the response wrapper and as
                // the error handler.
                val request: ApiRequest = DefaultApiRequest(null)
                request.setMethod(HttpMethod.POST)
                request.url = "https://x.exchange.example/api/v2/members/upgrade_kyc"
                val onSuccess = CaseDispatcher(activity, 15)
                val onError = ErrorCallback(activity, 0)
                request.execute(
                    responseHandler = ResponseLambda(request, onError, onSuccess, 29),
                    errorHandler = onError
                )
            }
            12 -> {
                val view = target as BottomSheetView
                BottomSheetView.f(view, v)
            }
            13 -> {
                val view = target as BulletinDialog
                val listener = view.listener
                // The listener's back action runs before the main action, and each is skipped when
                // null.
                listener?.backButtonClick()
                view.mainAction?.trigger(view.context, null)
            }
            14 -> {
                val view = target as ClearableEditView
                // Does nothing when the view has no edit text.
                view.editText?.let {
                    val text: Editable? = it.text
                    // Focus is read from the clicked view v, not from the edit text. If v has
                    // focus, focus moves to the edit text before the text is cleared.
                    val hasFocus = v.hasFocus()
                    if (hasFocus) {
                        view.editText!!.requestFocus()
                    }
                    text?.clear()
                    // reset is called after clearing, even when the text was null.
                    view.reset()
                }
            }
            15 -> {
                val template = target as AutoTopUpView
                val listener = template.listener
                if (listener != null) {
                    // The listener must be an Adapter whose target is the verify activity and
                    // whose payload is a String. The open dialog is dismissed before verification
                    // continues with that payload.
                    val callback = listener as Adapter
                    val activity = callback.target as VerifyThirdpartyUserActivity
                    activity.dialog?.dismiss()
                    activity.continueVerification(callback.payload as String)
                }
            }
            16 -> {
                val view = target as ConfirmationDialogFragment
                view.dismiss()
            }
            17 -> {
                val holder = target as CountryViewHolder
                // Adapter position 0 is ignored, and position n maps to list index n - 1, so
                // position 3 selects countries[2].
                if (holder.adapterPosition != 0) {
                    val index = holder.adapterPosition - 1
                    val activity = holder.owner.activity as CountryActivity?
                    activity?.let {
                        activity.binding.nextButtonContainer.visibility = View.VISIBLE
                        // Exactly one country ends up flagged, the one at index, and all others
                        // are cleared. If index is past the end of the list, none is flagged.
                        activity.countries.forEachIndexed { i, country ->
                            country.flagged = i == index
                        }
                        // The adapter gets the same list back and a full refresh, because any
                        // row's flag may have changed.
                        activity.adapter?.let { adapter ->
                            adapter.items = activity.countries
                            adapter.notifyDataSetChanged()
                        }
                        // Setting alpha to 1 and enabling the button together make the next button
                        // usable once a choice exists.
                        activity.binding.nextButton.alpha = 1f
                        activity.binding.nextButton.isEnabled = true
                    }
                }
            }
            18 -> {
                val holder = target as KycSubTypeViewHolder
                if (holder.adapterPosition != 0) {
                    // Uses the same offset as branch 17, so adapter position 2 enables only
                    // kycSubTypes[1] and clears the rest.
                    val index = holder.adapterPosition - 1
                    holder.owner.activity?.let {
                        val activity = it as CountryKycSubTypeActivity?
                        activity?.let {
                            activity.kycSubTypes.forEachIndexed { i, flaggedStrings ->
                                flaggedStrings.enabled = i == index
                            }
                            activity.adapter?.let { adapter ->
                                adapter.items = activity.kycSubTypes
                                adapter.notifyDataSetChanged()
                            }
                            // The next button becomes opaque and enabled after any valid row is
                            // picked.
                            activity.binding.nextButton.alpha = 1f
                            activity.binding.nextButton.isEnabled = true
                        }
                    }
                }
            }
            19 -> {
                val holder = target as KycTypeViewHolder
                if (holder.adapterPosition != 0) {
                    // Same single-choice rule: only kycTypes[index] stays checked, and its adapter
                    // is given the list again and fully refreshed.
                    val index = holder.adapterPosition - 1
                    holder.owner.activity?.let {
                        val activity = it as CountryKycTypeActivity?
                        activity?.let {
                            activity.kycTypes.forEachIndexed { i, kycTypeItem ->
                                kycTypeItem.isChecked = i == index
                            }
                            activity.countryAdapter?.let { adapter ->
                                adapter.items = activity.kycTypes
                                adapter.notifyDataSetChanged()
                            }
                            activity.binding.nextButton.alpha = 1f
                            activity.binding.nextButton.isEnabled = true
                        }
                    }
                }
            }
            20 -> {
                val activity = target as CryptoCategoriesActivity
                activity.finish()
            }
            21 -> {
                val view = target as CryptoCategoryHeaderView
                view.listener?.let {
                    // The listener must be a HeaderCallback whose target is the futures market
                    // list fragment. Nothing is launched when the fragment has no context.
                    val listener = it as HeaderCallback
                    val fragment = listener.target as FuturesMarketListFragment
                    val context = fragment.getContext()
                    context?.let {
                        val intent =
                            Intent(context, CryptoCategoriesActivity::class.java)
                        // The category ids are copied into an ArrayList because
                        // putIntegerArrayListExtra takes an ArrayList of Integer.
                        intent.putIntegerArrayListExtra(
                            "extra_category_ids",
                            ArrayList(fragment.filteredCategories.map { it.id }))
                        // The selected id is added only when a category is selected, so the
                        // receiving screen must handle a missing extra.
                        fragment.selectedCategory?.let {
                            intent.putExtra(
                                "extra_selected_category_id",
                                it.id
                            )
                        }
                        intent.putExtra(
                            "extra_bucket_key",
                            fragment.getLowerCategoryCode()
                        )
                        // Started through the fragment's launcher, not startActivity.
                        fragment.activityLauncher.launch(intent)
                    }
                }
            }
            22 -> {
                val view = target as SelectionHolder
                // The selection listener is a static member shared by every SelectionHolder; the
                // clicked holder is passed to identify the item.
                SelectionHolder.selectionListener.onItemSelected(view)
            }
            23 -> {
                val view = target as CustomDialogView
                // Only the secondary action is triggered, and nothing is dismissed here.
                val action2 = view.params.secondaryAction
                action2?.trigger(view.context, null)
            }
            24 -> {
                val button = target as ShowPopupAction.PopupButton
                button.clicked()
            }
            25 -> {
                val activity = target as CustomerSupportActivity
                activity.finish()
            }
            26 -> {
                val view = target as AuthenticationHolder
                // Builds a new AuthenticationAction with true on each click and triggers it with
                // the item view's context.
                val action = AuthenticationAction(true)
                action.trigger(view.itemView.context, null)
            }
            27 -> {
                val viewHolder = target as FavoriteMarketsViewHolder

                // Sends a local broadcast with action HomeActivity_Exchange and tab key 0, which
                // reaches only receivers registered for that action.
                val intent = Intent("HomeActivity_Exchange")
                intent.putExtra("Exchange_Tab_Key", 0)
                StringUtils2.sendLocalBroadcast(intent)

                // Analytics is optional: with no holder instance or no tracker, only the broadcast
                // happens.
                val analyticsHolder = AnalyticsHolder.instance
                if (analyticsHolder != null) {
                    val tracker = analyticsHolder.tracker as AnalyticsTracker?
                    tracker?.trackTopMarketsViewAll(
                        viewHolder.itemView.context.getString(
                            R.string.market_sort_favorites
                        )
                    )
                }

            }
            28 -> {
                val view = target as DateTimeFieldView
                // Returns early without showing a picker when the field, its properties or its
                // date options are null.
                val options: DateTimeFieldProperties = view.field?.properties?.dateOptions
                    ?: return
                try {
                    var parsedDate: Date? = null
                    val date: String? = view.text
                    if (date != null) {
                        try {
                            // The text must be in dd/MM/yyyy form; anything else leaves parsedDate
                            // null.
                            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                            parsedDate = formatter.parse(date)
                        } catch (ex: Exception) {
                            // unparsable text falls back to the current date
                        }
                    }

                    // The picker opens on the current time when there is no text or the text
                    // failed to parse.
                    val dateToShow: Date? =
                        if (date == null || parsedDate == null) Date() else parsedDate
                    // Configured from the field's date options, and given a delegate bound to this
                    // view with tag 16.
                    val picker = DateTimePickerView(
                        v.context, dateToShow,
                        options.showDate, options.showTime, options.allowFutureDate, options.format,
                        TaggedDelegate3(view, 16)
                    )

                    val dialog = picker.datePickerDialog
                    // The dialog is shown only for date selection. When future dates are not
                    // allowed, the latest selectable date is capped at the current time before
                    // showing.
                    if (dialog != null && picker.isDateSelection) {
                        if (!picker.allowFutureDateSelection) {
                            val dialogPicker = dialog.datePicker
                            dialogPicker?.maxDate = System.currentTimeMillis()
                        }
                        val dialog = picker.datePickerDialog
                        dialog?.show()
                    }
                } catch (ex: ParseException) {
                    ex.printStackTrace()
                }
            }
            else -> {
                // Every id not matched above, including negative ones, lands here, so the target
                // must then be a DelistedTokensPopup.
                val view = target as DelistedTokensPopup
                // closeClicked is a function value and is called with no arguments.
                view.closeClicked.invoke()
            }
        }
    }
}
