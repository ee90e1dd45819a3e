/*
 * A LongMapper whose apply returns each value unchanged; the color spaces and intent are only
 * passed to the superclass.
 */
package unnamed;

public final class IdentityLongMapper extends LongMapper {
  @Override
  public final long apply(long value) {
    return value;
  }

  public IdentityLongMapper(
      ColorSpaceModel sourceColorSpace,
      ColorSpaceModel dest,
      int renderIntent) {
    super(sourceColorSpace, dest, renderIntent);
  }
}
