package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.views.custom.FadingRecyclerView

/** Scroll listener of a [FadingRecyclerView]'s list: each scroll shows or hides the edge fades. */
class FadeScrollListener(private val view: FadingRecyclerView, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        view.updateFadeVisibility()
    }
}
