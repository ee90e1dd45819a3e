/*
 * One two-argument function whose kind picks the behaviour. Kinds 0 and 2 forward two strings and
 * the wrapped function to view-holder helpers. Kind 1 validates and copies a list result. Kind 3
 * calls the function with the first list. Any other kind calls it with an ApiError.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zendesk.messaging.android.internal.conversationscreen.delegates.ImageMessageContainerAdapterDelegate;
import zendesk.messaging.android.internal.conversationscreen.delegates.TextMessageContainerAdapterDelegate;

public final class SwitchingFunction2 implements Function2 {
   public final int kind;
   public final Function2 function;
   public SwitchingFunction2(int kind,Function2 function2){
      this.kind=kind;
      this.function=function2;
   }

   @Override
   public final Object invoke(Object a1, Object a2) {
      switch(kind){
         case 0:
            return ImageMessageContainerAdapterDelegate.ViewHolder.m(this.function,(String)a1,(String)a2);
         case 1:
            {
               Record record = (Record)a1;
               // The function's result must be a List; a null registry skips the per-item check.
               Object any = this.function.invoke(record,a2);
               List list = (List)any;
               int size = list.size();

               // Every non-null item must be accepted by the record's registry.
               for(int index = 0; index < size; ++index) {
                  Object item = list.get(index);
                  if (item != null) {
                     StateRegistry registry = record.registry;
                     if (registry != null && !registry.canSave(item)) {
                        String message = "item at index " + index + " can't be saved: " + item;
                        throw new IllegalArgumentException(message.toString());
                     }
                  }
               }

               // Empty results become null; otherwise a new ArrayList copy is returned, e.g. [a,
               // b] gives a fresh two-element list.
               return list.isEmpty() ? null : new ArrayList((Collection)any);
            }

         case 2:
            return TextMessageContainerAdapterDelegate.ViewHolder.c(this.function,(String)a1,(String)a2);
         case 3:
            {
               List p1 = (List)a1;
               List p2 = (List)a2;
               // The second list is ignored and null is passed in its place.
               this.function.invoke(p1,null);
               return Unit.INSTANCE;
            }

         default:
            {
               ApiError p1 = (ApiError)a1;
               ((Boolean)a2).booleanValue();
               // Throws NullPointerException for a null ApiError before the function runs.
               p1.getClass();
               this.function.invoke(null,p1);
               return Unit.INSTANCE;
            }
      }
   }
}
