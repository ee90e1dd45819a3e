/*
 * Static byte-array helpers: a copy that passes null through, a hash that maps null to 0, and a
 * builder that constructs a wn9 from an adapter's b and d with LENGTH_DELIMITED and PROTO_3.
 */
package unnamed;

public abstract class ByteArrays {
  public static byte[] copyBytes(byte[] a) {
    return a == null ? null : a.clone();
  }

  public static final void newLengthDelimitedField(rn9 adapter, String name) {
    od4 wireType = od4.LENGTH_DELIMITED;
    ep6 kClassKey = adapter.b;
    ltb syntax = ltb.PROTO_3;
    Object identity = adapter.d;
    new wn9(adapter, wireType, kClassKey, syntax, identity);
  }

  /**
   * Seeds x with length + 1 and folds bytes from last to first; for {1}, x starts at 2, then (2 *
   * 257) ^ 1 = 515.
   */
  public static int hashBytes(byte[] b) {
    if (b == null) {
      return 0;
    } else {
      int i = b.length;
      int x = i + 1;
      while (--i >= 0) {
        x = (x * 257) ^ ((int) b[i]);
      }
      return x;
    }
  }
}
