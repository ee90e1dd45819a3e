package unnamed

/** What a [BaseDragHolder] row is bound with (the received gifts list binds its [GiftListItem]s). */
interface DragHolderItem
