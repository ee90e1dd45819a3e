package unnamed

/** A row of the received gifts list (MultiTypeAdapter2): a section header, an unopened or an opened gift. */
abstract class GiftListItem : DragHolderItem
