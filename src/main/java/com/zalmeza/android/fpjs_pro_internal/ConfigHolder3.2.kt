package com.zalmeza.android.fpjs_pro_internal

internal object ConfigHolder3 {

    /**
     * Read once when the object is first accessed and fixed afterwards.
     */
    @JvmField
    val configValue: String =

        StringIds.ConfigId.instance.value()
}
