package unnamed

/** The third-party transfer screen as its presenter sees it; it also hosts the confirmation dialog. */
interface TransferView : BaseView, ConfirmationDialogListener
