/*
 * Closed hierarchy whose only subtype is the stateless singleton SealedBaseSubtype.
 */
package com.zalmeza.android.fpjs_pro_internal

internal sealed class SealedBase {

    public object SealedBaseSubtype : SealedBase()
}
