/*
 * Returns the JVM default locale as a BCP 47 language tag, for example "en-US", through a
 * one-argument function interface. A shared instance is kept in the companion object.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class LocaleProvider : Lambda<String>(1), Function1<SafeWithTimeoutProContext, String> {

    override fun invoke(context: SafeWithTimeoutProContext): String {
        return getLanguageTag(context)
    }

    fun getLanguageTag(context: SafeWithTimeoutProContext): String {
        // The result comes only from Locale.getDefault(), so a change to the default locale shows
        // up on the next call.
        return Locale.getDefault().toLanguageTag()
    }

    internal companion object {
        val instance = LocaleProvider()
    }
}
