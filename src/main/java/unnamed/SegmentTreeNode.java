/*
 * A binary tree node with left and right children, an int value, and leaf and canBeFill flags;
 * toString prints only the value and flags, not the children.
 */
package unnamed;

public final class SegmentTreeNode {

  public SegmentTreeNode left;
  public SegmentTreeNode right;
  public int value;

  public boolean canBeFill = false;

  public boolean leaf = false;

  @Override
  public String toString() {
    return "[" +
      "leaf=" + leaf +
      ", value=" + value +
      ", canBeFill=" + canBeFill +
      ']';
  }
}
