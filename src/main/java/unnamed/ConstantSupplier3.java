/*
 * Function0 whose invoke picks one of several fixed results by the selector given at construction,
 * so one class serves as many different no-argument functions. Selectors 0 to 25 call static
 * no-argument methods on conversation header, screen, list, status, type, pagination and response
 * classes. Selectors 26 to 28, and every other value, return fixed log message strings.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.rest.model.ConversationResponseDto;
import zendesk.conversationkit.android.internal.rest.model.ConversationsResponseDto;
import zendesk.conversationkit.android.model.ConversationStatus;
import zendesk.conversationkit.android.model.ConversationType;
import zendesk.conversationkit.android.model.ConversationsPagination;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenRendering;
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView;
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenRendering;
import zendesk.messaging.android.internal.conversationslistscreen.list.ConversationsListViewRendering;
import zendesk.ui.android.conversation.header.ConversationHeaderView;

public final class ConstantSupplier3 implements Function0 {
   /**
    * Set once and final, so a given instance always takes the same branch.
    */
   public final int selector;

   public ConstantSupplier3(int selector) {
      this.selector = selector;
   }

   /**
    * The owner argument is not stored; this constructor behaves like the one-argument form.
    */
   public ConstantSupplier3(SupplierOwner owner, int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke() {
      // Nothing is cached: a selector from 0 to 25 calls its static method again on every invoke.
      switch(this.selector) {
      case 0:
         return ConversationHeaderView.i();
      case 1:
         return ConversationHeaderView.e();
      case 2:
         return ConversationHeaderView.b();
      case 3:
         return ConversationResponseDto.a();
      case 4:
         return ConversationResponseDto.b();
      case 5:
         return ConversationScreenRendering.Builder.k();
      case 6:
         return ConversationScreenRendering.Builder.o();
      case 7:
         return ConversationScreenRendering.Builder.j();
      case 8:
         return ConversationScreenRendering.Builder.i();
      case 9:
         return ConversationScreenRendering.Builder.b();
      case 10:
         return ConversationScreenRendering.Builder.l();
      case 11:
         return ConversationScreenRendering.Builder.m();
      case 12:
         return ConversationScreenRendering.Builder.n();
      case 13:
         return ConversationScreenView.j();
      case 14:
         return ConversationStatus.a();
      case 15:
         return ConversationType.a();
      case 16:
         return ConversationsListScreenRendering.Builder.b();
      case 17:
         return ConversationsListScreenRendering.Builder.f();
      case 18:
         return ConversationsListScreenRendering.Builder.h();
      case 19:
         return ConversationsListScreenRendering.Builder.d();
      case 20:
         return ConversationsListScreenRendering.Builder.g();
      case 21:
         return ConversationsListScreenRendering.Builder.a();
      case 22:
         return ConversationsListViewRendering.Builder.c();
      case 23:
         return ConversationsPagination.a();
      case 24:
         return ConversationsResponseDto.b();
      case 25:
         return ConversationsResponseDto.a();
      case 26:
         // Selectors 26, 27 and 28 return the same String constants on every call.
         return "Core_CoreController setAlias() : ";
      case 27:
         return "Core_CoreController addObserver() : avoiding callback registration";
      case 28:
         return "Core_CoreController addObserver() : observer already registered";
      // Any selector outside 0 to 28, negatives included, falls through to this message.
      default:
         return "Core_CoreController addObserver() : adding observer";
      }
   }
}
