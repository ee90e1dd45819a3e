/*
 * Supplies log text lazily: the index chosen at construction picks the message that invoke
 * returns, so the text is produced only when a logger asks for it. Cases 6 and 7 instead return
 * the results of UpdateConversationRequestDto.a() and User.a(), called anew each time. Any index
 * without its own case, including negatives and values above 28, yields the default message about
 * setAlias.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto;
import zendesk.conversationkit.android.model.User;

public final class UserAttributeLogMessages implements Function0 {

    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int index;

    public UserAttributeLogMessages(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 4 cover universal link handling, 5 covers a campaign state update, and 8
        // onward cover the user attribute handler; each of these texts is fixed.
        switch (this.index) {
            case 0:
                return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler scheduleRetry(): ";
            case 1:
                return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler syncUniversalLinkClickData(): ";
            case 2:
                // Same text as case 1, so callers using index 1 or 2 get identical messages.
                return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler syncUniversalLinkClickData(): ";
            case 3:
                return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler handleIntent(): ";
            case 4:
                return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler syncUniversalLinkClicksSynchronously(): syncing pending click data ";
            case 5:
                return "InApp_11.0.0_UpdateCampaignState update() : ";
            case 6:
                // Unlike the other branches, these two call other classes each time invoke runs
                // rather than returning a constant.
                return UpdateConversationRequestDto.a();
            case 7:
                return User.a();
            case 8:
                return "Core_UserAttributeHandler trackUserAttribute() : ";
            case 9:
                return "Core_UserAttributeHandler trackUserAttribute()";
            case 10:
                return "Core_UserAttributeHandler trackUserAttribute() : Filtering null values in Array if exists";
            case 11:
                return "Core_UserAttributeHandler trackUserAttribute() : No need to cache custom attributes, will track attribute.";
            case 12:
                return "Core_UserAttributeHandler setAlias()";
            case 13:
                return "Core_UserAttributeHandler trackUserAttribute() Cannot Track User Attribute with Empty Array Value";
            case 14:
                return "Core_UserAttributeHandler setUniqueId()";
            case 15:
                // The list of supported types exists only in the text; nothing here checks types.
                return "Core_UserAttributeHandler setUniqueId() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double.";
            case 16:
                return "Core_UserAttributeHandler trackUserAttributeIfRequired() : Attribute Already tracked. Will not be sent to server.";
            case 17:
                return "Core_UserAttributeHandler processUserUniqueId(): Processing User Unique Id";
            case 18:
                return "Core_UserAttributeHandler setAlias() : Data tracking is disabled";
            case 19:
                return "Core_UserAttributeHandler processUserUniqueId(): Force logout the user";
            case 20:
                return "Core_UserAttributeHandler processUserUniqueId(): ";
            case 21:
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): Project Configuration is missing while tracking the attribute at the portfolio level";
            case 22:
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): unique id can't be tracked at portfolio level";
            case 23:
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): Attribute name cannot be null or empty.";
            case 24:
                return "Core_UserAttributeHandler getAttributeTrackabilityError(): Data tracking is disabled";
            case 25:
                return "Core_UserAttributeHandler getEventForTimestamp() : ";
            case 26:
                return "Core_UserAttributeHandler setAlias() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double.";
            case 27:
                return "Core_UserAttributeHandler getEventForTimestamp() : Not a valid date type";
            case 28:
                return "Core_UserAttributeHandler cacheAttribute(): Attribute to cache is USER_ATTRIBUTE_UNIQUE_ID will copy it to shared preference as well";
            // Reached for index 29 and any index with no case above, including negative ones.
            default:
                return "Core_UserAttributeHandler setAlias() current unique id same as same existing no need to update";
        }
    }

    /**
     * obj is ignored and only the index is kept, so both constructors give the same behaviour.
     */
    public UserAttributeLogMessages(Object obj, int i) {
        this.index = i;
    }
}
