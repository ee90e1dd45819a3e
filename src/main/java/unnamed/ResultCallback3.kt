package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Callback of an activity-result launcher (registerForActivityResult with StartActivityForResult).
 * Implementations take the result as Any? and cast it to ActivityResult themselves.
 */
interface ResultCallback3 : ActivityResultCallback<ActivityResult> {
    fun onActivityResult(result: Any?)

    override fun onActivityResult(result: ActivityResult) = onActivityResult(result as Any?)
}
