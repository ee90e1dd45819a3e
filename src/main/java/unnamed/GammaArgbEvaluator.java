/*
 * Animates between two ARGB colors packed in Integers, blending red, green and blue in linear
 * light rather than in their stored values. A shared instance is exposed because it holds no
 * state.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator {
    public static final GammaArgbEvaluator instance = new GammaArgbEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integers, or the cast throws ClassCastException.
        int start = (Integer) startValue;
        float startA = ((start >> 24) & 0xFF) / 255f;
        int end = (Integer) endValue;

        // Each channel is scaled to 0..1 and raised to 2.2, e.g. 128 gives about 0.502, then about
        // 0.220.
        float r0 = (float) Math.pow(((start >> 16) & 0xFF) / 255f, 2.2);
        float g0 = (float) Math.pow(((start >> 8) & 0xFF) / 255f, 2.2);
        float b0 = (float) Math.pow((start & 0xFF) / 255f, 2.2);

        float r1 = (float) Math.pow(((end >> 16) & 0xFF) / 255f, 2.2);
        float g1 = (float) Math.pow(((end >> 8) & 0xFF) / 255f, 2.2);
        float b1 = (float) Math.pow((end & 0xFF) / 255f, 2.2);

        // Alpha is blended from the raw 0..1 values without the power step; ComposerUtils.scaleAdd
        // combines end, start and fraction for each channel.
        float a = ComposerUtils.scaleAdd(((end >> 24) & 0xFF) / 255f, startA, fraction, startA);
        float r = ComposerUtils.scaleAdd(r1, r0, fraction, r0);
        float g = ComposerUtils.scaleAdd(g1, g0, fraction, g0);
        float b = ComposerUtils.scaleAdd(b1, b0, fraction, b0);

        // This is 1/2.2, which undoes the earlier power: 0.220 returns to about 0.502, times 255
        // gives 128.
        double exp = 0.45454545454545453;
        r = (float) Math.pow(r, exp) * 255f;
        g = (float) Math.pow(g, exp) * 255f;
        b = (float) Math.pow(b, exp) * 255f;

        return (Math.round(a * 255f) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8) | Math.round(b);
    }
}
