package com.zalmeza.android.fpjs_pro_internal

object PathConstants {

    @JvmField
    val pathKey: String = StringTable.pathKey.decrypt()
}
