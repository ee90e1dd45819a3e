/*
 * Layout node that sizes its child to the child's min or max intrinsic width, as intrinsicSize
 * chooses, and reports that same width for both intrinsic width queries.
 */
package unnamed;

public final class IntrinsicWidthNode extends IntrinsicSizeModifierNode {
   public IntrinsicSizeMode intrinsicSize;
   public boolean enforced;

   @Override
   public final long measure(MeasurableLayout measurable, long constraints) {
      int width;
      if(this.intrinsicSize == IntrinsicSizeMode.Min) {
         width = measurable.minIntrinsicWidth(ConstraintsOps.maxHeight(constraints));
      } else {
         width = measurable.maxIntrinsicWidth(ConstraintsOps.maxHeight(constraints));
      }

      // Negative intrinsic widths are clamped to 0, so -5 measures as 0.
      if(width < 0) {
         width = 0;
      }

      if(width < 0) {
         ArgumentErrors.raise("width must be >= 0");
      }

      // In Min mode with a child minimum of 40, this builds constraints from 40, 40, 0 and
      // Integer.MAX_VALUE.
      return ConstraintsFactory.create(width, width, 0, Integer.MAX_VALUE);
   }

   @Override
   public final boolean isEnforced() {
      return this.enforced;
   }

   @Override
   public final int maxIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurableNode measurable, int height) {
      // A null intrinsicSize is not Min, so it takes the max branch.
      if(this.intrinsicSize == IntrinsicSizeMode.Min) {
         return measurable.minIntrinsicWidth(height);
      }
      return measurable.maxIntrinsicWidth(height);
   }

   @Override
   public final int minIntrinsicWidth(IntrinsicScope scope, IntrinsicMeasurableNode measurable, int height) {
      if(this.intrinsicSize == IntrinsicSizeMode.Min) {
         return measurable.minIntrinsicWidth(height);
      }
      return measurable.maxIntrinsicWidth(height);
   }
}
