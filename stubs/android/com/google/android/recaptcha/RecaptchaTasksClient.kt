// Stand-in for Google reCAPTCHA Enterprise's RecaptchaTasksClient (the SDK no registry here serves): executes an action.
package com.google.android.recaptcha

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class RecaptchaTasksClient internal constructor(private val siteKey: String) {
    /** A token for [action]; the stand-in's token is a fresh random id that no verifier knows. */
    fun executeTask(action: RecaptchaAction): Task<String> =
        Tasks.forResult(UUID.randomUUID().toString())

    fun executeTask(action: RecaptchaAction, timeout: Long): Task<String> = executeTask(action)
}
