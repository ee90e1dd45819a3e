/*
 * Builds a new PayloadCodec2 whose first two slots share a single ByteCodec created with 0.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object CodecFactory : () -> PayloadCodec2<ByteArray, ByteArray> {

    override fun invoke(): PayloadCodec2<ByteArray, ByteArray> {
        val init = ByteCodec(0)
        return PayloadCodec2(init, init, false)
    }
}
