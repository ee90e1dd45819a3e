package unnamed

import android.view.View

/** An editable document field's accessory: asks the file field to pick a file for this document's slot. */
class DocumentPickClickListener(private val selectionView: DocumentSelectionView) : View.OnClickListener {

    override fun onClick(view: View) {
        selectionView.callback.openFilePicker(selectionView.index)
    }
}
