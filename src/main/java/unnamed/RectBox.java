package unnamed;

public final class RectBox {
	public int left;
	public int right;
	public int top;
	public int bottom;

	/**
	 * Height of the rectangle.
	 */
	public final int getHeight() {
		// The edges are not checked, so the height is negative when bottom is above top.
		return bottom - top;
	}

	/**
	 * Width of the rectangle.
	 */
	public final int getWidth() {
		return right - left;
	}
}
