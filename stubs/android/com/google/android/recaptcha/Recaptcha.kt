// Stand-in for Google reCAPTCHA Enterprise's Recaptcha (the SDK no registry here serves): hands out the tasks client.
package com.google.android.recaptcha

import android.app.Application
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    /** The client for [siteKey]; the stand-in's client is ready at once. */
    @JvmStatic
    fun fetchTaskClient(application: Application, siteKey: String): Task<RecaptchaTasksClient> =
        Tasks.forResult(RecaptchaTasksClient(siteKey))
}
