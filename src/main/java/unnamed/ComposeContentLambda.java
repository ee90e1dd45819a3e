/*
 * Holds every argument of one error-message composable call so the call can be replayed later with
 * a new composer. invoke casts its first argument to the composer type and adjusts the change
 * flags. It then forwards all the stored values to ErrorMessageComposables.errorMessage. The
 * second invoke argument is ignored, and the result is always Unit.
 */
package unnamed;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
   public final AnimatedValue $errorValueAnimator;
   public final String $errorMessage;
   public final Modifier $modifier;
   public final LongCombiner $errorMessageColor;
   public final TextRole $errorMessageRole;
   public final float $supportingTextCaptionBottomPadding;
   public final ColorFilterBase $errorMessageStyle;
   /**
    * Change flags from the original call; before forwarding, invoke sets bit 0 and passes the
    * value through JwtErrorMapper.spreadBits, e.g. 4 becomes spreadBits(5).
    */
   public final int $$changed;
   /**
    * Default-argument mask, forwarded to the composable unchanged.
    */
   public final int $$default;

   public ComposeContentLambda(AnimatedValue errorValueAnimator, String errorMessage, Modifier modifier, LongCombiner errorMessageColor, TextRole errorMessageRole, float supportingTextCaptionBottomPadding, ColorFilterBase errorMessageStyle, int changed, int defaults) {
      this.$errorValueAnimator = errorValueAnimator;
      this.$errorMessage = errorMessage;
      this.$modifier = modifier;
      this.$errorMessageColor = errorMessageColor;
      this.$errorMessageRole = errorMessageRole;
      this.$supportingTextCaptionBottomPadding = supportingTextCaptionBottomPadding;
      this.$errorMessageStyle = errorMessageStyle;
      this.$$changed = changed;
      this.$$default = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedArgument) {
      r82 currentComposer = (r82) composer;
      int updatedChanged = JwtErrorMapper.spreadBits(this.$$changed | 1);
      ErrorMessageComposables.errorMessage(this.$errorValueAnimator, this.$errorMessage, this.$modifier, this.$errorMessageColor, this.$errorMessageRole, this.$supportingTextCaptionBottomPadding, this.$errorMessageStyle, currentComposer, updatedChanged, this.$$default);
      return Unit.INSTANCE;
   }
}
