/*
 * A four-argument function that builds a rendering-related object chosen by the index fixed at
 * construction. Indices 0, 1, 2, 4 and the default pass (String, MessageActionSize, String,
 * MessageSourceType) to static helpers of the action button, image cell, image message view
 * holder, text cell and text message view holder. Index 3 instead constructs a RenderExtension
 * from a coroutine context, an Android Context, RenderOptions and LocaleList2. Each branch casts,
 * so the argument types must suit the index.
 */
package unnamed;

import android.content.Context;

import kotlin.coroutines.CoroutineContext;

import zendesk.core.ui.android.internal.model.MessageActionSize;
import zendesk.core.ui.android.internal.model.MessageSourceType;
import zendesk.messaging.android.internal.conversationscreen.delegates.ImageMessageContainerAdapterDelegate;
import zendesk.messaging.android.internal.conversationscreen.delegates.TextMessageContainerAdapterDelegate;
import zendesk.ui.android.conversation.actionbutton.ActionButtonRendering;
import zendesk.ui.android.conversation.imagecell.ImageCellRendering;
import zendesk.ui.android.conversation.textcell.TextCellRendering;

public final class RenderingFactory implements QuadFunction {
    
    /**
     * Values 0 to 4 have cases; any other value, such as 5 or -1, goes to the text message view
     * holder.
     */
    public final int index;

    public RenderingFactory(int i) {
        index = i;
    }

    @Override
    public final Object invoke(Object oObj, Object obj, Object obj1, Object obj2) {
        switch(index) {
            case 0: // '\0'
                return ActionButtonRendering.Builder.c((String) (oObj), (MessageActionSize) (obj), (String) (obj1), (MessageSourceType) (obj2));
            
            case 1: // '\001'
                return ImageCellRendering.Builder.a((String) (oObj), (MessageActionSize) (obj), (String) (obj1), (MessageSourceType) (obj2));
      
            case 2: // '\002'
                return ImageMessageContainerAdapterDelegate.ViewHolder.n((String) (oObj), (MessageActionSize) (obj), (String) (obj1), (MessageSourceType) (obj2));
           
            case 3: // '\003'
                // The only branch with a different argument shape; passing the string-based
                // arguments here throws ClassCastException.
                return new RenderExtension((CoroutineContext) (oObj),  (Context) (obj), (RenderOptions) (obj1), (LocaleList2) (obj2));
            
            case 4: // '\004'
                return TextCellRendering.Builder.e((String) (oObj), (MessageActionSize) (obj), (String) (obj1), (MessageSourceType) (obj2));
            
            default:
                return TextMessageContainerAdapterDelegate.ViewHolder.j((String) (oObj), (MessageActionSize) (obj), (String) (obj1), (MessageSourceType) (obj2));
        }
    }
}
