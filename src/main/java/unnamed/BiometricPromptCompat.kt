package unnamed

import androidx.activity.result.contract.ActivityResultContracts

import androidx.core.content.ContextCompat
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseActionHandler
import com.taldaria.wazirx.models.action.ShowPopupAction
import com.taldaria.wazirx.models.views.PopupImage
import java.util.concurrent.Executor

/**
 * Shows the system authentication prompt. When authentication is unavailable, it shows a popup
 * that offers to turn on a screen lock. The executor, prompt, prompt info and launcher are global
 * state, and each call overwrites them.
 */
object BiometricPromptCompat {
    private const val BIOMETRIC_LOCK_SETTING = 0
    private const val DEVICE_LOCK_SETTING = 1

    var executor: Executor? = null
    lateinit var promptInfo: PromptInfo
    lateinit var biometricPrompt: ViewAdapterHolder
    lateinit var authLauncher: ActivityResultLauncher<Intent>

    fun authenticate(
        baseActionHandler: BaseActionHandler,
        uiCallback: (Any?, Any?) -> Unit
    ) {
        val executor = ContextCompat.getMainExecutor(baseActionHandler)
        this.executor = executor
        val biometricPromptAuthenticationCallback = ErrorAwareCallback(uiCallback)
        val biometricPrompt = ViewAdapterHolder(5, false)
        val supportFragmentManager = baseActionHandler.supportFragmentManager
        val viewModelStore = baseActionHandler.viewModelStore
        val defaultViewModelProviderFactory = baseActionHandler.defaultViewModelProviderFactory
        val defaultCreationExtras = ViewHelper.defaultCreationExtras(baseActionHandler)

        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultCreationExtras)
        val viewModelClass = DataSourceHolder::class
        // The key repeats the default key string ViewModelProvider uses for a class, so lookups
        // here and elsewhere by class get the same DataSourceHolder.
        val qualifiedName = viewModelClass.qualifiedName
        // A local or anonymous class has no qualified name. In that case this warns and returns
        // without prompting.
        if (qualifiedName == null) {
            Preconditions4.warn("Local and anonymous classes can not be ViewModels")
            return
        }
        val viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
            viewModelClass
        ) as DataSourceHolder
        // The fragment manager is stored in the holder and read back below when the prompt is
        // launched.
        biometricPrompt.target = supportFragmentManager
        viewModel.clientExecutor = executor
        viewModel.clientCallback = biometricPromptAuthenticationCallback
        this.biometricPrompt = biometricPrompt
        val title: String = baseActionHandler.getString(R.string.biometric_prompt_title)
        val subtitle: String = baseActionHandler.getString(R.string.biometric_prompt_subtitle)
        val sdkInt = Build.VERSION.SDK_INT
        val supportedAuthenticators: Int
        // API 31 and later request strong biometrics or device credential. Earlier levels request
        // weak biometrics or device credential.
        if (sdkInt >= 31) {
            // BIOMETRIC_STRONG | DEVICE_CREDENTIAL
            supportedAuthenticators = 32783
        } else {
            // BIOMETRIC_WEAK | DEVICE_CREDENTIAL
            supportedAuthenticators = 33023
        }
        // This check and the negative-text checks only warn and return. None of them calls
        // uiCallback.
        if (TextUtils.isEmpty(title)) {
            Preconditions4.warn("Title must be set and non-empty.")
            return
        }
        // An unsupported combination is thrown as an error, and the message names the combination
        // whenever it is one of the two known values.
        if (!UtilsKt.isFlagSupported(supportedAuthenticators)) {
            val errorMessage = StringUtils2.joinApiMessage(sdkInt, "Authenticator combination is unsupported on API ", ": ")
                .append(
                    if (supportedAuthenticators != 32783) {
                        if (supportedAuthenticators != 33023) {
                            supportedAuthenticators.toString()
                        } else {
                            "BIOMETRIC_WEAK | DEVICE_CREDENTIAL"
                        }
                    } else {
                        "BIOMETRIC_STRONG | DEVICE_CREDENTIAL"
                    }
                ).toString()
            throw IllegalArgumentException(errorMessage)
        }
        val isDeviceCredentialAllowed = UtilsKt.hasFunctionFlag(supportedAuthenticators)
        if (TextUtils.isEmpty(null) && !isDeviceCredentialAllowed) {
            Preconditions4.warn("Negative text must be set and non-empty.")
            return
        }
        if (!TextUtils.isEmpty(null) && isDeviceCredentialAllowed) {
            Preconditions4.warn("Negative text must not be set if device credential authentication is allowed.")
            return
        }
        promptInfo = PromptInfo(title, subtitle, supportedAuthenticators, 3)
        // Passing true means result 11 counts as unavailable, so the flow falls through to the
        // popups.
        if (canAuthenticate(baseActionHandler, true)) {
            val biometricPrompt2: ViewAdapterHolder = this.biometricPrompt
            val promptInfo2: PromptInfo = promptInfo
            val fragmentManager = biometricPrompt2.target as FragmentManager?
            if (fragmentManager == null) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Client fragment manager was null."
                )
                return
            }
            // A fragment transaction after onSaveInstanceState is not allowed, so this logs and
            // returns instead.
            if (fragmentManager.isStateSaved) {
                Log.e(
                    "BiometricPromptCompat",
                    "Unable to start authentication. Called after onSaveInstanceState()."
                )
                return
            }
            val fragmentManager2 = biometricPrompt2.target as FragmentManager
            // Reusing the fragment found by tag keeps repeated calls from stacking prompt
            // fragments.
            var biometricFragment =
                fragmentManager2.findFragmentByTag("androidx.biometric.BiometricFragment") as BiometricFragment?
            if (biometricFragment == null) {
                // A new fragment is added under the same tag, so the lookup above finds it on the
                // next call.
                biometricFragment = BiometricFragment()
                val fragmentManagerImpl = fragmentManager2.beginTransaction()
                fragmentManagerImpl.add(
                    biometricFragment,
                    "androidx.biometric.BiometricFragment"
                )
                fragmentManagerImpl.commitAllowingStateLoss()
                fragmentManager2.executePendingTransactions()
            }
            val activity = biometricFragment.activity
            if (activity == null) {
                Log.e(
                    "BiometricFragment",
                    "Not launching prompt. Client activity was null."
                )
                return
            }
            biometricFragment.viewModel.resultHandler = promptInfo2
            val supportedAuthenticators1 = promptInfo2.authenticators
            // an unset value counts as 255; only 15 alone gets the placeholder before API 30
            val isInsecureMultiBiometricCredentialAllowed =
                sdkInt < 30 && (if (supportedAuthenticators1 == 0) 255 else supportedAuthenticators1) == 15
            biometricFragment.viewModel.dataSource =
                if (isInsecureMultiBiometricCredentialAllowed) {
                    Utils.createPlaceholder()
                } else {
                    null
                }
            val isDeviceCredentialAllowed2 = biometricFragment.isDeviceCredentialAllowed
            val title1: CharSequence?
            title1 = if (isDeviceCredentialAllowed2) {
                biometricFragment.getString(R.string.confirm_device_credential_password)
            } else {
                null
            }
            biometricFragment.viewModel.tag = title1
            if (biometricFragment.isDeviceCredentialAllowed) {
                val switchingFragment = UserSessionManager2(activity)
                // When device credential is allowed, 255 is checked first. A non-zero result marks
                // the view model failed and reports an error instead of prompting.
                if (LogoutHandler(switchingFragment).canAuthenticateWith(255) != 0) {
                    biometricFragment.viewModel.failed = true
                    biometricFragment.onAuthenticationError()
                    return
                }
            }
            // An already completed prompt is dismissed after 600 ms instead of being started
            // again.
            if (biometricFragment.viewModel.completed) {
                val mainHandler = biometricFragment.mainHandler
                val dismissRunnable = DismissRunnable(biometricFragment)
                mainHandler.postDelayed(dismissRunnable, 600L)
                return
            }
            biometricFragment.startAuthentication()
            return
        }
        // Authentication is unavailable here. The popup depends on the configured lock type, and
        // each branch tags its dispatcher with the matching setting.
        val lockType = ServiceLocator.getInstance().getLockType()
        val biometricLockType = LockType.BIO_METRIC
        if (lockType == biometricLockType) {
            val dispatcher = TaggedDispatcher(BIOMETRIC_LOCK_SETTING, uiCallback)
            val titleTemplate = baseActionHandler.getString(R.string.screen_lock_has_been_turned_off_title)
            val popupTitle = StringFormatter.replacePlaceholder("lockType", lockType.DisplayName(), titleTemplate)
            val messageTemplate = baseActionHandler.getString(R.string.screen_lock_has_been_turned_off_message)
            val popupMessage = StringFormatter.replacePlaceholder("lockType", lockType.DisplayName(), messageTemplate)
            // The dispatcher carries the setting tag and uiCallback back to the caller. Activity
            // result registration has to happen before the activity reaches STARTED.
            val launcher = baseActionHandler.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultForwarder(dispatcher, 10))
            authLauncher = launcher
            val param = ShowPopupAction.PopupAppearance()
            param.setButtonsLayout("Vertical")
            val buttons = ArrayList<ShowPopupAction.PopupButton>()
            val turnOnText = baseActionHandler.getString(R.string.turn_on)
            val turnOnButtonType = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT
            val turnOnButton = ShowPopupAction.PopupButton(turnOnText, turnOnButtonType, null)
            turnOnButton.setOnClickListener(BiometricPopupListener(baseActionHandler, 0))
            buttons.add(turnOnButton)
            val removeText = baseActionHandler.getString(R.string.remove_screen_lock)
            val removeButtonType = ShowPopupAction.PopupButton.ButtonStyle.CANCEL
            val removeButton = ShowPopupAction.PopupButton(removeText, removeButtonType, null)
            removeButton.setOnClickListener(BiometricPopupListener(baseActionHandler, dispatcher))
            buttons.add(removeButton)
            baseActionHandler.showCustomPopup(DialogType.ALERT, popupTitle, popupMessage, null, null, true, param, buttons, null)
            return
        }
        val dispatcher = TaggedDispatcher(DEVICE_LOCK_SETTING, uiCallback)
        val titleTemplate = baseActionHandler.getString(R.string.screen_lock_has_not_yet_been_set_title)
        // This branch still names the biometric lock type in its title and message.
        val popupTitle = StringFormatter.replacePlaceholder("lockType", biometricLockType.DisplayName(), titleTemplate)
        val messageTemplate = baseActionHandler.getString(R.string.screen_lock_has_not_yet_been_set_message)
        val popupMessage = StringFormatter.replacePlaceholder("lockType", biometricLockType.DisplayName(), messageTemplate)
        val imageurl = PopupImage.Companion.initS3Image(64, 64, "verification_logo", IconResources.png)
        val launcher = baseActionHandler.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultForwarder(dispatcher, 11))
        authLauncher = launcher
        val buttons = ArrayList<ShowPopupAction.PopupButton>()
        val turnOnText = baseActionHandler.getString(R.string.turn_on)
        val turnOnButtonType = ShowPopupAction.PopupButton.ButtonStyle.DEFAULT
        val turnOnButton = ShowPopupAction.PopupButton(turnOnText, turnOnButtonType, null)
        turnOnButton.setOnClickListener(BiometricPopupListener(baseActionHandler, 2))
        val cancelText = baseActionHandler.getString(R.string.cancel)
        val cancelButtonType = ShowPopupAction.PopupButton.ButtonStyle.CANCEL
        // Here Cancel comes before Turn on, the reverse of the biometric popup's order. Cancel has
        // no click listener of its own.
        buttons.add(ShowPopupAction.PopupButton(cancelText, cancelButtonType, null))
        buttons.add(turnOnButton)
        baseActionHandler.showCustomPopup(DialogType.ALERT, popupTitle, popupMessage, imageurl, null, true, null, buttons, null)
    }

    /**
     * Uses the same authenticator set as authenticate. Results -1 and 0 pass, 11 passes only when
     * requireEnrolled is false, and every other result fails.
     */
    fun canAuthenticate(baseActionHandler: BaseActivity, requireEnrolled: Boolean): Boolean {
        val supportedAuthenticators: Int
        if (Build.VERSION.SDK_INT >= 31) {
            supportedAuthenticators = 32783
        } else {
            supportedAuthenticators = 33023
        }
        val intValue =
            LogoutHandler(UserSessionManager2(baseActionHandler)).canAuthenticateWith(supportedAuthenticators)
        return if (intValue == -1 || intValue == 0 || intValue == 11 && !requireEnrolled) {
            true
        } else {
            false
        }
    }
}
