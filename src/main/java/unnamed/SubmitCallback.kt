/*
 * Routes one function-typed callback to one of many unrelated handlers, picked by an integer case
 * index that is fixed at construction together with two captured values. Each call of invoke casts
 * the captured values and its single argument to the types that case expects. It then either runs
 * that case's body and returns Unit, or returns the result of a delegated call. The cases cover
 * parsing JSON replies into models and calling a success or completion callback, finishing login
 * flows, updating session state, styling and drawing views, and passing completion between
 * deferred results. The only state is the three constructor values, which never change, so a
 * mismatched index or argument type shows up as a cast exception when invoke runs.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.ActionCardResponse
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.BrokerExchange
import com.taldaria.wazirx.models.Deeplink
import com.taldaria.wazirx.models.MarketExchange
import com.taldaria.wazirx.models.TrendingMarket
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.futures.FuturesAddMarginResponse
import com.taldaria.wazirx.models.futures.FuturesOrder
import com.taldaria.wazirx.models.futures.FuturesPosition
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionResponse
import com.taldaria.wazirx.views.exchange.spot.charts.model.GetBars
import com.taldaria.wazirx.views.kyc.checkpoints.view.CheckpointsStepActivity
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter
import com.taldaria.wazirx.views.login.onBoard.OnBoardView
import com.taldaria.wazirx.webservices.models.LoginResponse
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListLoadMoreViewHolder
import zendesk.storage.android.internal.BasicStorage
import zendesk.ui.android.common.buttonbanner.ButtonBannerState
import zendesk.ui.android.common.loadmore.LoadMoreRendering
import zendesk.ui.android.common.retryerror.RetryErrorState
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

// One callback type whose body is chosen by caseIndex; first and second are the captured values.
class SubmitCallback(@JvmField val caseIndex: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Any?) -> Any? {

    /**
     * Takes the captures in a different order: function2 becomes first and function1 second, which
     * matches the completion-then-success layout the JSON parsing cases expect.
     */
    constructor(request: ApiRequest?, function2: Function2<*, *, *>, function1: Function1<*, *>, caseIndex: Int) : this(caseIndex, function2, function1)

    /**
     * Every branch casts untyped captures, including generic function types and lists whose type
     * arguments cannot be checked at runtime. A wrong generic type therefore fails only later,
     * when an element or argument is actually used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(parameter: Any?): Any? {

        // The case index decides which captures and argument types apply, so callers must build
        // the instance with the index whose branch matches the values they pass.
        return when (caseIndex) {
            // Action cards: a non-null response replaces the cached cards and profile id on the
            // service before the callback reads them back, so the callback sees the fresh values.
            0 -> {
                val actionCardsState = first as ActionCardsService
                val actionCardsCallback = second as ActionCardsCallback
                val response = parameter as ActionCardResponse?

                if (response != null) {
                    actionCardsState.validCards = response.getValidCards()
                    actionCardsState.profileId = response.profileId
                    actionCardsCallback.actionCardsFetched(actionCardsState.profileId, actionCardsState.validCards)
                } else {
                    // With no response, the cached cards stay as they were, and the callback gets
                    // the cached profile id with an empty list instead of those cards.
                    actionCardsCallback.actionCardsFetched(actionCardsState.profileId, ArrayList())
                }
                Unit
            }

            // Device sessions reply: the raw JSON string is parsed to a map and then to the model.
            // A null string, unparsable JSON or a rejected model all leave response null.
            1 -> {
                val completion = first as (Any?, Boolean?) -> Unit
                val success = second as (Any?) -> Unit
                val p1 = parameter as String?

                var response: DeviceSessionResponse? = null

                if (p1 != null) {
                    GsonUtils.fromJsonMap(p1)?.let { jsonMap ->
                        DeviceSessionResponse.init(jsonMap)?.let {
                            response = it
                        }
                    }
                }

                // Exactly one callback runs: success with the model, or completion with an error
                // and false. For example, a null body never reaches success.
                if (response != null) {
                    success.invoke(response)
                } else {
                    val error = ApiError()
                    error.title = "API response not found"
                    completion.invoke(error, false)
                }
                Unit
            }

            // Same parse-then-dispatch path as the device sessions case, applied to the add-margin
            // reply.
            2 -> {
                val completion = first as (Any?, Boolean?) -> Unit
                val success = second as (Any?) -> Unit
                val p1 = parameter as String?

                var response: FuturesAddMarginResponse? = null

                if (p1 != null) {
                    GsonUtils.fromJsonMap(p1)?.let { jsonMap ->
                        FuturesAddMarginResponse.init(jsonMap)?.let {
                            response = it
                        }
                    }
                }

                if (response != null) {
                    success.invoke(response)
                } else {
                    val error = ApiError()
                    error.title = "API response not found"
                    completion.invoke(error, false)
                }
                Unit
            }

            3 -> {
                val session = first as AppSessionManager
                val listener = second as ProfileFetchListener?
                val profile = parameter as UserProfile?
                if (profile != null) {
                    // Only a non-null profile updates the session, sends the broadcast and then
                    // tells the listener, in that order. A null profile does nothing, and the
                    // listener is not called.
                    session.updateUserProfile(profile)
                    val intent = Intent("user_profile_updated")
                    BroadcastHelper.send(intent)
                    listener?.profileFetched(profile)
                }
                Unit
            }

            // Sign-up verification: the auth is saved and login started with the flag set to true;
            // both the success and error actions wrap the presenter.
            4 -> {
                val session = first as AppSessionManager
                val signup2VerifyPresenter = second as SignUp2VerifyPresenter
                val auth = parameter as Auth
                session.saveAuthAndLogin(auth, true,
                        LoginSuccessAction(signup2VerifyPresenter, 12),
                        SignUpVerifyErrorAction(signup2VerifyPresenter, 1))
                Unit
            }

            // The login reply for an existing account is checked in a fixed order: auth first,
            // then a two-factor request, then a password reset request. Only when all three are
            // missing is an error shown.
            5 -> {
                val interactor = first as AccountAlreadyExistsInteractor
                val session = second as AppSessionManager
                val response = parameter as LoginResponse
                val auth = response.auth
                if (auth != null) {
                    session.saveAuthAndLogin(auth, false,
                            LoginSuccessAction(interactor, 14),
                            AccountExistsErrorAction(interactor, 1))
                } else {
                    val twoFA = response.twoFA
                    if (twoFA != null) {
                        // The two-factor request gets its verification endpoint set before it is
                        // handed to the 2FA screen.
                        twoFA.requestUrl = "https://x.exchange.example/exchange-falcon/api/v1.0/login-verify-2fa"
                        val presenter: BasePresenter = interactor.presenter as AccountAlreadyExistsPresenter
                        // The view is fetched from the presenter each time and may be null. In
                        // that case the loader is not hidden, the 2FA screen does not open, and
                        // the reply is dropped without an error.
                        val view = presenter.getView() as AccountView?
                        if (view != null) {
                            (view as AccountAlreadyExistsActivity).hideLoader()
                        }
                        val view2 = presenter.getView() as AccountView?
                        if (view2 != null) {
                            val activity = view2 as AccountAlreadyExistsActivity
                            val analyticsManager = AnalyticsHolder.instance
                            if (analyticsManager != null) {
                                // The tracker is given the activity's screen info before the 2FA
                                // screen opens. Without an analytics instance this step is
                                // skipped, and the screen still opens.
                                val tracker = analyticsManager.tracker as ScreenTracker?
                                tracker?.setScreen(activity.screenInfo)
                            }
                            activity.open2FAScreen(twoFA)
                        }
                    } else {
                        val resetPasswordRequest = response.resetPasswordRequest
                        if (resetPasswordRequest != null) {
                            val presenter: BasePresenter = interactor.presenter as AccountAlreadyExistsPresenter
                            val view = presenter.getView() as AccountView?
                            if (view != null) {
                                (view as AccountAlreadyExistsActivity).hideLoader()
                            }
                            val view2 = presenter.getView() as AccountView?
                            if (view2 != null) {
                                (view2 as AccountAlreadyExistsActivity).openUpdatePasswordScreen(resetPasswordRequest)
                            }
                        } else {
                            // Code -2 stands for a reply that carried none of the three expected
                            // parts. It is shown through the presenter's login error path.
                            val apiError = ApiError()
                            apiError.code = -2
                            apiError.title = "An invalid response was received"
                            (interactor.presenter as AccountAlreadyExistsPresenter).showLoginError(apiError)
                        }
                    }
                }
                Unit
            }

            // Same ordered handling as the existing-account case, but for the onboarding presenter
            // and activity, which hide a progress view instead of a loader.
            6 -> {
                val interactor = first as OnBoardInteractor
                val session = second as AppSessionManager
                val response = parameter as LoginResponse
                val auth = response.auth
                if (auth != null) {
                    session.saveAuthAndLogin(auth, false,
                            LoginSuccessAction(interactor, 15),
                            OnBoardErrorAction(interactor, 1))
                } else {
                    val twoFA = response.twoFA
                    if (twoFA != null) {
                        twoFA.requestUrl = "https://x.exchange.example/exchange-falcon/api/v1.0/login-verify-2fa"
                        val presenter: BasePresenter = interactor.presenter as OnBoardPresenter
                        val view = presenter.getView() as OnBoardView?
                        if (view != null) {
                            (view as OnBoardActivity).hideProgressView()
                        }
                        val view2 = presenter.getView() as OnBoardView?
                        if (view2 != null) {
                            val activity = view2 as OnBoardActivity
                            val analyticsManager = AnalyticsHolder.instance
                            if (analyticsManager != null) {
                                val tracker = analyticsManager.tracker as ScreenTracker?
                                tracker?.setScreen(activity.screenInfo)
                            }
                            activity.open2FAScreen(twoFA)
                        }
                    } else {
                        val resetPasswordRequest = response.resetPasswordRequest
                        if (resetPasswordRequest != null) {
                            val presenter: BasePresenter = interactor.presenter as OnBoardPresenter
                            val view = presenter.getView() as OnBoardView?
                            if (view != null) {
                                (view as OnBoardActivity).hideProgressView()
                            }
                            val view2 = presenter.getView() as OnBoardView?
                            if (view2 != null) {
                                (view2 as OnBoardActivity).openUpdatePasswordScreen(resetPasswordRequest)
                            }
                        } else {
                            val apiError = ApiError()
                            apiError.code = -2
                            apiError.title = "An invalid response was received"
                            (interactor.presenter as OnBoardPresenter).showLoginError(apiError)
                        }
                    }
                }
                Unit
            }

            // The callback receives the session's app config as it is held at this moment, not the
            // incoming map.
            7 -> {
                val function = first as (Any?) -> Unit
                val session = second as AppSessionManager
                parameter as Map<*, *>
                function.invoke(session.appConfig)
                Unit
            }

            // Same ordered handling again, this time for the email login screen and its presenter.
            8 -> {
                val interactor = first as LoginInteractor
                val session = second as AppSessionManager
                val response = parameter as LoginResponse
                val auth = response.auth
                if (auth != null) {
                    session.saveAuthAndLogin(auth, false,
                            LoginSuccessAction(interactor, 16),
                            EmailLoginErrorAction(interactor, 1))
                } else {
                    val twoFA = response.twoFA
                    if (twoFA != null) {
                        twoFA.requestUrl = "https://x.exchange.example/exchange-falcon/api/v1.0/login-verify-2fa"
                        val presenter: BasePresenter = interactor.presenter as ContinueWithEmailPresenter
                        val view = presenter.getView() as ContinueWithEmailView?
                        if (view != null) {
                            (view as ContinueWithEmailActivity).hideProgressView()
                        }
                        val view2 = presenter.getView() as ContinueWithEmailView?
                        if (view2 != null) {
                            val activity = view2 as ContinueWithEmailActivity
                            val analyticsManager = AnalyticsHolder.instance
                            if (analyticsManager != null) {
                                val tracker = analyticsManager.tracker as ScreenTracker?
                                tracker?.setScreen(activity.screenInfo)
                            }
                            activity.open2FAScreen(twoFA)
                        }
                    } else {
                        val resetPasswordRequest = response.resetPasswordRequest
                        if (resetPasswordRequest != null) {
                            val presenter: BasePresenter = interactor.presenter as ContinueWithEmailPresenter
                            val view = presenter.getView() as ContinueWithEmailView?
                            if (view != null) {
                                (view as ContinueWithEmailActivity).hideProgressView()
                            }
                            val view2 = presenter.getView() as ContinueWithEmailView?
                            if (view2 != null) {
                                (view2 as ContinueWithEmailActivity).openUpdatePasswordScreen(resetPasswordRequest)
                            }
                        } else {
                            val apiError = ApiError()
                            apiError.code = -2
                            apiError.title = "An invalid response was received"
                            (interactor.presenter as ContinueWithEmailPresenter).showLoginError(apiError)
                        }
                    }
                }
                Unit
            }

            // Trending markets are turned into a map from exchange key to the session's matching
            // market exchange.
            9 -> {
                val session = first as AppSessionManager
                val function = second as (Any?) -> Unit
                val trendingMarkets = parameter as List<TrendingMarket>
                // Insertion order follows the trending list. If two markets share an exchange key,
                // the later value wins, but the key keeps its first position.
                val tradePairDict = LinkedHashMap<String, MarketExchange>()
                for (trendingMarket in trendingMarkets) {
                    val tpMap = session.findMarketExchangeByBase(trendingMarket.baseCurrency, trendingMarket.quoteCurrency)
                    // Markets with no matching base and quote pair in the session are skipped, so
                    // the map can be shorter than the list. An empty list yields an empty map.
                    if (tpMap != null) tradePairDict[trendingMarket.exchange] = tpMap
                }
                // The map is stored on the session before the callback runs, so the callback can
                // read it from either place.
                session.tradePairsOnVolume = tradePairDict
                function.invoke(tradePairDict)
                Unit
            }

            // The three values are cast and handed to a static helper, and its return value
            // becomes the result of invoke rather than Unit.
            10 -> ArticleContentView.j(first as ArticleContentView, second as String, parameter as RetryErrorState)

            // Failure logging: the error is logged under the failure handler's logger tag, with a
            // message builder that holds the handler and the failed item.
            11 -> {
                val failureHandler = first as FailureHandler
                val failedItem = second as FailedItem
                val error = parameter as Throwable
                LogUtils.log((failureHandler.loggerSource as LoggerSource).tag(), 1, error, null,
                        LogMessageBuilder(7, failureHandler, failedItem), 4)
                Unit
            }

            // Another cast-and-forward case: the editor is the argument, and the captured values
            // fill the other two slots.
            12 -> BasicStorage.c(first, second as String, parameter as SharedPreferences.Editor)

            // Change guard: previousState is fixed when this instance is built, so every call
            // compares against that same value.
            13 -> {
                val previousState = first as ViewState?
                val function = second as (Any?) -> Unit
                val newState = parameter as ViewState?
                if (previousState != newState) {
                    function.invoke(newState)
                }
                Unit
            }

            // Draw order matters: the existing content is drawn first so that the path fill lands
            // on top of it.
            14 -> {
                val path = first as ShapePath
                val brush = second as FillBrush
                val scope = parameter as DrawingScope
                scope.drawContent()
                DrawingHelpers.drawPathDefault(scope, path, brush, 0.0f, null, 60)
                Unit
            }

            // Same as the path case, but the path comes from an outline shape.
            15 -> {
                val outlineShape = first as OutlineShape
                val brush = second as FillBrush
                val scope = parameter as DrawingScope
                scope.drawContent()
                DrawingHelpers.drawPathDefault(scope, outlineShape.path, brush, 0.0f, null, 60)
                Unit
            }

            // The presenter is given the pending request, not the throwable.
            16 -> {
                val interactor = first as LoginInteractor
                val pendingRequest = second as PendingRequest
                parameter as Throwable?
                (interactor.presenter as FailureListener).onFailure(pendingRequest)
                Unit
            }

            // Chart bars: the list is wrapped as a success result. When a bridge callback was
            // captured, that result is serialized to JSON for it with the flag true.
            17 -> {
                val bridgeCallback = first as BridgeCallback?
                val presenter: BasePresenter = second as ChartPresenter
                val bars = parameter as List<*>
                val success = GetBars.GetBarsSuccess(bars)
                if (bridgeCallback != null) {
                    val json = GsonUtils.toJson(success)
                    (bridgeCallback as wendu.dsbridge.e).a(json, true)
                }
                // The loading layout is hidden whether or not a bridge callback exists, as long as
                // the presenter still has a view.
                val view = presenter.getView() as ChartView?
                if (view != null) {
                    ((view as ChartScreen).getBinding().loadingLayout as LinearLayout).visibility = View.GONE
                }
                Unit
            }

            // Location mismatch reason: a null reason and an incomplete reason each show their own
            // validation error and leave the dialog open.
            18 -> {
                val activity = first as CheckpointsStepActivity
                val checkpoint: CheckpointBase = second as CheckpointStep
                val reason = parameter as MismatchReason?
                if (reason != null) {
                    if (!reason.isComplete()) {
                        activity.showValidationError(activity.getString(R.string.error_needs_mismatch_other_reason))
                    } else {
                        // A complete reason closes the dialog and records the reason value in the
                        // screen's analytics properties under the checkpoint key. All of those
                        // properties are then merged into the session's analytics properties.
                        activity.locationMismatchDialog.dismiss()
                        val key = checkpoint.key
                        if (key != null) {
                            val screenInfo = activity.screenInfo
                            if (screenInfo != null) {
                                val properties = screenInfo.properties as HashMap<String, Any?>?
                                if (properties != null) {
                                    properties[key] = reason.reasonValue
                                    val session = ServiceLocator.sessionManager()
                                    session.analyticsProperties.putAll(properties)
                                }
                            }
                        }
                        // The checkpoint resolved is the presenter's current one, read from its
                        // state, not the captured checkpoint. With no presenter, current
                        // checkpoint or key, nothing is resolved, but the loader is still hidden.
                        val presenter = activity.presenter as CheckpointsPresenter?
                        if (presenter != null) {
                            val currentCheckpoint: CheckpointBase? = presenter.state.currentCheckpoint as CheckpointStep?
                            if (currentCheckpoint != null) {
                                val currentKey = currentCheckpoint.key
                                if (currentKey != null) {
                                    ServiceLocator.sessionManager().resolveCheckpoint(currentKey)
                                }
                            }
                        }
                        activity.hideLoader()
                    }
                } else {
                    activity.showValidationError(activity.getString(R.string.error_needs_mismatch_reason))
                }
                Unit
            }

            // Futures order reply: it is parsed like the other JSON cases, but the success
            // callback is another SubmitCallback. The parsed order therefore flows into whichever
            // case that instance was built with.
            19 -> {
                val completion = first as (Any?, Boolean?) -> Unit
                val success = second as SubmitCallback
                val p1 = parameter as String?
                var response: FuturesOrder? = null
                if (p1 != null) {
                    GsonUtils.fromJsonMap(p1)?.let { jsonMap ->
                        FuturesOrder.init(jsonMap)?.let {
                            response = it
                        }
                    }
                }
                if (response != null) {
                    success.invoke(response)
                } else {
                    val error = ApiError()
                    error.title = "API response not found"
                    completion.invoke(error, false)
                }
                Unit
            }

            // Position closed: the dialog is dismissed first, then points are added, positions are
            // refreshed and a message is shown.
            20 -> {
                val changeCallback = first as ChangeCallback
                val position = second as FuturesPosition
                parameter as FuturesOrder

                changeCallback.dismiss()

                // Points are added only for strictly positive profit, so a value of 0 or a loss
                // adds none. The check reads the captured position, not the order passed in.
                if (position.unrealisedPnLAmountInQuoteCurrency > BigDecimal.ZERO) {
                    EventBundles.getInstance().addPoints(5)
                }

                ServiceLocator.sessionManager().futuresPositionsAssistant.refresh(null, true)

                val context = changeCallback.context
                // The success message needs a BaseActivity context; any other context skips the
                // message, while the refresh has already run.
                if (context is BaseActivity) {
                    context.showMessage(NotificationType.SUCCESS,
                            changeCallback.context.getString(R.string.sucess_msg_position_closed_sucessfully),
                            DialogDismissHandler(changeCallback, 7))
                }
                Unit
            }

            // Tab switch: the newly selected label is styled bold with the primary text colour,
            // and then the previous label is styled medium with the secondary colour.
            21 -> {
                val tabStrip: ViewGroup = first as TabStrip
                val activity = second as ContinueWithEmailActivity
                val index = parameter as Int

                // getChildAt gives null for an index with no child. That case, or a child that is
                // not a tab text view, is skipped without error.
                val selectedLabel: TextView? = tabStrip.getChildAt(index) as? TabTextView
                selectedLabel?.setTextAppearance(R.style.small_bold)
                val selectedLabel2: TextView? = tabStrip.getChildAt(index) as? TabTextView
                if (selectedLabel2 != null) {
                    val context: Context? = activity.getBinding().contentLayout.context
                    // Without a context, the colour falls back to 0.
                    val color = if (context == null) {
                        0
                    } else {
                        ThemeUtils.resolveColor(context.theme, ServiceLocator.sessionManager().themeResId,
                                intArrayOf(R.attr.main_text_primary), 0, 0)
                    }
                    selectedLabel2.setTextColor(color)
                }

                // The old index is read from the activity before it is overwritten below. Because
                // this restyling runs second, tapping the tab that is already selected leaves that
                // label medium and secondary. For example, index 1 with selectedTabIndex 1 does
                // this.
                val previousLabel: TextView? = tabStrip.getChildAt(activity.selectedTabIndex) as? TabTextView
                previousLabel?.setTextAppearance(R.style.small_medium)
                val previousLabel2: TextView? = tabStrip.getChildAt(activity.selectedTabIndex) as? TabTextView
                if (previousLabel2 != null) {
                    val context: Context? = activity.getBinding().contentLayout.context
                    val color = if (context == null) {
                        0
                    } else {
                        ThemeUtils.resolveColor(context.theme, ServiceLocator.sessionManager().themeResId,
                                intArrayOf(R.attr.main_text_secondary), 0, 0)
                    }
                    previousLabel2.setTextColor(color)
                }

                // Unknown tab values fall back to the login tab
                val tab = ContinueWithEmailActivity.Tab.values().firstOrNull { it.value == index }
                        ?: ContinueWithEmailActivity.Tab.LOGIN
                // selectedTabIndex is updated only after selectTab, so the next switch restyles
                // this tab as the previous one.
                activity.selectTab(tab)
                activity.selectedTabIndex = index
                Unit
            }

            // Cast-and-forward case; the helper's result is returned as is.
            22 -> ConversationExtensionView.s(first as ConversationExtensionView, second as String, parameter as RetryErrorState)

            // Cast-and-forward case; the helper's result is returned as is.
            23 -> ConversationScreenView.f(first as ConversationScreenView, second as Spanned, parameter as ButtonBannerState)

            // Cast-and-forward case; the helper's result is returned as is.
            24 -> ConversationsListLoadMoreViewHolder.c(first as ConversationsListLoadMoreViewHolder,
                    second as ConversationEntry.LoadMore, parameter as LoadMoreRendering)

            // Passes a finished job on to a completer. No error completes it with the job's value,
            // a CancellationException cancels it, and any other throwable fails it.
            25 -> {
                val completer = first as FutureCompleter
                val job: JobHandle = second as DeferredResult
                val error = parameter as Throwable?
                if (error != null) {
                    // Cancellation is checked before the general failure, so it is not reported as
                    // an ordinary error.
                    if (error is CancellationException) {
                        completer.cancel()
                    } else {
                        completer.fail(error)
                    }
                } else {
                    completer.complete(job.completedValue())
                }
                Unit
            }

            // Works the other way round: the captured target is cancelled with the error,
            // completed exceptionally, or, when there is no error, completed with the source's
            // result.
            26 -> {
                val source = first as ResultSource
                val target = second as CompletableResult
                val error = parameter as Throwable?
                if (error != null) {
                    if (error is CancellationException) {
                        (target as JobHandle).cancel(error)
                    } else {
                        (target as DeferredResult).completeExceptionally(error)
                    }
                } else {
                    // The source's result is read only on the success path.
                    val result = source.result()
                    (target as DeferredResult).complete(result)
                }
                Unit
            }

            // Country list reply: the JSON map's countries entry is turned item by item into a
            // country list.
            27 -> {
                val completion = first as (Any?, Boolean?) -> Unit
                val success = second as (Any?) -> Unit
                val p1 = parameter as String?
                var response: CountryList? = null
                if (p1 != null) {
                    val jsonMap = GsonUtils.fromJsonMap(p1)
                    if (jsonMap != null) {
                        val countryList = CountryList()
                        // A missing or non-list countries entry still succeeds with an empty list.
                        // Only a null body or unparsable JSON reaches the error path.
                        val countries = jsonMap["countries"] as? List<*>
                        if (countries != null) {
                            for (item in countries) {
                                // Items that are not maps reach the parser as null, and only
                                // non-null results are kept. For example, three items with one
                                // failure give a list of two.
                                val country = CountryParser.parse(item as? Map<*, *>)
                                if (country != null) {
                                    countryList.countries.add(country)
                                }
                            }
                        }
                        response = countryList
                    }
                }
                if (response != null) {
                    success.invoke(response)
                } else {
                    val error = ApiError()
                    error.title = "API response not found"
                    completion.invoke(error, false)
                }
                Unit
            }

            // The deep link call's return value is passed back as the result.
            28 -> Deeplink.openBrokerExchange(first as Deeplink, second as Context, parameter as BrokerExchange)

            else -> {
                // Any other index, including negative values and values above 28, lands here: the
                // handler is registered in the router's registry under the event key.
                val eventRouter = first as EventRouter
                val eventHandler = second as EventHandler
                val eventKey = parameter as EventKey
                eventRouter.registry.register(eventKey, eventHandler)
                Unit
            }
        }
    }
}
