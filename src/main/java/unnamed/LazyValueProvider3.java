/*
 * Returns a value chosen by caseIndex each time invoke runs, acting as a Function0 supplier. Most
 * cases return fixed log message text. Cases 2 and 6 allocate a new OkHttpClient or
 * CollectionAdapter on every call, and cases 3 and 4 return whatever their factory methods give.
 * No state is kept beyond caseIndex, so each string case returns the same text on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

import zendesk.ui.android.conversation.imagerviewer.ImageViewerRendering;
import zendesk.ui.android.internal.ImageLoaderFactory;

public final class LazyValueProvider3 implements Function0 {
    /**
     * Chooses the branch in invoke; it is set once, in either constructor.
     */
    public final int caseIndex;

    public LazyValueProvider3(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Indexes 0 to 28 have their own branch. Any other value, negative or above 28, gets the
        // default message about ending the current session and starting a new one.
        switch (caseIndex) {
            case 0: obj = "InApp_11.0.0_HtmlJavaScriptInterface setUserName() : ";
                return obj;
            case 1: obj = "PushBase_10.0.0_ImageHelper getBitmapFromUrl(): Image Url is Blank";
                return obj;
            // Nothing is cached here, so two invokes yield two separate clients.
            case 2: obj = new OkHttpClient();
                return obj;
            // Whether these factory calls return a shared or a new object is decided by the
            // factories, not by this class.
            case 3: obj = ImageLoaderFactory.c();
                return obj;
            case 4: obj = ImageViewerRendering.Builder.a();
                return obj;
            case 5: obj = "InApp_11.0.0_InAppCache updateCache(): ";
                return obj;
            // StringSerializer.INSTANCE and 0 are passed to the adapter as they are, giving a new
            // adapter on each call.
            case 6: obj = new CollectionAdapter(StringSerializer.INSTANCE, 0);
                return obj;
            case 7: obj = "InApp_11.0.0_InAppController clearTestInAppSession() : Clearing TestInApp Session Data";
                return obj;
            case 8: obj = "InApp_11.0.0_InAppController shutDownPeriodicFlush() : ";
                return obj;
            case 9: obj = "InApp_11.0.0_InAppController shutDownPeriodicFlush() : Shutting down scheduler.";
                return obj;
            case 10: obj = "InApp_11.0.0_InAppController clearTestInAppSession() : Test InApp Session cleared";
                return obj;
            case 11: obj = "InApp_11.0.0_InAppController cancelScheduledCampaigns(): will try to cancel the scheduled in-app campaigns";
                return obj;
            case 12: obj = "InApp_11.0.0_InAppController cancelScheduledCampaigns():";
                return obj;
            case 13: obj = "InApp_11.0.0_InAppController onSessionExpired(): Test InApp Session Expired, terminating the session";
                return obj;
            case 14: obj = "InApp_11.0.0_InAppController onSessionExpired() : Terminating Test InApp Session ";
                return obj;
            case 15: obj = "InApp_11.0.0_InAppController onSessionExpired() : Test InApp Session Termination Task Executed ";
                return obj;
            case 16: obj = "InApp_11.0.0_InAppController cancelScheduledCampaign(): ";
                return obj;
            case 17: obj = "InApp_11.0.0_InAppController showTriggerInAppIfPossible() : ";
                return obj;
            case 18: obj = "InApp_11.0.0_InAppController showInAppIfPossible() : ";
                return obj;
            case 19: obj = "InApp_11.0.0_InAppController showInAppIfPossible() : Sdk Instance is not initialised. Cannot process showInApp().";
                return obj;
            case 20: obj = "InApp_11.0.0_InAppController showInAppIfPossible() : Cannot show in-app, activity is null";
                return obj;
            case 21: obj = "InApp_11.0.0_InAppController showInAppIfPossible() :  showInApp() cannot processed, will be processed only when the current orientation is same as the orientation when the in-app show method was called for the first time on the current screen.";
                return obj;
            case 22: obj = "InApp_11.0.0_InAppController showInAppIfPossible() : Another in-app visible, cannot show campaign";
                return obj;
            case 23: obj = "InApp_11.0.0_InAppController showInAppIfPossible() : InApp sync pending.";
                return obj;
            case 24: obj = "InApp_11.0.0_InAppController showInAppFromPush() : ";
                return obj;
            case 25: obj = "InApp_11.0.0_InAppController showNudgeIfPossible() : Sdk Instance is not initialised. Cannot process showNudge().";
                return obj;
            case 26: obj = "InApp_11.0.0_InAppController removeContextBasedInAppsIfRequired() : ";
                return obj;
            case 27: obj = "InApp_11.0.0_InAppController removeContextBasedInAppsIfRequired() : activity instance can't be null ";
                return obj;
            case 28: obj = "InApp_11.0.0_InAppController terminateAndStartNewSessionIfRequired() : No Session Exists";
                return obj;
            default: obj = "InApp_11.0.0_InAppController terminateAndStartNewSessionIfRequired() : Terminating Existing Session and Starting new session";
                return obj;
        }
    }

    /**
     * The owner argument is not stored, so this behaves exactly like the one-argument constructor
     * with the same caseIndex.
     */
    public LazyValueProvider3(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
    }
}
