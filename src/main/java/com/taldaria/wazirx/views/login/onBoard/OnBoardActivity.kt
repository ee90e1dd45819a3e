/*
 * Runs the sign-in and sign-up landing screen: a pager of onboarding slides, buttons for login,
 * sign-up and third-party sign-in, and the handling of results from every auth route. Clicks go to
 * OnBoardClickListener instances and results come back through onActivityResult, onNewIntent query
 * parameters, or the completion callbacks for OTP, 2FA and password updates. Each completion path
 * gets OnBoardPresenter from createPresenter and passes it on to a ServiceLocator call or a
 * callback object. Shared state is the data binding, the source, partner and referral values
 * copied into child intents and tracking calls, the Google sign-in client, and a broadcast
 * receiver registered in onCreate and removed in onDestroy.
 */
package com.taldaria.wazirx.views.login.onBoard

import unnamed.AnalyticsTracker
import unnamed.Presenter2

import androidx.core.graphics.Insets

import unnamed.ThemeUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DeviceFlags
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity
import com.taldaria.wazirx.webservices.models.EmailOtpResponse
import com.taldaria.wazirx.webservices.models.LoginTwoFAResponse
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityOnboardBinding
import unnamed.Analytics
import unnamed.AnalyticsHolder
import unnamed.AnalyticsPlatform
import unnamed.AnalyticsProvider
import unnamed.ApiRequest
import unnamed.AppContextProvider
import unnamed.BaseActivity
import unnamed.BaseView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.ChromeTabCallback
import unnamed.ComposerUtils
import unnamed.EmailOtpLoginCallback
import unnamed.AuthCodeLoginErrorHandler
import unnamed.DeviceFlagsReceiver
import unnamed.HttpMethod
import unnamed.ImageLoader
import unnamed.AuthFlowRequest
import unnamed.GsonUtils
import unnamed.NotificationType
import unnamed.OnBoardClickListener
import unnamed.OnBoardPagerAdapter
import unnamed.PopupParser
import unnamed.PopupState
import unnamed.RecaptchaHolder
import unnamed.ResponseHandler
import unnamed.ServiceLocator
import unnamed.OnboardingSlidesCallback
import unnamed.OnboardPageCallback
import unnamed.OnboardingSlidesTask
import unnamed.TwoFALoginCallback
import unnamed.UriUtils
import unnamed.AuthCodeLoginHandler
import unnamed.BackgroundStyler
import unnamed.PressScaleTouchListener

class OnBoardActivity : BaseActivity(), OnBoardView {
    /**
     * Set from the "shouldOpenSignupOnPresent" extra in createPresenter. Nothing in this class
     * reads it.
     */
    var openSignupOnPresent = false
    /**
     * Starts from the launch intent's extras. onNewIntent can replace it, and the signup branch of
     * handleAuthResponse attaches it to CreateNewAccountActivity.
     */
    var referralCode: String? = null
    var googleSignInClient: GoogleSignInClient? = null
    lateinit var binding: ActivityOnboardBinding
    var pagerAdapter: OnBoardPagerAdapter? = null
    /**
     * Starts as the empty string, not null. createPresenter replaces it only when the extras carry
     * a "source" string, so an absent key keeps "".
     */
    var source: String? = ""
    var partner: String = ""
    /**
     * Held so that onDestroy can unregister exactly the receiver instance that onCreate
     * registered.
     */
    private var deviceFlagsReceiver: DeviceFlagsReceiver? = null

    companion object {
        @JvmField
        val INITIAL_VALUE = 0
    }

    /**
     * Dispatches on the "responseType" entry of the query map built in onNewIntent. If the key is
     * missing, not a String, or an unrecognised value, nothing happens. For example,
     * {responseType=signup, code=abc} starts CreateNewAccountActivity with signupAuthCode "abc".
     */
    fun handleAuthResponse(data: Map<String, *>) {
        if (data.containsKey("responseType")) {
            val responseType = data["responseType"] as? String
            if (responseType != null) {
                when (responseType) {
                    "account-exists" -> {
                        // A missing or non-String code makes the whole call return silently, with
                        // no navigation and no error shown.
                        val code = data["code"] as? String ?: return
                        val intent = Intent(this, AccountAlreadyExistsActivity::class.java)
                        intent.putExtra("source", source)
                        intent.putExtra("Partner", partner)
                        intent.putExtra("loginAuthCode", code)
                        // Started for a result so that onActivityResult can catch the login or
                        // signup response code and close this screen as well.
                        startActivityForResult(intent, BaseActivity.REQUEST_CODE_LOGIN_OR_SIGNUP)
                        return
                    }
                    "signup" -> {
                        val code = data["code"] as? String ?: return
                        val intent = Intent(this, CreateNewAccountActivity::class.java)
                        intent.putExtra("source", source)
                        intent.putExtra("Partner", partner)
                        intent.putExtra("signupAuthCode", code)
                        // This uses the referralCode held at this moment. onNewIntent calls this
                        // method before it copies a new referral extra, so a referral arriving in
                        // the same intent is not yet included.
                        intent.putExtra("referralCode", referralCode)
                        startActivityForResult(intent, BaseActivity.REQUEST_CODE_LOGIN_OR_SIGNUP)
                        return
                    }
                    "error" -> {
                        // Only a parsed popup without an image is shown. A null popup, or one with
                        // an image, falls out of the when and is dropped without any feedback.
                        val error = PopupParser.parsePopup(data)
                        if (error != null && !error.hasImage) {
                            showWebServiceError(error)
                            return
                        }
                    }
                    "login" -> {
                        val code = data["code"] as? String ?: return
                        // Without an OnBoardPresenter there is nothing to report the result to, so
                        // the exchange is never started.
                        val onboardingPresenter = presenter as OnBoardPresenter? ?: return
                        val view = onboardingPresenter.view as OnBoardView?
                        if (view != null) {
                            val activity = view as OnBoardActivity
                            // The progress overlay goes up before the request. Hiding it is left
                            // to the callbacks that handle the response.
                            activity.showProgressView(activity.binding.rootLayout, emptyList(), false, 0)
                        }
                        val manager = ServiceLocator.get()
                        // The same callback object is wrapped by both the success handler and the
                        // error handler, so both outcomes report through one presenter.
                        val callback = TwoFALoginCallback(onboardingPresenter, 5)
                        // Exchange the auth code received from the web login for a session
                        val request: ApiRequest = AuthFlowRequest(null)
                        request.method = HttpMethod.POST
                        request.url = "https://auth.exchange.example/oauth/v1/validate_auth_code"
                        val onSuccess = AuthCodeLoginHandler(callback, manager)
                        val onError = AuthCodeLoginErrorHandler(callback)
                        val body = LinkedHashMap<String, Any>()
                        body["code"] = code
                        val headers = hashMapOf<String, Any>("Content-Type" to "application/json")
                        val json = GsonUtils.toJson(body)
                        // The body is the JSON object {"code": <code>}. If serialisation yields
                        // null, an empty string is sent instead.
                        request.execute(
                            headers = headers,
                            body = json ?: "",
                            onResponse = { ResponseHandler<Any?>(request, onError, onSuccess, 29).invoke(it) },
                            onError = { state: PopupState, flag: Boolean -> onError.invoke(state, flag) }
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * Shows progress and then loads the slides through OnboardingSlidesTask. The task runs
     * immediately when cached slides exist. It runs again after the static config fetch, whether
     * the fetch succeeds or fails, so with a cache present it can run twice.
     */
    fun loadOnboardingSlides() {
        val onboardingPresenter = presenter as OnBoardPresenter?
        if (onboardingPresenter != null) {
            val view = onboardingPresenter.view as OnBoardView?
            if (view != null) {
                val activity = view as OnBoardActivity
                activity.showProgressView(activity.binding.rootLayout, emptyList(), false, 0)
                val manager = ServiceLocator.get()
                val callback = OnboardingSlidesCallback(view)
                val task = OnboardingSlidesTask(manager, callback)
                // Show cached slides right away, then refresh the config
                if (manager.staticConfig.onboardingSlides != null) {
                    task.invoke()
                }
                // Both the success lambda and the failure lambda ignore their arguments and rerun
                // the task, so the pager is refreshed from whatever config is present afterwards.
                manager.fetchStaticConfigs(true, { _: Any? -> task.invoke() }, { _: Any?, _: Any? -> task.invoke() })
            }
        }
    }

    fun openUrlInTabWithParams(
        baseUrl: String,
        title: String,
        checkIfFirebaseNotApplicable: Boolean,
        referralCode: String?,
        onClose: Function0<Unit>,
        onMessage: Function2<Any?, Any?, Unit>
    ) {
        // Builds the URL by appending app and device query parameters to baseUrl. For example,
        // with source "banner" and no referral code, the parameters are appVersion, buildNumber,
        // platform=android, osVersion, device and source=banner, but no referral.
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("appVersion", AppContextProvider.get().getVersionName())
            .appendQueryParameter("buildNumber", AppContextProvider.get().getVersionCode().toString())
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("osVersion", Build.VERSION.RELEASE)
            .appendQueryParameter("device", AppContextProvider.get().deferredInitializer.value as String)
        val source = this.source
        if (source != null) {
            uriBuilder.appendQueryParameter("source", source)
        }
        if (referralCode != null) {
            uriBuilder.appendQueryParameter("referral", referralCode)
        }
        val appsFlyer = AnalyticsHolder.instance?.appsFlyerLib
        // Appended only when the analytics holder exists and returns a non-null UID. Otherwise the
        // parameter is simply left out.
        appsFlyer?.getAppsFlyerUID(AppContextProvider.get().applicationContext)?.let { uid ->
            uriBuilder.appendQueryParameter("appsFlyerUid", uid)
        }
        val finalUri = uriBuilder.build()
        // The parameter checkIfFirebaseNotApplicable and both callbacks are passed unchanged into
        // ChromeTabCallback along with the number 3.
        openChromeTab(finalUri, title, ChromeTabCallback(checkIfFirebaseNotApplicable, onClose, onMessage, 3))
    }

    /**
     * Sends an attempt event carrying the provider as "partner". It does nothing when no tracker
     * is available.
     */
    fun trackThirdPartyLoginAttempt(provider: String) {
        val tracker = AnalyticsHolder.instance?.mixpanel
        if (tracker != null) {
            val source = this.source
            try {
                val properties = JSONObject()
                // The trim lambda strips spaces and control characters, so a source of "  " counts
                // as blank and no "source" property is added.
                if (source != null && source.trim { it <= ' ' } != "") {
                    properties.put("source", source)
                }
                properties.put("partner", provider)
                tracker.mixpanelAPI.track("continue with thirdparty - attempt", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Copies launch extras into fields before the presenter exists. getBoolean defaults to false
     * when extras exist but lack the key. When there are no extras at all, the field keeps its
     * current value.
     */
    override fun createPresenter(bundle: Bundle?): Presenter2 {
        intent.extras?.getString("source")?.let { source = it }
        intent.extras?.let { openSignupOnPresent = it.getBoolean("shouldOpenSignupOnPresent") }
        intent.extras?.getString("referralCode")?.let { referralCode = it }
        return OnBoardPresenter()
    }

    /**
     * Acts only on success and only when the presenter is present. The JSON string is parsed
     * twice: once for "successMessage" and once to build EmailOtpResponse.
     */
    override fun emailOtpCompleted(hasSucceeded: Boolean, jsonString: String?) {
        super.emailOtpCompleted(hasSucceeded, jsonString)
        if (hasSucceeded) {
            val onboardingPresenter = presenter as OnBoardPresenter?
            if (onboardingPresenter != null) {
                val successMessage = jsonString?.let { GsonUtils.fromJsonMap(it) }?.get("successMessage") as? String
                (onboardingPresenter.view as OnBoardView?)?.let { (it as OnBoardActivity).hideProgressView() }
                val response = EmailOtpResponse.fromMap(jsonString?.let { GsonUtils.fromJsonMap(it) })
                // If the map cannot form a response, the progress view is still hidden but no
                // login is attempted.
                if (response != null) {
                    ServiceLocator.get().handleEmailOtpLogin(response, EmailOtpLoginCallback(14, onboardingPresenter, successMessage))
                }
            }
        }
    }

    override fun getRootView(): View {
        return binding.rootLayout
    }

    override fun getView(): View {
        // The lateinit binding is assigned here. onCreate reads binding directly after
        // super.onCreate, so this must already have run by then.
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_onboard) as ActivityOnboardBinding
        return binding.root
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results under request code 201 are read as Google sign-in data from the
        // "googleSignInStatus" and "googleSignInAccount" extras.
        if (requestCode == 201) {
            // Null data becomes an internal-error result. A missing account uses the supplied
            // status, or an internal error if there is none. An account that is present always
            // counts as success.
            val googleSignInResult = if (data == null) {
                GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val googleSignInStatus: Status? = data.getParcelableExtra("googleSignInStatus")
                val googleSignInAccount: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
                if (googleSignInAccount == null) {
                    GoogleSignInResult(null, googleSignInStatus ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    GoogleSignInResult(googleSignInAccount, Status.RESULT_SUCCESS)
                }
            }
            val status = googleSignInResult.status
            val signedInAccount = googleSignInResult.signInAccount
            // Wrapping the outcome in a Task lets getResult below either return the account or
            // throw its status as an ApiException.
            val signInTask: Task<GoogleSignInAccount> = if (status.isSuccess && signedInAccount != null) {
                Tasks.forResult(signedInAccount)
            } else {
                Tasks.forException(ApiExceptionUtil.fromStatus(status))
            }
            try {
                val token = signInTask.getResult(ApiException::class.java).serverAuthCode
                // A successful sign-in without a server auth code is treated as a failure, the
                // same as an API error.
                token?.let { (presenter as OnBoardPresenter?)?.authenticateWithGoogle(it) } ?: run {
                    val message = getString(R.string.error_failed_fetch_google_info)
                    showMessage(NotificationType.FAILURE, message, null)
                    AnalyticsHolder.instance?.mixpanel?.trackLoginFailed(source, partner, message)
                }
            } catch (e: ApiException) {
                // 12501: the user cancelled the Google sign-in
                if (e.statusCode != 12501) {
                    // Every other failure status shows the same message and records a login
                    // failure with the source and partner.
                    val message = getString(R.string.error_failed_fetch_google_info)
                    showMessage(NotificationType.FAILURE, message, null)
                    AnalyticsHolder.instance?.mixpanel?.trackLoginFailed(source, partner, message)
                }
            }
        }
        // A login or signup result from a child screen is passed up with the same result code, and
        // this screen finishes.
        if (requestCode == BaseActivity.REQUEST_CODE_LOGIN_OR_SIGNUP &&
            (resultCode == BaseActivity.RESPONSE_CODE_LOGIN || resultCode == BaseActivity.RESPONSE_CODE_SIGNUP)
        ) {
            if (resultCode == BaseActivity.RESPONSE_CODE_SIGNUP) {
                // Because the platform is fixed here, only the APPSFLYER branch of the when below
                // ever runs.
                val platform = AnalyticsPlatform.APPSFLYER
                if (AnalyticsHolder.instance != null) {
                    val provider: AnalyticsTracker? = when (platform) {
                        AnalyticsPlatform.MIXPANEL -> AnalyticsHolder.instance?.mixpanel
                        AnalyticsPlatform.APPSFLYER -> AnalyticsHolder.instance?.appsFlyerTracker as AnalyticsTracker?
                        AnalyticsPlatform.MOENGAGE -> AnalyticsHolder.instance?.moEngage
                    }
                    provider?.trackEvent("Signup", null)
                }
            }
            setResult(resultCode)
            finish()
        }
    }

    /**
     * Wires touch feedback and clicks, loads icons, sets up the slide pager, chooses the auth
     * layout, builds the Google client, logs a page view and registers for device flag updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.loginButton.setOnTouchListener(PressScaleTouchListener())
        binding.signUpButton.setOnTouchListener(PressScaleTouchListener())
        binding.googleButton.setOnTouchListener(PressScaleTouchListener())
        binding.appleButton.setOnTouchListener(PressScaleTouchListener())
        binding.emailButton.setOnTouchListener(PressScaleTouchListener())
        binding.continueButton.setOnTouchListener(PressScaleTouchListener())
        // All six buttons share the listener class, and each gets a distinct integer from 0 to 5.
        binding.continueButton.setOnClickListener(OnBoardClickListener(this, 0))
        binding.loginButton.setOnClickListener(OnBoardClickListener(this, 1))
        binding.signUpButton.setOnClickListener(OnBoardClickListener(this, 2))
        binding.emailButton.setOnClickListener(OnBoardClickListener(this, 3))
        binding.googleButton.setOnClickListener(OnBoardClickListener(this, 4))
        binding.appleButton.setOnClickListener(OnBoardClickListener(this, 5))
        ImageLoader.loadIcon(binding.googleIcon, "login_with_google", null)
        ImageLoader.loadTintedIcon(
            binding.appleIcon,
            "login_with_apple",
            ComposerUtils.createColorStateList(theme, ServiceLocator.get().appTheme, intArrayOf(R.attr.misc_home_bar), 0, 0),
            null
        )
        ImageLoader.loadTintedIcon(
            binding.emailIcon,
            "login_with_email",
            ComposerUtils.createColorStateList(theme, ServiceLocator.get().appTheme, intArrayOf(R.attr.brand_text_primary), 0, 0),
            null
        )
        val adapter = OnBoardPagerAdapter(supportFragmentManager, OnboardPageCallback(this))
        pagerAdapter = adapter
        binding.viewPager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive. The adapter is also the
        // page change listener.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.addOnPageChangeListener(adapter)
        binding.dotsIndicator.attachTo(binding.viewPager)
        loadOnboardingSlides()
        // With no device flags or no authentication flag, the native layout is shown.
        val mode = ServiceLocator.get().currentDeviceFlags()?.authenticationFlag?.mode
            ?: DeviceFlags.AuthenticationFlag.AuthMode.NATIVE
        when (mode) {
            DeviceFlags.AuthenticationFlag.AuthMode.NATIVE -> {
                binding.webAuthLayout.visibility = View.GONE
                binding.nativeAuthLayout.visibility = View.VISIBLE
            }
            DeviceFlags.AuthenticationFlag.AuthMode.WEB -> {
                binding.webAuthLayout.visibility = View.VISIBLE
                binding.nativeAuthLayout.visibility = View.GONE
            }
        }
        // Build the Google sign-in options from the defaults with the extra scopes and the server client id
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestId()
            .requestServerAuthCode("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com", true)
            .build()
        // The client is stored for later use. This method does not start a sign-in.
        googleSignInClient = GoogleSignIn.getClient(this, options)
        val tracker = AnalyticsHolder.instance?.mixpanel
        if (tracker != null) {
            val source = this.source
            try {
                val properties = JSONObject()
                if (source != null && source.trim { it <= ' ' } != "") {
                    properties.put("source", source)
                }
                tracker.mixpanelAPI.track("login/signup landing page - viewed", properties)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        val appContext = AppContextProvider.get()
        RecaptchaHolder.init(appContext)
        // The receiver is stored in deviceFlagsReceiver so that onDestroy can unregister it.
        val receiver = DeviceFlagsReceiver(this)
        deviceFlagsReceiver = receiver
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("Device_Flags_Updated"))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Query parameters from a redirect URI are turned into a map and routed through
        // handleAuthResponse. Intents without data skip this step.
        val params = intent.data?.let { UriUtils.toQueryMap(it) }
        if (params != null) {
            handleAuthResponse(params)
        }
        intent.extras?.let { extras ->
            extras.getString("referralCode")?.let { code ->
                referralCode = code
            }
        }
    }

    /**
     * Any return to this screen while already logged in closes it.
     */
    override fun onResume() {
        super.onResume()
        if (ServiceLocator.get().isLoggedIn()) {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy and then cleared, so a second call does nothing.
        deviceFlagsReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        deviceFlagsReceiver = null
        super.onDestroy()
    }

    /**
     * On success, parses the JSON and hands the result to the 2FA login handler. A null string or
     * an unparseable one still passes a possibly null response.
     */
    override fun twoFACompleted(hasSucceeded: Boolean, jsonString: String?) {
        super.twoFACompleted(hasSucceeded, jsonString)
        if (hasSucceeded) {
            val onboardingPresenter = presenter as OnBoardPresenter?
            if (onboardingPresenter != null) {
                val response = LoginTwoFAResponse.fromMap(jsonString?.let { GsonUtils.fromJsonMap(it) })
                ServiceLocator.get().handleTwoFaLogin(response, TwoFALoginCallback(onboardingPresenter, 7))
            }
        }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.skipButton.setTextColor(ThemeUtils.resolveThemeColor(binding.skipButton.context, R.attr.main_text_secondary))
        binding.googleText.setTextColor(ThemeUtils.resolveThemeColor(binding.googleText.context, R.attr.main_text_primary))
        binding.appleText.setTextColor(ThemeUtils.resolveThemeColor(binding.appleText.context, R.attr.main_text_primary))
        binding.emailText.setTextColor(ThemeUtils.resolveThemeColor(binding.emailText.context, R.attr.brand_text_primary))
        binding.loginButton.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.brand_text_onPrimary))
        binding.signUpButton.setTextColor(ThemeUtils.resolveThemeColor(this, R.attr.brand_text_primary))
        binding.rootLayout.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_bg_surface_alt))
        binding.footer.setBackgroundColor(ThemeUtils.resolveThemeColor(this, R.attr.main_bg_surface_alt))
        // The last argument is density times 10, truncated. At density 2.75 that is 27.5, which
        // becomes 27.
        ThemeUtils.applyBackgroundColors(
            binding.loginButton,
            R.attr.brand_bg_primary,
            -1,
            0,
            (resources.displayMetrics.density * 10).toInt()
        )
        ThemeUtils.applyBackgroundColor(binding.googleButton, R.attr.main_bg_tertiary)
        ThemeUtils.applyBackgroundColor(binding.appleButton, R.attr.main_bg_tertiary)
        // The last argument is the rounded density. At density 2.75 it is 3.
        ThemeUtils.applyBackgroundColors(
            binding.emailButton,
            R.attr.main_bg_surface_alt,
            R.attr.main_bg_tertiary,
            2,
            Math.round(resources.displayMetrics.density)
        )
        binding.dotsIndicator.dotsColor = ThemeUtils.resolveThemeColor(binding.dotsIndicator.context, R.attr.colorBackgroundHighlight)
        binding.dotsIndicator.selectedDotColor = ThemeUtils.resolveThemeColor(binding.dotsIndicator.context, R.attr.colorAccentDark)
        binding.loginButton.setTextAppearance(R.style.large_bold)
        binding.signUpButton.setTextAppearance(R.style.large_bold)
        binding.googleText.setTextAppearance(R.style.base_semi_bold)
        binding.appleText.setTextAppearance(R.style.base_semi_bold)
        binding.emailText.setTextAppearance(R.style.base_semi_bold)
        binding.skipButton.setTextAppearance(R.style.base_regular)
    }

    /**
     * On success, hides progress and, if the JSON holds a "2fa" object, reserialises that object
     * alone and opens the 2FA email screen with it. For example, {"2fa":{...}} passes only the
     * inner object.
     */
    override fun updatePasswordCompleted(hasSucceeded: Boolean, jsonString: String?) {
        super.updatePasswordCompleted(hasSucceeded, jsonString)
        if (hasSucceeded) {
            val onboardingPresenter = presenter as OnBoardPresenter?
            if (onboardingPresenter != null) {
                (onboardingPresenter.view as OnBoardView?)?.let { (it as OnBoardActivity).hideProgressView() }
                if (jsonString != null) {
                    val view = onboardingPresenter.view as OnBoardView?
                    if (view != null) {
                        val activity: BaseActivity = view as OnBoardActivity
                        val twoFAData = GsonUtils.fromJsonMap(jsonString)?.get("2fa") as? Map<*, *>
                        if (twoFAData != null) {
                            activity.open2FAEmailScreen(GsonUtils.toJson(twoFAData))
                        }
                    }
                }
            }
        }
    }

    override fun updateTextAppearance() {
        super.updateTextAppearance()
        binding.loginButton.setText(R.string.login_to_wazirX)
        binding.signUpButton.setText(R.string.sign_up)
        binding.googleText.setText(R.string.continue_with_google)
        binding.appleText.setText(R.string.continue_with_apple)
        binding.emailText.setText(R.string.continue_using_email)
        binding.skipButton.setText(R.string.skip)
    }

    override fun updateWindowsInsets(view: View, insets: Insets): Boolean {
        // The header absorbs the top inset and the footer absorbs the bottom inset, so system bars
        // do not cover them.
        binding.header.updatePadding(top = insets.top)
        binding.footer.updatePadding(bottom = insets.bottom)
        return false
    }

    override fun getLayoutResourceId(): Int {
        return -1
    }

    /**
     * Each provider carries its lowercase string value: "google" or "apple".
     */
    enum class AuthProvider(val value: String) {
        GOOGLE("google"), APPLE("apple");

        companion object
    }
}
