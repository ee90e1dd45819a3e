// Stand-in for Google reCAPTCHA Enterprise's RecaptchaAction (the SDK no registry here serves): the name of a protected action.
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")

        @JvmField
        val SIGNUP = RecaptchaAction("signup")

        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
