package unnamed

import android.graphics.Region
import androidx.compose.ui.unit.IntRect

/** A Region that the semantics hit test fills node by node. */
class RegionHolder {
    @JvmField
    val target: Region = Region()

    fun setRegion(r: IntRect) {
        target.set(r.left, r.top, r.right, r.bottom)
    }
}
