/*
 * Function object that turns a FileState into a result for one message. Its type chooses one of
 * two ViewHolder helpers, and that helper gets the stored content, the two ints, the container and
 * the state. The content is stored untyped and cast only when invoke runs, so it must match the
 * subtype the chosen branch expects.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.conversationkit.android.model.MessageContent;
import zendesk.messaging.android.internal.conversationscreen.delegates.FileMessageContainerAdapterDelegate;
import zendesk.messaging.android.internal.model.MessageLogEntry;
import zendesk.ui.android.conversation.file.FileState;

public final class FileMessageStateFunction implements Function1 {
    // 0 renders a sent file, any other value a file upload
    public final int type;
    public final MessageContent content;
    public final int first;
   public final int second;
    public final MessageLogEntry.FileMessageContainer container;

    public FileMessageStateFunction(MessageContent messageContent, int first, int second, MessageLogEntry.FileMessageContainer container, int type) {
		this.type = type;
      this.content = messageContent;
      this.first = first;
      this.second = second;
      this.container = container;
   }

   @Override
   public final Object invoke(Object state) {
      Object result;
      // Case 0 casts the content to MessageContent.File and every other type casts it to
      // MessageContent.FileUpload. If the content doesn't match its branch, or the state is not a
      // FileState, the call fails with ClassCastException.
      switch (this.type) {
         case 0: {
            result = FileMessageContainerAdapterDelegate.ViewHolder.d(
               (MessageContent.File)this.content, this.first, this.second, this.container, (FileState)state
            );
            break;
         }
         default: {
            result = FileMessageContainerAdapterDelegate.ViewHolder.c(
               (MessageContent.FileUpload)this.content, this.first, this.second, this.container, (FileState)state
            );
         }
      }
      return result;
   }
}
