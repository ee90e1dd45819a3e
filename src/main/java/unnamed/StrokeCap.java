/*
 * Three stroke end styles. Their ordinals follow declaration order, 0 to 2.
 */
package unnamed;

public enum StrokeCap {
	Butt,
	Round,
	Square
}
