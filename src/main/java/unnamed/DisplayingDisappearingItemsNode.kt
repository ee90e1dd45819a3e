/*
 * A drawing node bound to one ItemAnimator, with equality and hash taken from that animator alone.
 * When the animator has no disappearing items, drawing passes straight to the node's content.
 * Detaching stops the animator's animations and clears its node link.
 */
package unnamed

public class DisplayingDisappearingItemsNode : ModifierNode(), Node {

  public lateinit var animator: ItemAnimator

  public override fun onPause() {
  }

  public override fun draw(frame: FrameContext) {
    val finishingItems = animator.disappearingItems
    if (finishingItems.size > 0) {
      ItemChecks.requireItem(finishingItems[0])
      throw NullPointerException()
    }
    frame.drawContent()
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is DisplayingDisappearingItemsNode) {
      return false
    }
    if (animator != other.animator) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    return animator.hashCode()
  }

  public override fun onAttach() {
  }

  public override fun onDetach() {
    // Stopping comes first, then the animator's node field is cleared so it keeps no link back to
    // this node.
    animator.stopAnimations()
    animator.node = null
  }

  public override fun toString(): String {
    return "DisplayingDisappearingItemsNode(animator=${animator})"
  }
}
