/*
 * Supplies a value chosen by a fixed switch id each time it is invoked. Ids 0 to 5 give fixed
 * message texts, and id 3 also appends the current InAppState. Ids 6 to 28 return the result of a
 * static call on a conversation UI or model class. Every other id, including negatives, falls to
 * the default call. Nothing is cached, so each invoke builds or fetches its value again.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.ConversationDto;
import zendesk.conversationkit.android.model.Conversation;
import zendesk.messaging.android.internal.rest.model.ConversationFieldDto;
import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering;
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionRendering;
import zendesk.ui.android.conversation.header.ConversationHeaderView;
import zendesk.ui.android.conversations.cell.ConversationCellState;
import zendesk.ui.android.conversations.cell.ConversationCellView;

public final class ResourceSupplier implements Function0 {
   /**
    * Set once at construction, it selects the single branch taken on every invoke.
    */
   public final int switchId;

   public ResourceSupplier(int switchId) {
      this.switchId = switchId;
   }

   @Override
   public final Object invoke() {
      switch (this.switchId) {
         case 0:
            return "InApp_11.0.0_ConfigurationChangeHandler handleInAppsOnOrientationChange() : Orientation of Activity is changed";
         case 1:
            return "InApp_11.0.0_ConfigurationChangeHandler updateActivityData() : exception encountered, resetting data";
         case 2:
            return "InApp_11.0.0_ConfigurationChangeHandler dismissAndReRenderNudgeCampaignsIfRequired() : Dismissing Nudge InApp campaigns & Clearing Cache, shouldDismissInApp: false ";
         case 3:
            // The text is built at invoke time, so it shows whatever InAppState.current holds at
            // that moment, not at construction.
            return "InApp_11.0.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : Will try to show in-app, "
                  + InAppState.current;
         case 4:
            return "InApp_11.0.0_ConfigurationChangeHandler showInAppOnConfigurationChange() : ";
         case 5:
            return "Core_ConfigurationLocalRepositoryImpl storeNetworkDataEncryptionKey(): ";
         case 6:
            // Ids 6 to 28 each delegate to one static no-argument method, and its return value
            // passes through unchanged.
            return ConnectionBannerRendering.Builder.a();
         case 7:
            return Conversation.f();
         case 8:
            return Conversation.h();
         case 9:
            return Conversation.e();
         case 10:
            return Conversation.d();
         case 11:
            return Conversation.c();
         case 12:
            return Conversation.g();
         case 13:
            return Conversation.b();
         case 14:
            return Conversation.a();
         case 15:
            return ConversationCellState.a();
         case 16:
            return ConversationCellView.j();
         case 17:
            return ConversationDto.c();
         case 18:
            return ConversationDto.a();
         case 19:
            return ConversationDto.d();
         case 20:
            return ConversationDto.b();
         case 21:
            return ConversationExtensionRendering.Builder.e();
         case 22:
            return ConversationExtensionRendering.Builder.c();
         case 23:
            return ConversationExtensionRendering.Builder.a();
         case 24:
            return ConversationExtensionRendering.Builder.d();
         case 25:
            return ConversationExtensionRendering.Builder.g();
         case 26:
            return ConversationExtensionRendering.Builder.i();
         case 27:
            return ConversationFieldDto.a();
         case 28:
            return ConversationHeaderView.n();
         // Reached by id 29 and by any id outside 0 to 28, so an unexpected id still returns a
         // value instead of failing.
         default:
            return ConversationHeaderView.k();
      }
   }

   /**
    * Sets only switchId, so an instance built here behaves exactly like one from the
    * single-argument constructor.
    */
   public ResourceSupplier(Object owner, int switchId) {
      this.switchId = switchId;
   }
}
