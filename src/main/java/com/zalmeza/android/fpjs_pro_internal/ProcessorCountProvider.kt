/*
 * Returns the processor count the runtime reports at the moment of the call.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object ProcessorCountProvider : Function0<Int> {

    override fun invoke(): Int = Runtime.getRuntime().availableProcessors()
}
