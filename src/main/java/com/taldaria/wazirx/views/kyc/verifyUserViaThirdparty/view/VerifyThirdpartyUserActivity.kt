/*
 * Shows a KYC step that takes an ID number in a validated input field and can also verify the user
 * through Digilocker. openDigilockerWebView tracks start analytics, shows progress, sets
 * pendingDigilockerReturn and launches a web view with the consent URL and video. When that screen
 * returns OK, handleDigilockerResult reads referenceId from the query_params extra and calls
 * fetchDigilockerDocuments, which issues a GET with that id. onResume hides the progress and
 * tracks closure after the return, while updateAppearance and updateTextAppearance apply theme
 * colors, styles and step texts.
 */
package com.taldaria.wazirx.views.kyc.verifyUserViaThirdparty.view

import androidx.activity.result.contract.ActivityResultContracts

import androidx.databinding.DataBindingUtil
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button

import androidx.recyclerview.widget.LinearLayoutManager

import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.kyc.base.view.BaseKycStepActivity
import com.taldaria.wazirx.views.settings.DigilockerWebViewActivity

import unnamed.BackgroundStyler
import unnamed.ApiRequest
import androidx.activity.result.ActivityResult
import unnamed.ServiceLocator
import unnamed.AppDialog
import unnamed.DigilockerDetailsCallback
import unnamed.PressScaleTouchListener
import unnamed.ThirdPartyVerificationStep
import unnamed.BaseView2
import unnamed.VerifyThirdpartyUserBinding
import unnamed.Presenter2
import androidx.core.graphics.Insets
import unnamed.GsonUtils
import unnamed.HttpMethod
import unnamed.KycStepResult
import unnamed.JsonApiRequest
import unnamed.VerifyThirdpartyUserClickListener
import androidx.appcompat.content.res.AppCompatResources
import unnamed.VerifyThirdpartyResultCallback
import unnamed.VerifyThirdpartyUserView
import unnamed.VerifyThirdpartyUserPresenter
import unnamed.ApiResponseCallback
import unnamed.ScreenErrorCallback
import unnamed.CommonUtils2
import unnamed.ErrorInfo

/**
 * Uses the base KYC step screen with a third-party verification step, a step result type, and its
 * own view interface and presenter.
 */
class VerifyThirdpartyUserActivity :
    BaseKycStepActivity<ThirdPartyVerificationStep, KycStepResult, VerifyThirdpartyUserView, VerifyThirdpartyUserPresenter>(),
    VerifyThirdpartyUserView {
    var consentHelper: AppDialog? = null

    companion object {
        const val DEFAULT_FLAG = 0

        // Loads the documents once the Digilocker page returns a reference id
        @JvmStatic
        fun handleDigilockerResult(activity: VerifyThirdpartyUserActivity, result: ActivityResult) {
            // A cancelled or failed result leaves the screen as it is.
            if (result.resultCode == Activity.RESULT_OK) {
                // API 33 and later use the typed overload; older releases use the untyped call,
                // and the safe cast turns a non-map extra into null.
                @Suppress("DEPRECATION")
                val queryParams: Map<*, *>? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        result.data?.getSerializableExtra(
                            "query_params",
                            HashMap::class.java
                        )
                    } else {
                        result.data?.getSerializableExtra("query_params") as? Map<*, *>
                    }

                if (queryParams != null) {
                    // If referenceId is missing or not a String, no documents are requested.
                    val referenceId = queryParams["referenceId"] as? String
                    referenceId?.let {
                        activity.fetchDigilockerDocuments(it)
                    }
                }
            }
        }
    }

    /**
     * Assigned in getView, which must run before any code that uses binding.
     */
    lateinit var binding: VerifyThirdpartyUserBinding

    /**
     * Holds the last id passed to fetchDigilockerDocuments.
     */
    var referenceId: String? = null

    /**
     * Registered as a property initializer, so it happens before the activity is started, as
     * registerForActivityResult requires. Both launchers share one callback type and differ only
     * by the index 0 or 1.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VerifyThirdpartyResultCallback(this, 0))

    val digilockerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VerifyThirdpartyResultCallback(this, 1))

    /**
     * Set just before the Digilocker launch and cleared in onResume, so the return handling runs
     * only once.
     */
    var pendingDigilockerReturn = false

    /**
     * Stores the id, shows progress, then GETs the documents endpoint with referenceId as a query
     * parameter.
     */
    fun fetchDigilockerDocuments(referenceId: String) {
        this.referenceId = referenceId
        showProgress()
        val req: ApiRequest = JsonApiRequest(null)
        req.method = HttpMethod.GET
        req.url = "https://x.exchange.example/exchange-falcon/api/v2.0/kyc/digilocker/documents"
        val successCallback = DigilockerDetailsCallback(this)
        val errorCallback = ScreenErrorCallback(this, true)
        val params = LinkedHashMap<String, Any?>()
        params["referenceId"] = referenceId
        // A response goes through ApiResponseCallback, built from the request, both callbacks and
        // the value 25. An error goes straight to the screen error callback with its retry action.
        req.execute(
            queryParams = params,
            onResponse = { ApiResponseCallback(
                req,
                errorCallback,
                successCallback,
                25
            ).invoke(it) },
            onError = { error, retry -> errorCallback.invoke(error, retry) }
        )
    }

    fun openDigilockerWebView(url: String) {
        // Start analytics are tracked before progress is shown and the web view is launched.
        val props = currentStep?.properties
        props?.onStartAnalytics?.track()
        showProgress()
        // Must be set before launch so that onResume after the return hides the progress set just
        // above.
        pendingDigilockerReturn = true
        val consentFormUrl = currentStep?.properties?.consentFormUrl
        val video = currentStep?.properties?.consentHelperVideo
        val intent = Intent(this, DigilockerWebViewActivity::class.java)
        intent.putExtra(
            "web_view_title",
            getString(R.string.digilocker_title)
        )
        intent.putExtra("web_view_url", url)
        // Passed as the string "true", not a boolean extra.
        intent.putExtra("web_view_authenticated", "true")
        intent.putExtra("thirdparty_consent_form_Url", consentFormUrl)
        // The consent video is sent as JSON of its attributes; without a video the extra is null.
        intent.putExtra(
            "consent_Helper_video",
            video?.toAttributes()?.let { GsonUtils.toJson(it) }
        )
        digilockerLauncher.launch(intent)
    }

    fun showProgress() {
        val btns = ArrayList<Button>()
        btns.add(binding.nextButton)
        // Progress covers the bottom container and the next button; onResume hides it after a
        // Digilocker return.
        showProgressView(binding.bottomContainer, btns, true, 0)
    }

    private val validations =
        LinkedHashMap<String, Any>()

    override fun createPresenter(savedInstanceState: Bundle?): Presenter2 = VerifyThirdpartyUserPresenter(4)

    override fun getRootView(): View = binding.rootLayout

    /**
     * Inflates the layout through data binding, sets it as the content view and keeps the binding.
     */
    override fun getView(): View {
        binding = DataBindingUtil.setContentView<VerifyThirdpartyUserBinding>(
            this,
            R.layout.activity_verify_thirdparty_user)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.toolbarLayout.backNavigation.backButton.setOnTouchListener(
            PressScaleTouchListener()
        )
        binding.nextButton.setOnTouchListener(
            PressScaleTouchListener()
        )
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        buildKycStepIndicators()
        binding.toolbarLayout.backNavigation.backButton.visibility = View.VISIBLE
        binding.toolbarLayout.backNavigation.backButton.setOnClickListener(
            VerifyThirdpartyUserClickListener(this,
                0
            ))
        // Null rules are dropped, and each rule's type, message, expression and checkpoints are
        // copied into an ErrorInfo.
        currentStep?.properties?.panValidations?.let {
            binding.inputField.setValidations(ArrayList(it.filterNotNull().map { rule ->
                ErrorInfo().apply { type = rule.type; message = rule.message; expression = rule.expression; checkPoints = rule.checkPoints } }))
        }

        binding.toolbarLayout.actionText.setOnClickListener(
            VerifyThirdpartyUserClickListener(this,
                1
            ))

        binding.nextButton.setOnClickListener(
            VerifyThirdpartyUserClickListener(this,
                2)
        )

        // A missing editable flag counts as false, which leaves the field read-only.
        val shouldFocus = currentStep?.properties?.editable ?: false

        if (shouldFocus) {
            // An editable field gets focus and the soft keyboard is shown.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            binding.inputField.requestFocus()
        } else {
            // Read-only mode: TYPE_NULL stops keyboard input, the field is dimmed to 0.6 alpha,
            // and focus, cursor, long press and selection are turned off.
            val editText = binding.inputField.inputEditText
            editText.apply {
                inputType = InputType.TYPE_NULL
                alpha = 0.6f
                isFocusable = false
                isFocusableInTouchMode = false
                isCursorVisible = false
                isLongClickable = false
                setTextIsSelectable(false)
            }
        }

        // Prefills the field from pendingUploadData under the step's key, but only when the stored
        // value is a String.
        currentStep?.key?.let { field ->
            val existingValue = ServiceLocator.getInstance().pendingUploadData?.get(field)
            (existingValue as? String)?.let { binding.inputField.setText(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on the first resume after the Digilocker launch: it hides progress, tracks close
        // analytics and resets the flag.
        if (pendingDigilockerReturn) {
            hideProgressView()
            currentStep?.properties?.onClosedAnalytics?.track()
            pendingDigilockerReturn = false
        }
    }

    override fun updateAppearance() {
        super.updateAppearance()
        binding.toolbarLayout.titleText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.toolbarLayout.titleText.context,
                R.attr.main_navigation_onNavigation
            ))
        binding.toolbarLayout.actionText.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.toolbarLayout.actionText.context,
                R.attr.main_navigation_onNavigation
            ))
        binding.toolbarLayout.backNavigation.backLabel.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.toolbarLayout.backNavigation.backLabel.context,
                R.attr.main_navigation_onNavigation
            ))
        binding.toolbarLayout.backNavigation.backIcon.setTextColor(
            BackgroundStyler.resolveThemeColor(binding.toolbarLayout.backNavigation.backIcon.context,
                R.attr.main_navigation_onNavigation))
        binding.headingText.setTextColor(
            BackgroundStyler.resolveThemeColor(binding.headingText.context,
                R.attr.main_text_primary
            ))
        binding.subheadingText.setTextColor(
            BackgroundStyler.resolveThemeColor(binding.subheadingText.context,
                R.attr.main_text_secondary
            ))

        binding.toolbarLayout.toolbar.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(binding.toolbarLayout.toolbar.context,
                R.attr.main_navigation_bg
            ))

        binding.rootLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this,
                R.attr.main_navigation_bg
            )
        )

        binding.contentLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this,
                R.attr.main_bg_surface
            ))
        binding.bottomContainer.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(this,
                R.attr.main_bg_surface
            )
        )

        // Text appearances are applied after the colors above.
        binding.toolbarLayout.titleText.setTextAppearance(R.style.heading_5_bold)
        binding.toolbarLayout.backNavigation.backLabel.setTextAppearance(R.style.base_medium)
        binding.headingText.setTextAppearance(R.style.heading_4_bold)
        binding.subheadingText.setTextAppearance(R.style.large_regular)
        binding.nextButton.setTextAppearance(R.style.large_bold)

        // The back button gets the toolbar overlay background and the next button the primary
        // brand background.
        BackgroundStyler.applyBackgroundColor(binding.toolbarLayout.backNavigation.backButton, R.attr.colorToolbarOverlay)

        BackgroundStyler.applyBackgroundColor(binding.nextButton, R.attr.brand_bg_primary)

        binding.inputField.inputEditText.setTextColor(
            BackgroundStyler.resolveThemeColor(this,
                R.attr.main_text_primary)
        )
        // The stroke colors come from a selector resource, so they follow the field's state.
        binding.inputField.inputLayout.setBoxStrokeColorStateList(AppCompatResources.getColorStateList(
            this, R.color.layout_view_selector))
        // States are matched in order: a focused field gets the brand color, and the empty state
        // set matches any other state, so unfocused hints use the tertiary text color.
        binding.inputField.inputLayout.setDefaultHintTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf()
                ),
                intArrayOf(
                    CommonUtils2.getThemeColor(this.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.brand_bg_primary), 0, 0),
                    CommonUtils2.getThemeColor(this.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_text_tertiary), 0, 0)
                )
            )
        )

        binding.inputField.inputEditText.setTextAppearance(R.style.large_semi_bold)
        binding.inputField.inputLayout.setHintTextAppearance(R.style.small_semi_bold)
    }

    /**
     * No layout id is returned here; the content view is set in getView.
     */
    override fun getLayoutResourceId() = -1

    override fun updateTextAppearance() {
        super.updateTextAppearance()

        // Without a current step the toolbar title is cleared.
        binding.toolbarLayout.titleText.text = if (currentStep != null) {
            getString(R.string.kyc).format()
        } else {
            null
        }
        binding.headingText.text = currentStep?.title
        val subtitle = currentStep?.subtitle
        // A null or blank subtitle clears the text and removes the view from the layout with GONE.
        if (subtitle != null && subtitle.isNotBlank()) {
            binding.subheadingText.text = currentStep?.subtitle
            binding.subheadingText.visibility = View.VISIBLE
        } else {
            binding.subheadingText.text = ""
            binding.subheadingText.visibility = View.GONE
        }

        binding.nextButton.setText(R.string.next)
        // The hint always shows the PAN placeholder string.
        binding.inputField.inputLayout.hint = getString(R.string.pan_number_placeholder)
    }

    override fun updateWindowsInsets(view: View, windowInsets: Insets): Boolean {
        val systemBars = windowInsets
        // Only the top padding changes, to the status bar inset; the toolbar's other paddings stay
        // as they are.
        binding.toolbarLayout.toolbar.setPadding(
            binding.toolbarLayout.toolbar.paddingLeft,
            systemBars.top,
            binding.toolbarLayout.toolbar.paddingRight,
            binding.toolbarLayout.toolbar.paddingBottom
        )

        val padding = 16.0f
        // 16 never equals MATCH_PARENT (-1) or WRAP_CONTENT (-2), so the value is always scaled by
        // density. For example, at density 2.75 the padding is 44 px before systemBars.bottom is added.
        val paddingInPx =
            if (padding == ViewGroup.LayoutParams.MATCH_PARENT.toFloat() || padding == ViewGroup.LayoutParams.WRAP_CONTENT.toFloat()) {
                padding.toInt()
            } else {
                (padding * resources.displayMetrics.density).toInt()
            }
        // The bottom container's bottom padding is 16dp plus the bottom system bar inset, so the
        // next button sits above the navigation bar.
        binding.bottomContainer.setPadding(
            binding.bottomContainer.paddingLeft,
            binding.bottomContainer.paddingTop,
            binding.bottomContainer.paddingRight,
            paddingInPx + systemBars.bottom
        )
        return true
    }

}
