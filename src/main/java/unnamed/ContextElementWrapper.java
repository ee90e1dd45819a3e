/*
 * Wraps a single ModifierNode as a Modifier element, passing predicate checks and chaining to
 * ColorUtils helpers while foldIn visits only this one element.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContextElementWrapper implements ModifierElement {
   public final ModifierNode delegate;

   public ContextElementWrapper(ModifierNode delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean all(Function1 predicate) {
      return ColorUtils.testPredicate(this, predicate);
   }

   @Override
   public final Object foldIn(Object initial, Function2 operation) {
      // There is only one element, so the fold is a single call with the initial value and this
      // wrapper.
      return operation.invoke(initial, this);
   }

   @Override
   public final Modifier then(Modifier other) {
      return ColorUtils.combineModifiers(this, other);
   }
}
