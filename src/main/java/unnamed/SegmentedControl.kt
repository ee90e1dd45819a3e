package unnamed

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/**
 * A row of equally wide options of which one is selected, like tabs. A tap selects the option
 * and tells [setOnSelectedOptionChangeCallback]'s callback its index.
 */
class SegmentedControl(context: Context) : LinearLayout(context) {

    private var onSelectedOptionChange: ((Int) -> Unit)? = null

    /** Index of the selected option; -1 while none is. */
    var selectedIndex: Int = -1
        private set

    /** The selection to show first; it is applied once the options are laid out. */
    var selectedOptionListener: SelectedOptionListener? = null
        set(value) {
            field = value
            if (value != null) post(value)
        }

    init {
        orientation = HORIZONTAL
    }

    fun setOnSelectedOptionChangeCallback(callback: ((Int) -> Unit)?) {
        onSelectedOptionChange = callback
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // Options are added with zero width: they share the row equally.
        (child.layoutParams as? LayoutParams)?.let { params ->
            if (params.width == 0 && params.weight == 0f) {
                params.weight = 1f
                child.layoutParams = params
            }
        }
        child.setOnClickListener { view ->
            val index = indexOfChild(view)
            if (index >= 0 && index != selectedIndex) {
                select(index)
                onSelectedOptionChange?.invoke(index)
            }
        }
    }

    /** Marks the option at [index] selected and the others not. */
    fun select(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            getChildAt(i).isSelected = i == index
        }
    }
}
