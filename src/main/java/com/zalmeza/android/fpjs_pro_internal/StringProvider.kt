/*
 * Supplies the Android ID read from an AndroidIdProvider on every call; the value may be null.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class StringProvider(
    private val provider: AndroidIdProvider
) : () -> String? {

    override fun invoke(): String? {
        return provider.androidId()
    }

    private fun AndroidIdProvider.androidId(): String? {
        return androidId
    }
}
