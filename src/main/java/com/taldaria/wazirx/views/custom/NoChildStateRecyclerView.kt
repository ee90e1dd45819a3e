package com.taldaria.wazirx.views.custom

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

/**
 * Saves and restores only the RecyclerView's own state, not the state of its children.
 */
class NoChildStateRecyclerView constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs, 0) {

    /**
     * Children's states are neither restored nor saved, so item views sharing IDs cannot receive
     * each other's state.
     */
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        dispatchFreezeSelfOnly(container)
    }
}
