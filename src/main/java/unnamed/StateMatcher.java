/*
 * Tests four comparisons between end and start coordinates against a bit mask held in flags.
 */
package unnamed;

public final class StateMatcher {
   public int flags;
   public int startX;
   public int startY;
   public int endX;
   public int endY;

   /**
    * flags holds four 3-bit groups at bits 0, 4, 8 and 12. They test endX against startX, endX
    * against startY, endY against startX and endY against startY. Each comparison gives 1 for
    * greater, 2 for equal or 4 for less, shifted into its group. A group that is not empty fails
    * unless it contains that bit, and an empty group imposes no test. Example: flags 3 with endX 5
    * and startX 5 gives 2, and 2 & 3 passes.
    */
   public boolean matches() {
      int mask = this.flags;
      if ((mask & 7) != 0 && ((this.endX > this.startX ? 1 : (this.endX == this.startX ? 2 : 4)) & mask) == 0) {
         return false;
      } else {
         mask = this.flags;
         if ((mask & 112) != 0 && ((this.endX > this.startY ? 1 : (this.endX == this.startY ? 2 : 4)) << 4 & mask) == 0) {
            return false;
         } else {
            mask = this.flags;
            if ((mask & 1792) != 0 && ((this.endY > this.startX ? 1 : (this.endY == this.startX ? 2 : 4)) << 8 & mask) == 0) {
               return false;
            } else {
               mask = this.flags;
               return (mask & 28672) != 0 && ((this.endY > this.startY ? 1 : (this.endY == this.startY ? 2 : 4)) << 12 & mask) == 0 ? false : true;
            }
         }
      }
   }
}
