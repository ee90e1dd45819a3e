package com.zalmeza.android.fpjs_pro_internal

/**
 * Reads the SDK status code from the native layer and turns the error ranges into exceptions.
 */
internal class StatusCodeProvider(
    private val owner: SdkStatusSource,
) : () -> Int {

    override fun invoke(): Int {
        // control-flow counter shared through the owner's class
        val counter = SdkStatusSource.flowCounter
        // (a and b) + (a or b) equals a + b, so this is (counter + 85) % 128. For example, counter
        // 0 gives 85.
        val shifted = ((counter and 0x55) + (counter or 0x55)) % 128
        val source = owner.source
        // This is shifted + 13. From 85 that gives 98, which is even, so no exception is thrown.
        val next = (shifted and 0xd) + (shifted or 0xd)
        SdkStatusSource.flowCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return source.getStatusCode()
    }

    private fun NativeStatusBridge.getStatusCode(): Int {
        if (!NativeLibraryHolder.isNativeLoaded()) {
            throw NativeLibraryException()
        }
        // A code of -2000 or lower throws SdkStateException, and -1999 to -1000 throws
        // SdkErrorException. Any other value is returned unchanged.
        return sG29839().apply {
            when {
                this <= -2000 -> {
                    System.identityHashCode(this@StatusCodeProvider)
                    throw SdkStateException()
                }
                this <= -1000 -> { throw SdkErrorException() }
            }
        }
    }
}
