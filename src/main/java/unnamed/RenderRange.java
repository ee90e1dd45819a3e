/*
 * Mutable holder for a page number and three grid offsets, with toString printing all four fields.
 */
package unnamed;

public final class RenderRange {
   public int page;
   public PointOffset gridSize;
   public PointOffset leftTop;
   public PointOffset rightBottom;


   @Override
   public final String toString() {
      return "RenderRange{page=" + this.page + ", gridSize=" + this.gridSize + ", leftTop=" + this.leftTop + ", rightBottom=" + this.rightBottom + "}";
   }
}
