/*
 * Immutable value holding four int focus targets, one per direction, with value equality over all
 * four.
 */
package unnamed;

public final class NextFocusNavigation {
   public final int up;
   public final int right;
   public final int down;
   public final int left;


   public NextFocusNavigation(int up, int right, int down, int left) {
      this.up = up;
      this.right = right;
      this.down = down;
      this.left = left;
   }


   @Override
   public final boolean equals(Object o) {
      // Same instance short-circuits; otherwise each field is compared in order, stopping at the
      // first difference.
      if (this == o) {
         return true;
      }
      if (!(o instanceof NextFocusNavigation)) {
         return false;
      }
      NextFocusNavigation other = (NextFocusNavigation) o;
      if (this.up != other.up) {
         return false;
      }
      if (this.right != other.right) {
         return false;
      }
      if (this.down != other.down) {
         return false;
      }
      return this.left == other.left;
   }

   @Override
   public final int hashCode() {
      // Standard 31-multiplier hash: up=1, right=2, down=3, left=4 gives ((1*31+2)*31+3)*31+4 =
      // 31810.
      return ((this.up * 31 + this.right) * 31 + this.down) * 31 + this.left;
   }

   @Override
   public final String toString() {
      // Passes the builder, left and ')' to LayoutInflaterHelper.appendAndClose to finish the
      // text.
      return LayoutInflaterHelper.appendAndClose(new StringBuilder("NextFocusNavigation(up=").append(this.up).append(", right=").append(this.right)
              .append(", down=").append(this.down).append(", left="), this.left, ')');
   }
}
