/*
 * Holds two fixed 64-bit seeds and a mask; Math.min(0, 1023) is 0, so ENCODED_RANGE is just its
 * low 50 bits set.
 */
package unnamed;

public abstract class HashConstants {
  public static final long SEED_A = -1151795604700004353L;

  public static final long SEED_B = -1125899873288193L;

  public static final long ENCODED_RANGE = ((long) Math.min(0, 1023) << 50) | 0x3FFFFFFFFFFFFL;
}
