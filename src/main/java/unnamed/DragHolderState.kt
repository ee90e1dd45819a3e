package unnamed

/** The state a [BaseDragHolder] row may carry; nothing sets or reads one yet. */
class DragHolderState
