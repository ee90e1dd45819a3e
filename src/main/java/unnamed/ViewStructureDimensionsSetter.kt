/*
 * Turns edge coordinates into a size with zero scroll: left 10 and right 50 give a width of 40.
 */
package unnamed

import android.view.ViewStructure

class ViewStructureDimensionsSetter(private val structure: ViewStructure) :
    Function4<Int, Int, Int, Int, Unit> {

    override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }
}
