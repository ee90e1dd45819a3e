/*
 * Holds the mutable offsets and flags for a drag panel; DraggableLayout.setParams fills
 * minPosition, maxDistance and threshold.
 */
package unnamed

class DragParams {
    var topOffset: Int = 0
    var collapsedOffset: Int = 0
    var expandedOffset: Int = 0
    var sizeOffset: Int = 0
    var fixedMode: Int = 0
    var animating: Boolean = false
    var minPosition: Int = 0
    var maxDistance: Int = 0
    var threshold: Int = 0
    var slideMultiplier: Int = 0

    companion object
}
