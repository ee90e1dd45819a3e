/*
 * Closed hierarchy with one singleton subtype, SealedResultSubtype, and an empty companion.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class SealedResult {

    public object SealedResultSubtype : SealedResult()

    companion object
}
