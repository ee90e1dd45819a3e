/*
 * Text span that draws with a fixed alpha and a gradient shader. The shader is held as derived
 * state built by a factory from this span, and updateDrawState reads its current value on each
 * draw.
 */
package unnamed;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
   public final GradientSpec gradient;
   public final float alpha;
   public final SizeState size;
   public final ShaderHolder shader;

   public GradientTextStyle(GradientSpec gradient, float alpha) {
      this.gradient = gradient;
      this.alpha = alpha;
      this.size = StateUtils.createState(new PackedSize(9205357640488583168L));
      this.shader = StateUtils.createDerivedState(new ShaderFactory(this, 28));
   }

   @Override
   public final void updateDrawState(TextPaint tp) {
      // The alpha is set first, and the shader is then placed on the same paint the framework
      // passes in.
      TextPaintUtils.setAlpha(tp, this.alpha);
      tp.setShader((Shader)this.shader.getValue());
   }
}
