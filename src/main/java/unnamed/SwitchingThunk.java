/*
 * Bundles many small deferred actions into one Function0: each instance stores a target and a
 * kind, and invoke casts the target to the type that kind expects. By kind, invoke builds a log
 * message, runs a callback or presenter step and returns Unit, or computes and returns a value
 * such as a camera frame-rate range or a list of supported sizes. Kinds 0 to 28 have their own
 * cases; any other kind reads a provider's value.
 */
package unnamed;

import androidx.camera.camera2.pipe.CameraMetadata;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;

import com.taldaria.wazirx.models.action.AuthenticationHandler;
import com.taldaria.wazirx.views.login.continueWithEmail.ContinueWithEmailActivity;
import com.taldaria.wazirx.views.login.createNewAccount.CreateNewAccountActivity;
import com.taldaria.wazirx.views.login.onBoard.OnBoardPresenter;
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import zendesk.ui.android.common.button.ButtonView;
import zendesk.ui.android.conversation.actionbutton.ActionButtonView;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;

public final class SwitchingThunk implements Function0 {
    /**
     * Selects the branch of invoke; it must agree with the runtime type of target, or that
     * branch's cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Always builds kind 3; the quirk is not stored, only the metadata, which is read later.
     */
    public SwitchingThunk(CameraMetadata cameraMetadata, AeFpsRangeLegacyQuirk quirk) {
        this.kind = 3;
        this.target = cameraMetadata;
    }

    public SwitchingThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The stored target is the third argument; the second is not kept.
     */
    public SwitchingThunk(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj2;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ActionButtonView.z((ActionButtonView) obj);
            // Kinds 1, 4, 5, 8, 9, 17, 22 and 24 only build and return log text from the target,
            // with kind 24 using the throwable's message.
            case 1:
                return "PushBase_10.0.0_ActionHandler copyAction() : Action: " + ((CopyAction) obj);
            case 2:
                // Kind 2 changes content visibility, then reloads sessions only when a presenter
                // is attached; with none, only the visibility changes.
                ActiveSessionsActivity this$0 = (ActiveSessionsActivity) obj;
                // static read that forces class initialization
                int i2 = ActiveSessionsActivity.initMarker;
                this$0.setContentVisibility(8);
                ActiveSessionsPresenter activeSessionsPresenter = (ActiveSessionsPresenter) this$0.getPresenter();
                if (activeSessionsPresenter != null) {
                        activeSessionsPresenter.loadSessions(false , false);
                }
                return Unit.INSTANCE;
            case 3:
                // Kind 3 picks, among the camera's auto-exposure target frame-rate ranges, the one
                // whose upper bound is 30 with the lowest lower bound, or returns null.
                CameraMetadata cameraMetadata = (CameraMetadata) obj;
                CameraCharacteristics.Key key = CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES;
                key.getClass();
                Range[] rangeArr = (Range[]) ((CameraMetadata) cameraMetadata).get(key);
                Range range = null;
                // A missing or empty array gives null without looping.
                if (rangeArr != null && rangeArr.length != 0) {
                    int length2 = rangeArr.length;
                    for (int i3 = 0; i3 < length2; i3++) {
                        Range range2 = rangeArr[i3];
                        int lower = ((Number) range2.getLower()).intValue();
                        Integer valueOf = Integer.valueOf(lower);
                        int upper = ((Number) range2.getUpper()).intValue();
                        Integer valueOf2 = Integer.valueOf(upper);
                        // bounds reported scaled by 1000 are brought back to frames per second
                        if (((Number) range2.getUpper()).intValue() >= 1000) {
                            valueOf2 = Integer.valueOf(((Number) range2.getUpper()).intValue() / 1000);
                        }
                        // Each bound is scaled on its own, so [15, 30000] becomes [15, 30].
                        if (((Number) range2.getLower()).intValue() >= 1000) {
                            valueOf = Integer.valueOf(((Number) range2.getLower()).intValue() / 1000);
                        }
                        Range range3 = new Range(valueOf, valueOf2);
                        Integer num = (Integer) range3.getUpper();
                        // For ranges [15000,30000], [24,30] and [30,30], the first becomes [15,30]
                        // and wins; on equal lower bounds the earlier range stays, because the
                        // test is strict.
                        if (num != null && num.intValue() == 30 && (range == null || ((Number) range3.getLower()).intValue() < ((Number) range.getLower()).intValue())) {
                            range = range3;
                        }
                    }
                }
                return range;
            case 4:
                AnalyticsLocalRepository analyticsRepository = (AnalyticsLocalRepository) obj;
                analyticsRepository.getClass();
                return "Core_AnalyticsLocalRepositoryImpl deleteExpiredCachedDeviceAttributes(): ";
            case 5:
                return "Core_AnalyticsLocalRepositoryImpl addOrUpdateDeviceAttribute() : " + ((AttributeRecord) obj);
            case 6:
                UpdateHelper.update((UpdateTarget) obj);
                return Unit.INSTANCE;
            case 7:
                return ((ContextMenuPositionSource) obj).getPosition();
            case 8:
                return "InApp_11.0.0_ApiManager uploadStats() : " + ((StatsUploadRequest) obj).payload.content;
            case 9:
                return "InApp_11.0.0_ApiManager appendDeviceTypeIfRequired(): Appending Device Type - " + ((DeviceType) obj) + " to the request";
            // Kinds 6, 10 and 13 run one action on the target and return Unit.
            case 10:
                ((PendingCallback) obj).run();
                return Unit.INSTANCE;
            case 11:
                CompletionCallback it = (CompletionCallback) obj;
                // A null target is skipped, so kind 11 can be built without a callback.
                if (it != null) {
                        it.complete();
                }
                return Unit.INSTANCE;
            case 12:
                // Kind 12 ends sign-up: hide progress, then, if a view is still attached, store
                // the registration flag as the text of true, set the sign-up result code and
                // finish the activity.
                DocCallback docCallback = (DocCallback) obj;
                Presenter2 presenterBase = (CreateNewAccountPresenter) docCallback.presenter;
                CreateNewAccountView createNewAccountView = (CreateNewAccountView) presenterBase.getView();
                if (createNewAccountView != null) {
                        ((CreateNewAccountActivity) createNewAccountView).hideProgressView();
                }
                CreateNewAccountView createNewAccountView2 = (CreateNewAccountView) presenterBase.getView();
                if (createNewAccountView2 != null) {
                        Activity createNewAccountActivity = (CreateNewAccountActivity) createNewAccountView2;
                        Lazy sessionLazy = SessionStore.instanceLazy;
                        // Called only for its effect; getClass() throws if get() returns null,
                        // before anything is written.
                        SessionStoreProvider.get().getClass();
                        SharedPreferences preferences = AppPreferenceStore.preferences;
                        AppPreferenceStore.putString("Wazirx_User_Register", String.valueOf(true));
                        createNewAccountActivity.setResult(BaseActivity.RESPONSE_CODE_SIGNUP);
                        createNewAccountActivity.finish();
                }
                return Unit.INSTANCE;
            case 13:
                ((DeferredCallback) obj).run();
                return Unit.INSTANCE;
            // Kinds 14 and 15 reach the presenter through the holder's delegate and report a null
            // result.
            case 14:
                ((ResultPresenter) ((ModeDispatcher) obj).delegate).handleResult(null);
                return Unit.INSTANCE;
            case 15:
                ((OnBoardPresenter) ((TaggedDelegate) obj).delegate).handleRegisterResult(null);
                return Unit.INSTANCE;
            case 16:
                // Kind 16 hides progress only when a view is attached, but calls
                // handleResult(null) either way.
                ViewAdapterHolder viewAdapterHolder = (ViewAdapterHolder) obj;
                ContinueWithEmailPresenter continueWithEmailPresenter = (ContinueWithEmailPresenter) viewAdapterHolder.presenter;
                ContinueWithEmailView continueWithEmailView = (ContinueWithEmailView) continueWithEmailPresenter.getView();
                if (continueWithEmailView != null) {
                        ((ContinueWithEmailActivity) continueWithEmailView).hideProgressView();
                }
                continueWithEmailPresenter.handleResult(null);
                return Unit.INSTANCE;
            case 17:
                return "Core_AppStatusHandler trackAppStatus() : Status: " + ((AppStatus) obj);
            case 18:
                return WebPermissionUtils.withRuntimeCheck((Object[]) obj);
            case 19:
                return ArticleContentView.o((ArticleContentView) obj);
            case 20:
                // Kind 20 returns the holder's lazily held value.
                return ((ResolvedValue) ((LazyValueHolder) obj).valueLazy.getValue());
            case 21:
                return AuthenticationHandler.LoginReceiver.create((AuthenticationHandler) obj);
            case 22:
                return "InApp_11.0.0_BaseViewEngine setContainerMargin(): Updated InApp Container Margin dimensions : " + ((MarginSpec) obj);
            case 23:
                // Kinds 23 and 26 return the target unchanged, only narrowed by a cast.
                return (ProvidedValue) obj;
            case 24:
                return "PushBase_10.0.0_BigPictureNotificationBuilder  getAnimatedImageFile() : " + ((Throwable) obj).getMessage();
            case 25:
                return LazyComputation.compute((LazyComputation) obj);
            case 26:
                return (ActionScope) obj;
            case 27:
                return ButtonView.y((ButtonView) obj);
            case 28:
                List list;
                // 34 is ImageFormat.PRIVATE
                Size[] sizes = ((CamcorderProfileResolutionQuirk) obj).a.a(34);
                // A null size array becomes an empty list, so kind 28 never returns null.
                if (sizes != null) {
                        list = Arrays.asList(sizes);
                        list.getClass();
                } else {
                        list = CollectionsKt.emptyList();
                }
                // The list is logged under the CXCP tag only when ErrorLogger.isLoggable allows;
                // the returned list is the same either way.
                if (ErrorLogger.isLoggable("CXCP")) {
                        Log.d("CXCP", "supportedResolutions = " + list);
                }
                return list;
            default:
                // Any kind outside 0 to 28, negatives included, lands here and returns
                // provider.get().
                return (ProvidedInstance) ((ProviderHolder) obj).provider.get();
        }
    }
}
