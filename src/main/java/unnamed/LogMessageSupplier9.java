/*
 * Lazily supplies one fixed log message picked by an integer id; invoke does the switch each time
 * it is called and returns the text as an Object. The messages name methods of the view engine
 * utilities and the view handler, each with the same prefix. The id is the only state, so one
 * instance always yields the same string.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier9 implements Function0 {
    /**
     * Set once by either constructor and read only in invoke; values 0 to 28 have their own text.
     */
    public final int messageId;

    public LogMessageSupplier9(int i) {
        this.messageId = i;
    }

    @Override
    public final Object invoke() {
        // Several ids share a method and differ only in their suffix: 0 and 1 differ just by a
        // trailing space, 2 and 4 are both handleDismissForTV texts, and 13 to 15 trace
        // onNavigateBack from its start to the removal.
        switch (this.messageId) {
            case 0:
                return "InApp_11.0.0_ViewEngineUtils setOnKeyListener() : ";
            case 1:
                return "InApp_11.0.0_ViewEngineUtils setOnKeyListener() :";
            case 2:
                return "InApp_11.0.0_ViewEngineUtils handleDismissForTV() : ";
            case 3:
                return "InApp_11.0.0_ViewEngineUtils hideSoftKeyBoard() : ";
            case 4:
                return "InApp_11.0.0_ViewEngineUtils handleDismissForTV() : handle dismiss";
            case 5:
                return "InApp_11.0.0_ViewEngineUtils handleDismissForTV() : removing runnables";
            case 6:
                return "InApp_11.0.0_ViewEngineUtils getFontColorStateList() : ";
            case 7:
                return "InApp_11.0.0_ViewEngineUtils getFontColorStateList() : adding color";
            case 8:
                return "InApp_11.0.0_ViewEngineUtils getStateLisDrawable() : ";
            case 9:
                return "InApp_11.0.0_ViewEngineUtils getStateLisDrawable() : completed";
            case 10:
                return "InApp_11.0.0_ViewEngineUtils addAction() : will add action";
            case 11:
                return "InApp_11.0.0_ViewEngineUtils addAction() : View does not have any actionType.";
            case 12:
                return "InApp_11.0.0_ViewEngineUtils hideSoftKeyBoard() : None of the view is in the focus";
            case 13:
                return "InApp_11.0.0_ViewEngineUtils onNavigateBack() : ";
            case 14:
                return "InApp_11.0.0_ViewEngineUtils onNavigateBack() : animate exit";
            case 15:
                return "InApp_11.0.0_ViewEngineUtils onNavigateBack() : removed InApp on navigation back action";
            case 16:
                return "InApp_11.0.0_ViewEngineUtils onClick() : Activity is null, Returning";
            case 17:
                return "InApp_11.0.0_ViewEngineUtils onClick() : Error.";
            case 18:
                return "InApp_11.0.0_ViewEngineUtils hideSoftKeyBoard() : Not a TV platform, keyboard hiding not required";
            case 19:
                return "InApp_11.0.0_ViewEngineUtils generateBitmapFromRes() : ";
            case 20:
                return "InApp_11.0.0_ViewEngineUtils removeNonIntrusiveNudgeFromCache() : ";
            case 21:
                return "InApp_11.0.0_ViewEngineUtils dismissMoEngageActivityIfNeeded() : ";
            case 22:
                return "InApp_11.0.0_ViewEngineUtils dismissMoEngageActivityIfNeeded() : Finishing MoEngage Activity";
            case 23:
                return "InApp_11.0.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : ";
            case 24:
                return "InApp_11.0.0_ViewEngineUtils removeViewOnAppBackgroundIfRequired() : platform type is not tv";
            case 25:
                return "InApp_11.0.0_ViewHandler dismissInApp() : view can't be null";
            case 26:
                return "InApp_11.0.0_ViewHandler dismissInApp() : ";
            case 27:
                return "InApp_11.0.0_ViewHandler buildInApp() : ";
            case 28:
                return "InApp_11.0.0_ViewHandler removeViewFromHierarchy() : ";
            // Any id outside 0 to 28, negatives included, lands here, so all of them log the
            // clearAutoDismissCacheForActivity text.
            default:
                return "InApp_11.0.0_ViewHandler clearAutoDismissCacheForActivity() : ";
        }
    }

    /**
     * The InAppViewManager argument is neither stored nor used; this form behaves exactly like the
     * one-argument constructor.
     */
    public LogMessageSupplier9(InAppViewManager inAppViewManager, int i) {
        this.messageId = i;
    }
}
