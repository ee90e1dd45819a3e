/*
 * Caches StringTable.db.decrypt() once, as a static field for Java callers.
 */
package com.zalmeza.android.fpjs_pro_internal

object DbKeyConstants {

    @JvmField
    val dbKey: String = StringTable.db.decrypt()
}
