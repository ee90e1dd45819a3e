/*
 * Defines two fixed dimension constants, a size and a padding, both 24 dp.
 */
package unnamed;

public abstract class DefaultSizes {
	public static final float SIZE_DP;
	public static final float PADDING_DP;

	static {
		ColorRole color = ColorRole.Background;
		ShapeRole shape = ShapeRole.CornerExtraExtraLarge;
		SIZE_DP = 24.0F;
		PADDING_DP = 24.0F;
	}
}
