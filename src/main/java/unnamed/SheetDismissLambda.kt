package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Function object that calls dismiss on whichever DismissibleSheet it is given.
 */
class SheetDismissLambda(flag: Boolean) : Lambda<Unit>(1), Function1<DismissibleSheet, Unit> {

    override fun invoke(sheet: DismissibleSheet) {
        sheet.dismiss()
    }
}
