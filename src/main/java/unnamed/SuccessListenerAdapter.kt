package unnamed

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's result to a plain callback. The kind tags the caller's use (9: current location of
 * the declaration step; 26 / 27: sign-up / log-in captcha token) and does not change the call.
 */
class SuccessListenerAdapter(private val callback: Function1<Any?, Any?>, private val kind: Int) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }
}
