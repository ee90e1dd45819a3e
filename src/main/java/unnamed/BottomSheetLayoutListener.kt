package unnamed

import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref
import zendesk.core.ui.android.internal.xml.BottomSheetDialogKtxKt

/** Layout listener that updates the bottom sheet dialog based on its container's layout. */
class BottomSheetLayoutListener(
    val container: ViewGroup,
    val stateRef: Ref.b,
    val ratio: Double,
    val peekHeight: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs on every global layout pass of the tree, not just the first one.
     */
    override fun onGlobalLayout() {
        BottomSheetDialogKtxKt.a(container, stateRef, ratio, peekHeight)
    }
}
