package com.zalmeza.android.fpjs_pro_internal

object NameConstants {

    @JvmField
    val nameKey: String = StringTable.nameKey.decrypt()
}
