/*
 * Supplies one value, chosen by a fixed case id, each time it is invoked. Case 0 rebuilds the
 * app-rating popup state from stored preferences. Case 6 decides the launch type by comparing the
 * stored launch version with the running version code. Several cases return fixed log message
 * text, and the remaining ids return the result of a static call on another class.
 */
package unnamed

import java.util.Date
import zendesk.conversationkit.android.internal.rest.model.AppUserDto
import zendesk.conversationkit.android.internal.rest.model.AppUserRequestDto
import zendesk.conversationkit.android.internal.rest.model.AppUserResponseDto
import zendesk.guidekit.android.internal.rest.model.ArticleDto
import zendesk.ui.android.conversation.articleviewer.ArticleViewerRendering
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentRendering

class ValueSupplier3(private val caseId: Int): kotlin.jvm.functions.Function0<kotlin.Any?>{

    /**
     * The secondary constructor accepts a source argument but keeps only the case id.
     */
    constructor(source: Any?, caseId: Int) : this(caseId)

    override fun invoke(): kotlin.Any? = when(caseId){
        0 -> {
        val rateState = RatePopupState()
        val currentLaunchType = RangeUtils.getDefaultInstance().launchType
        // On the first launch after an install or update, NOTASKED is written back to storage so
        // an earlier answer does not carry over.
        if (currentLaunchType == LaunchType.FIRSTTIMEAFTERFRESHINSTALL
                || currentLaunchType == LaunchType.FIRSTTIMEAFTERUPDATE) {
            /** for fresh install and update reset the state */
            AppPreferenceStore.putString("Wazirx_Happiness_Points_Current_Version_App_Rate_State", RateState.NOTASKED.value.toString())
            rateState.state = RateState.NOTASKED;
        } else {
            /** restore the last popup display date and the stored rate state */
            rateState.lastDisplayDate = AppPreferenceStore.getString("Wazirx_Happiness_Points_Last_App_Rate_Popup_Display_Date")?.let { Date(it.toLong()) }
            // A missing or non-numeric state reads as 0, and a value that matches no RateState
            // falls back to NOTASKED.
            val storedState = AppPreferenceStore.getString("Wazirx_Happiness_Points_Current_Version_App_Rate_State")?.toIntOrNull() ?: 0
            rateState.state = RateState.values().find { it.value == storedState } ?: RateState.NOTASKED
        }
        rateState
        }
        // Cases 2 to 5 and 15 to 22 return fixed log text, and case 1 and ids above 28 reach the
        // default message.
        2 -> "Core_AppStatusHandler trackAppStatus() : sdk disabled or user not registered."
        3 -> "Core_AppStatusHandler trackAppStatus() : "
        4 -> "Core_AppStatusHandler trackInstall() : Install is already tracked will not be tracked again."
        5 -> "Core_AppStatusHandler trackUpdate() : Update already tracked for this version. Will not track again"
        6 -> {
            val settingsHolder = SettingsHolder()
            settingsHolder.launchType = LaunchType.NORMAL
            // A null value here means no version was recorded, which the branch below treats as a
            // fresh install.
            settingsHolder.lastLaunchVersion = AppPreferenceStore.getString("Launch_After_Update")
            // Versions are compared as strings, so a stored "42" matches 42 but "042" would count
            // as an update.
            val currentVersion = AppContextProvider.get().versionCode.toString()
            val lastVersionCodeStr = settingsHolder.lastLaunchVersion
            lastVersionCodeStr?.let {
        /** a version code history exists */
        if (currentVersion == lastVersionCodeStr) {
            /** if it matches to the current version then it may be a normal launch */
            settingsHolder.launchType = LaunchType.NORMAL
        } else {
            /** but if it doen't match with current version then it is the very first time
             * after update */
            settingsHolder.launchType = LaunchType.FIRSTTIMEAFTERUPDATE
        }
        } ?: run {
            /*
             * or fresh installed */
            settingsHolder.launchType = LaunchType.FIRSTTIMEAFTERFRESHINSTALL
        }
        settingsHolder
        }
        7 -> AppUserDto.a()
        8 -> AppUserDto.c()
        9 -> AppUserDto.b()
        10 -> AppUserRequestDto.b()
        11 -> AppUserRequestDto.c()
        12 -> AppUserRequestDto.a()
        13 -> AppUserResponseDto.a()
        14 -> AppUserResponseDto.b()
        15 -> "Core_ApplicationLifecycleHandler updateAdvertisingId() : "
        16 -> "Core_ApplicationLifecycleHandler updateFeatureConfigForOptOutIfRequired() : Sdk disabled, clear data"
        17 -> "Core_ApplicationLifecycleObserver onDestroy() : "
        18 -> "Core_ApplicationLifecycleObserver onResume() : "
        19 -> "Core_ApplicationLifecycleObserver onStop() : "
        20 -> "Core_ApplicationLifecycleObserver onCreate() : "
        21 -> "Core_ApplicationLifecycleObserver onPause() : "
        22 -> "Core_ApplicationLifecycleObserver onStart() : "
        23 -> ArrayFilterType.serializer()
        24 -> ArticleContentRendering.Builder.b()
        25 -> ArticleDto.b()
        26 -> ArticleDto.a()
        27 -> ArticleDto.c()
        28 -> ArticleViewerRendering.Builder.c()
        else -> "PLATFORM_1.0.0_AsyncHandler execute() : Executor is shutdown"
    }
}
