/*
 * Wraps one call to a Compose UI function as a two-argument function object. The constructor
 * stores the arguments. invoke receives the composer and the change flags, picks the target
 * function from type, casts the two stored Object slots to that target's parameter types and
 * forwards everything. Two constructors fix type at 2 or 4; the general one accepts any type, and
 * any value outside 0 to 3 runs the default branch.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import zendesk.ui.android.conversation.composer.MessageComposerKt;
import zendesk.ui.android.conversation.header.ConversationHeaderKt;
import zendesk.ui.android.conversations.cell.EndedLabelKt;

public final class ComposableLambda implements Function2 {
   /**
    * Selects the branch in invoke; it has to match the runtime classes held in arg1 and arg2, or
    * the casts there throw ClassCastException.
    */
   public final int type;
   public final long packedBits;
   public final Modifier modifier;
   public final Object arg1;
   public final Object arg2;
   public final int changedFlags;
   public final int defaultFlags;

   /**
    * Fixes type 2, whose branch calls EndedLabelKt.a with a String and an ActionCallbackLike.
    */
   public ComposableLambda(long packedBits, Modifier modifier, String arg1, ActionCallbackLike arg2, int changedFlags, int defaultFlags) {
      this.type = 2;
      this.packedBits = packedBits;
      this.modifier = modifier;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch(this.type) {
      case 0: {
         String text = (String)this.arg1;
         ConfigData config = (ConfigData)this.arg2;
         ComposerHandle handle = (ComposerHandle)composer;
         // Unboxed from the Integer the caller passes as invoke's second argument.
         int intValue = (Integer)changed;
         return ConversationHeaderKt.h(text, this.packedBits, config, this.modifier, this.changedFlags, this.defaultFlags, handle, intValue);
      }
      case 1: {
         StyleSpec style = (StyleSpec)this.arg1;
         Function0 onClick = (Function0)this.arg2;
         ComposerHandle handle = (ComposerHandle)composer;
         int intValue = (Integer)changed;
         return ConversationHeaderKt.e(style, this.packedBits, onClick, this.modifier, this.changedFlags, this.defaultFlags, handle, intValue);
      }
      case 2: {
         String text = (String)this.arg1;
         ActionCallbackLike callback = (ActionCallbackLike)this.arg2;
         ComposerHandle handle = (ComposerHandle)composer;
         int intValue = (Integer)changed;
         // Argument order differs from the other branches here: packedBits and modifier come
         // before the text.
         return EndedLabelKt.a(this.packedBits, this.modifier, text, callback, this.changedFlags, this.defaultFlags, handle, intValue);
      }
      case 3: {
         String text = (String)this.arg1;
         String placeholder = (String)this.arg2;
         ComposerHandle handle = (ComposerHandle)composer;
         int intValue = (Integer)changed;
         return MessageComposerKt.U(text, this.packedBits, placeholder, this.modifier, this.changedFlags, this.defaultFlags, handle, intValue);
      }
      default: {
         ComposerState state = (ComposerState)this.arg1;
         Function3 callback = (Function3)this.arg2;
         ComposerHandle handle = (ComposerHandle)composer;
         int intValue = (Integer)changed;
         return MessageComposerKt.X(this.packedBits, state, this.modifier, callback, this.changedFlags, this.defaultFlags, handle, intValue);
      }
      }
   }

   /**
    * Fixes type 4, which reaches the default branch calling MessageComposerKt.X with a
    * ComposerState and a Function3.
    */
   public ComposableLambda(long packedBits, ComposerState arg1, Modifier modifier, Function3 arg2, int changedFlags, int defaultFlags) {
      this.type = 4;
      this.packedBits = packedBits;
      this.arg1 = arg1;
      this.modifier = modifier;
      this.arg2 = arg2;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * The only constructor that can produce types 0, 1 and 3; nothing checks that arg1 and arg2
    * match the chosen type.
    */
   public ComposableLambda(Object arg1, long packedBits, Object arg2, Modifier modifier, int changedFlags, int defaultFlags, int type) {
      this.type = type;
      this.arg1 = arg1;
      this.packedBits = packedBits;
      this.arg2 = arg2;
      this.modifier = modifier;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }
}
