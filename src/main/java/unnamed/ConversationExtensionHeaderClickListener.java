/*
 * One click listener class serves two header actions. The mode chosen at construction decides
 * which static ConversationExtensionHeaderView method receives the header and the clicked view.
 */
package unnamed;

import android.view.View;

import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderView;

public final class ConversationExtensionHeaderClickListener implements View.OnClickListener {
   public final int mode;
   public final ConversationExtensionHeaderView header;

   public ConversationExtensionHeaderClickListener(ConversationExtensionHeaderView header, int mode) {
      this.mode = mode;
      this.header = header;
   }

   @Override
   public final void onClick(View v) {
      // Mode 0 calls j; any other value falls through to l.
      switch(this.mode) {
         case 0:
         ConversationExtensionHeaderView.j(this.header, v);
         break;
         default:
         ConversationExtensionHeaderView.l(this.header, v);
      }

   }
}
