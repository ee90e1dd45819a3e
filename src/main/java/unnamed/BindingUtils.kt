package unnamed

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Creates the data binding of an activity's layout. */
object BindingUtils {

    /** Sets [layoutId] as the content of [activity] and returns its binding. */
    @JvmStatic
    fun setContentView(activity: Activity, layoutId: Int): ViewDataBinding? =
        DataBindingUtil.setContentView(activity, layoutId)

    /** Sets [layoutId] as the content of [activity] and returns its binding, typed. */
    @JvmStatic
    fun <T : ViewDataBinding> inflateContent(activity: Activity, layoutId: Int): T =
        DataBindingUtil.setContentView(activity, layoutId)

    /** Inflates [layoutId] with the inflater of [activity], not attached: the caller places its root. */
    @JvmStatic
    fun <T : ViewDataBinding> inflate(activity: Activity, layoutId: Int): T =
        DataBindingUtil.inflate(activity.layoutInflater, layoutId, null, false)
}
