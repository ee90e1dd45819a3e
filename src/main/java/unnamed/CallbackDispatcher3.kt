/*
 * Routes a one-argument callback to one of 29 numbered branches, or to a fallback for any other
 * code, so one class can stand in for many different lambdas. The code stored in kind is fixed at
 * construction, and each branch casts target and the incoming argument to the types that branch
 * expects; a mismatched pair fails with a cast exception when invoke runs. Most branches push a
 * network or repository result into a presenter's attached screen or a view holder, and return
 * Unit. Kinds 1, 3 and 12 return a Boolean and so can serve as predicates. Eight kinds forward to
 * static helpers and pass back whatever those helpers return.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.AuthMetadata
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.CryptoRates
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.Wallet
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.dashboard.DashboardItems
import com.taldaria.wazirx.models.enums.MarketListSortMode
import com.taldaria.wazirx.models.views.PopupImage
import com.taldaria.wazirx.views.custom.EmptyStateView
import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity
import com.taldaria.wazirx.views.kyc.level1.country.CountryActivity
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity
import com.taldaria.wazirx.views.login.forgot_password.ConfirmPasswordResetActivity
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationFragment
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationPresenter
import com.taldaria.wazirx.views.wallet.details.DetailsActivity
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.confirm.ConfirmFiatWithdrawalActivity
import com.taldaria.wazirx.webservices.models.LoginResponse
import java.io.IOException
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult
import okhttp3.internal.cache.DiskLruCache
import zendesk.conversationkit.android.ConversationKitEventListener
import zendesk.conversationkit.android.internal.ConversationKitEventDispatcher
import zendesk.conversationkit.android.model.MessageAction
import zendesk.core.android.internal.DateKtxKt
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.faye.FayeClientListener
import zendesk.faye.internal.DefaultFayeClient
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenCoordinator
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenViewModel
import zendesk.messaging.android.internal.conversationslistscreen.conversation.ConversationLogEntryMapper
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListLoadMoreViewHolder
import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering
import zendesk.ui.android.common.connectionbanner.ConnectionBannerState
import zendesk.ui.android.common.connectionbanner.ConnectionBannerView
import zendesk.ui.android.common.loadmore.LoadMoreState
import zendesk.ui.android.conversation.header.ConversationHeaderView
import zendesk.ui.android.conversation.optionmenu.OptionMenuType

// Shared callback whose behaviour is selected by [kind]; [target] is the captured receiver.
class CallbackDispatcher3(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * The owner argument is not stored: function becomes target, so the object behaves exactly as
     * if it were built with (function, kind).
     */
    constructor(owner: CallbackOwner, function: Function1<*, *>, kind: Int) : this(function, kind)

    /**
     * Each value of kind picks one branch; any value outside 0..28 lands in the else branch, which
     * treats target as a DiskLruCache.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val controller = target as BuyNSellFormController
            val exchange = arg as MarketExchange?
            controller.form.run {
                // A null exchange leaves the form untouched. Otherwise the exchange is assigned
                // before updateEquivalents runs, so the recalculation sees the new market.
                exchange?.let {
                    this.exchange = it
                    updateEquivalents()
                }
                Unit
            }
        }
        1 -> {
            val owner = target as EntryOwner
            val entry = arg as OwnedEntry
            // Returns true only when the entry's owner equals this target, compared with equals,
            // which makes the dispatcher usable as a filter predicate.
            entry.owner == owner
        }
        2 -> {
            val host = target as BindingHost
            val text = arg as String?
            val contentView = host.binding.contentView
            // The text is not applied inside this call: a PostedAction with code 6 is queued on
            // the content view and runs later on that view's UI thread.
            contentView.post(PostedAction(6, contentView, text))
            Unit
        }
        3 -> {
            val targetBool = target as Ref.BooleanRef
            val node = arg as Node?
            if (targetBool.element || (node as FlagNode).flag) {
                targetBool.element = true
                false
            } else {
                targetBool.element = false
                true
            }
        }
        4 -> {
            val targetRecord = target as PendingAction

            // A disabled record turns the call into a no-op; the stored action runs only while
            // enabled is true.
            if (targetRecord.enabled)
                targetRecord.action.invoke()
            Unit
        }
        5 -> {
            val presenter = target as ConfirmFiatWithdrawalPresenter
            val loginResponse = arg as LoginResponse?
            (presenter.attachedView() as ConfirmFiatWithdrawalActivity?)?.hideProgressView()
            loginResponse?.let { response ->
                val twoFA = response.twoFA
                // The verification screen opens only when the response carries 2FA data. Before
                // that object is handed over, its request URL is set to the fiat-withdrawal 2FA
                // verification address, so the screen targets that address.
                if (twoFA != null) {
                    twoFA.setRequestUrl("https://api.example/api/v3/withdraws/fiat/verify-2fa")
                    (presenter.attachedView() as ConfirmFiatWithdrawalActivity?)?.let {
                        it.open2FAScreen(twoFA)
                        Unit
                    }
                } else {
                    Unit
                }
            }
        }
        6 -> {
            val presenter = target as ConfirmPasswordResetPresenter
            // The argument is cast as non-null, so a null response fails at this cast, unlike the
            // nullable handling in kinds 5 and 7.
            val loginResponse = arg as LoginResponse
            (presenter.attachedView() as ConfirmPasswordResetActivity?)?.hideProgressView()
            val view = presenter.attachedView() as ConfirmPasswordResetActivity?
            view?.run {
                val data = Intent()

                // Only the parts of the response that are present are added, each under its own
                // key. An absent auth, 2fa or resetPassword part is left out of the map instead of
                // being written as null.
                val map: LinkedHashMap<String, Any?> = LinkedHashMap<String, Any?>().apply {
                    loginResponse.auth?.let { this@apply.put("auth", it.toAttributes()) }
                    loginResponse.twoFA?.let { this@apply.put("2fa", it.toAttributes()) }
                    loginResponse.resetPassword?.let { this@apply.put("resetPassword", it.toAttributes()) }
                }

                data.putExtra("reset_password_response", JsonUtils.toJsonString(map))
                // The caller receives RESULT_OK with the serialized map under
                // reset_password_response, and the screen then finishes. A detached view skips all
                // of this.
                setResult(Activity.RESULT_OK, data)
                finish()
                Unit
            }
        }
        7 -> {
            val presenter = target as ConfirmationPresenter
            val fetch2FAResponse = arg as LoginResponse?

            val twoFA = fetch2FAResponse?.twoFA
            // Nothing happens without 2FA data. With it, the crypto-withdrawal verification URL is
            // set, and the dialog listener is told only if the presenter still has a view and that
            // fragment's confirmationDialog is non-null.
            if (twoFA != null) {
                twoFA.setRequestUrl("https://api.example/api/v3/withdraws/crypto/verify-2fa")
                if (presenter.isViewAttached()) {
                    val fragment = presenter.attachedView() as ConfirmationFragment

                    val confirmationDialogFragment = fragment.confirmationDialog

                    confirmationDialogFragment?.let {
                        it.dialogListener?.onTwoFARequired(twoFA)
                    }
                }
            }
            Unit
        }
        // Kinds 8, 9, 11, 13, 14, 15, 25 and 27 pass target and argument, cast but otherwise
        // unchanged, to a static helper and return its result as is.
        8 -> ConnectionBannerView.d(target as Parcelable, arg as ConnectionBannerState)
        9 -> ConnectionBannerView.c(target as ConnectionBannerView.SavedState, arg as ConnectionBannerRendering)

        10 -> {
            val presenter = target as ContinueWithEmailPresenter
            val signupAuthCode = arg as String?
            (presenter.attachedView() as ContinueWithEmailActivity?)?.hideProgressView()

            // A null auth code only hides the progress view. With a code, the create-account
            // screen starts for a result and carries over the current screen's source, partner and
            // referral code.
            signupAuthCode?.let {
                (presenter.attachedView() as ContinueWithEmailActivity?)?.let {
                    val intent = Intent(it, CreateNewAccountActivity::class.java)
                    intent.putExtra("source", it.source)
                    intent.putExtra("Partner", it.partner)
                    intent.putExtra("signupAuthCode", signupAuthCode)
                    intent.putExtra("referralCode", it.referralCode)
                    it.startActivityForResult(intent, BaseActivity.REQUEST_CODE_CREATE_NEW_ACCOUNT)
                }
            }
            Unit
        }
        11 -> ConversationHeaderView.m(target as ConversationHeaderView, arg as OptionMenuType)
        // Compares two listeners with equals, which suits matching one listener against others in
        // a collection.
        12 -> (target as ConversationKitEventListener) == (arg as ConversationKitEventListener)
        13 -> ConversationLogEntryMapper.a(target as ConversationLogEntryMapper, arg as MessageAction)
        14 -> ConversationScreenCoordinator.n(target as ConversationScreenViewModel, arg as Boolean?)
        15 -> ConversationsListLoadMoreViewHolder.a(target as ConversationEntry.LoadMore, arg as LoadMoreState)
        16 -> {
            val deferred = target as TaskCompletionCallback
            // A null throwable means success with a null value, a CancellationException means
            // cancellation, and any other throwable is reported as a failure. Kotlin coroutine
            // cancellation uses this same exception class.
            when (val error = arg as Throwable?) {
                null -> deferred.onSuccess(null)
                is CancellationException -> deferred.onCancelled()
                else -> deferred.onFailure(error)
            }
            Unit
        }
        17 -> {
            val countryPresenter = target as CountryListPresenter
            val response = arg as CountriesResponse?
            (countryPresenter.attachedView() as CountryActivity?)?.run {
                hideProgressView()
                binding.swipeRefreshLayout.isRefreshing = false
            }
            // shown is null when the response is null or no view is attached. Both cases fall
            // through to showError with code -2, and that call is itself skipped if no view is
            // attached.
            val shown = response?.let { countriesResponse ->
                (countryPresenter.attachedView() as CountryActivity?)?.run {
                    val extractedCountries = countriesResponse.countries
                    binding.listContainer.visibility = View.VISIBLE
                    binding.countryList.visibility = View.VISIBLE
                    binding.placeholderView.visibility = View.GONE
                    this.countries = extractedCountries
                    val layoutManager = LinearLayoutManager(this)
                    layoutManager.orientation = LinearLayoutManager.VERTICAL
                    binding.countryList.layoutManager = layoutManager
                    val countryAdapter = CountriesAdapter()
                    countryAdapter.items = ArrayList()
                    adapter = countryAdapter
                    // The adapter gets a mutable copy of the saved countries, and the screen
                    // registers itself as the adapter's listener.
                    countryAdapter.items = countries.toMutableList()
                    adapter?.listener = this
                    binding.countryList.adapter = adapter
                    Unit
                }
            }
            if (shown == null) {
                (countryPresenter.attachedView() as CountryActivity?)?.showError(ApiError().apply {
                    code = -2
                    message = "An invalid response was received"
                })
            }
            Unit
        }
        18 -> {
            val presenter = target as CreateNewAccountPresenter
            val authMetadata = arg as AuthMetadata?
            (presenter.attachedView() as CreateNewAccountActivity?)?.hideProgressView()

            // The name row is only touched when name is non-null, while the email text is always
            // set, even to null. Each row is shown only when non-empty. Either row can make
            // detailsGroup visible, but nothing here hides it, so it keeps its previous state when
            // both are empty.
            if (authMetadata != null) {
                (presenter.attachedView() as CreateNewAccountActivity?)?.run {
                    val name = authMetadata.name
                    name?.let {
                        binding.nameView.text = it
                        if (it.isEmpty()) {
                            binding.nameView.visibility = View.GONE
                        } else {
                            binding.nameView.visibility = View.VISIBLE
                            binding.detailsGroup.visibility = View.VISIBLE
                        }
                    }
                    val email = authMetadata.email
                    binding.emailView.text = email

                    if (email.isNullOrEmpty()) {
                        binding.emailView.visibility = View.GONE
                    } else {
                        binding.emailView.visibility = View.VISIBLE
                        binding.detailsGroup.visibility = View.VISIBLE
                    }
                }
            }
            Unit
        }
        19 -> {
            val callback = target as RatesCallback
            val cryptoRatesJsonString = arg as String?

            cryptoRatesJsonString
                ?.let { JsonUtils.parseToMap(it)?.let { m -> CryptoRates.init(m) } }
                ?.run { callback.invoke(this) }
            Unit
        }
        20 -> {
            val callback = target as DashboardCallback
            val rawResp = arg as String?

            rawResp
                ?.let { DashboardItems.init(JsonUtils.parseToMap(it)) }
                ?.let { callback.invoke(it) }
            Unit
        }
        21 -> {
            val holder = target as PopularListViewHolder
            val list = arg as List<*>?

            list?.let { it ->
                if (it.isEmpty()) {
                    with(holder.binding) {
                        (emptyStateView as EmptyStateView).visibility = View.VISIBLE
                        (headerLayout as ConstraintLayout).visibility = View.GONE
                        (recyclerView as RecyclerView).visibility = View.INVISIBLE
                        (emptyStateView as EmptyStateView).setListener(EmptyStateAction(holder, 8))
                    }
                } else {
                    with(holder.binding) {
                        (emptyStateView as EmptyStateView).visibility = View.GONE
                        (headerLayout as ConstraintLayout).visibility = View.VISIBLE
                        (recyclerView as RecyclerView).visibility = View.VISIBLE
                        holder.adapter?.run {
                            // The row limit is the list size clamped to 1..5: 12 items give 5 and
                            // 3 give 3. The lower bound only matters for an empty list, which this
                            // path never receives.
                            var size = it.size
                            if (size > 5) size = 5
                            this.maxItemCount = if (size >= 1) size else 1
                        }
                        holder.adapter?.setItems(it)
                        (actionLayout as ConstraintLayout).setOnClickListener(ClickAction(holder, 27))
                    }
                }
            }
            Unit
        }
        22 -> {
            val holder = target as NewlyListedCoinViewHolder
            val exchangesByKey = arg as Map<*, *>

            // The map's values become the list in the map's iteration order; the keys are dropped.
            val exchanges = exchangesByKey.values.toList()
            val binding = holder.binding
            if (exchanges.isNotEmpty()) {
                holder.adapter?.setSortMode(MarketListSortMode.NONE)
                holder.adapter?.setItems(ArrayList(exchanges))

                val item = binding.root
                val subtitle = binding.subtitleView
                val title = binding.titleView
                val badge = binding.countBadge
                val context = item.context

                // More than one exchange shows a count badge with the plural strings. Exactly one
                // hides the badge and uses the single-item strings. An empty map hides the whole
                // section instead.
                if (exchanges.size > 1) {
                    badge.text = exchanges.size.toString()
                    badge.visibility = View.VISIBLE

                    title.text = context.getString(R.string.dashboard_newly_listed_title)
                    subtitle.text = context.getString(R.string.dashboard_newly_listed_subtitle)
                } else {
                    badge.visibility = View.GONE

                    title.text = context.getString(R.string.dashboard_newly_listed_title_single)
                    subtitle.text = context.getString(R.string.dashboard_newly_listed_subtitle_single)
                }

                holder.run {
                    itemView.visibility = View.VISIBLE
                    // The layout params are set explicitly so that a shown section spans the full
                    // width and wraps its content height.
                    val layoutParams = itemView.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.layoutParams = layoutParams
                }
            } else {
                holder.hideSection()
            }
            Unit
        }
        23 -> {
            val binding = (target as PortfolioViewHolder).binding
            val wallet = arg as Wallet?
            if (wallet != null && wallet.totalBalance.compareTo(BigDecimal.ZERO) >= 0) {
                binding.balanceView.text = CurrencyFormatter.formatAmount(wallet.totalBalance, "inr", 0, 14)
                binding.balanceView.visibility = View.VISIBLE
            } else {
                binding.balanceView.text = "--"
                binding.balanceView.visibility = View.GONE
            }
            Unit
        }
        24 -> {
            val holder = target as TradeCoinsViewHolder
            val exchanges = arg as List<BrokerExchange>?

            exchanges?.let { list ->
                val indianMarketList = list.filter { it.config.quoteCurrency.currencyType == "inr" }

                val sortedIndianMarketList = ArrayList(indianMarketList)
                ListSorter.sort(sortedIndianMarketList, SelectorComparator(KeySelector(26), 2))
                holder.adapter?.run {
                    this.items = ArrayList(sortedIndianMarketList)
                    notifyDataSetChanged()
                }
            }
            Unit
        }
        25 -> DateKtxKt.a(target as NumberFormat, arg as MatchResult)
        26 -> {
            val declarationStepActivity = target as DeclarationStepActivity
            val location = arg as Location?
            if (location != null) {
                declarationStepActivity.run {
                    lastLocation = location
                    hideProgressView()
                    submitDeclaration()
                }
            } else {
                val locationManager =
                    declarationStepActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // The popup appears only when both the GPS and the network providers are off. If
                // either one is on, a fresh fix is requested instead.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
                    !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ) {
                    declarationStepActivity.run {
                        hideProgressView()

                        val title = getString(R.string.location_services_disabled_title)
                        val message = getString(R.string.location_services_disabled_message)

                        val appearance = ShowPopupAction.PopupAppearance()
                        appearance.setButtonsLayout("Vertical")
                        val buttons = ArrayList<ShowPopupAction.PopupButton>()

                        val positiveButtonText = Objects.requireNonNull(
                            getString(R.string.location_services_disabled_action)
                        )
                        val positiveButton = ShowPopupAction.PopupButton(
                            positiveButtonText,
                            ShowPopupAction.PopupButton.ButtonStyle.DEFAULT,
                            null
                        )
                        // The action button is handled by DeclarationStepClickListener with code
                        // 4; the cancel button has no listener of its own here.
                        positiveButton.onClickListener = DeclarationStepClickListener(this, 4)
                        buttons.add(positiveButton)
                        val negativeButtonText = Objects.requireNonNull(getString(R.string.cancel))
                        buttons.add(
                            ShowPopupAction.PopupButton(
                                negativeButtonText,
                                ShowPopupAction.PopupButton.ButtonStyle.CANCEL,
                                null
                            )
                        )

                        val imageEmoji = getString(R.string.icon_warning)
                        val imageSize = 28
                        val image = PopupImage.initEmojiImage(imageSize, imageSize, imageEmoji)

                        showCustomPopup(
                            DialogType.BOTTOM_SHEET, title, message, image, null, true,
                            appearance, buttons, null
                        )
                    }
                } else {
                    // Single high-accuracy fix: 5 s interval, 2 s minimum interval
                    val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000L)
                        .setMinUpdateIntervalMillis(2000L)
                        .setMaxUpdates(1)
                        .build()
                    declarationStepActivity.run {
                        // Results arrive at the activity's locationCallback on the main looper,
                        // and LocationTimeoutRunnable is scheduled 15 000 ms later on the
                        // activity's handler. The progress view stays up on this path.
                        fusedLocationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                        handler.postDelayed(LocationTimeoutRunnable(this), 15000L)
                    }
                }
            }
            Unit
        }
        27 -> DefaultFayeClient.a(target as FayeClientListener, arg as FayeClientListener)
        28 -> {
            val detailsActivity = target as DetailsActivity
            // The wallet is stored as given, and a null argument clears it.
            detailsActivity.wallet = arg as Wallet?
            Unit
        }
        else -> {
            // This branch catches every kind outside 0..28. The argument must cast to IOException
            // but is not otherwise used, and the cache's k field is set to true.
            val cache = target as DiskLruCache
            arg as IOException
            cache.k = true
            Unit
        }
    }

}
