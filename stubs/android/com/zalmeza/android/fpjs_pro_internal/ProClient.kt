// Stand-in for the device-fingerprint SDK's client (R8 name m9): getVisitorId(listener,
// errorListener). The SDK's identification request rests on its hidden strings (the region's endpoint, and the
// query and body names FingerprintRequest takes from StringTable and StringHelper), so no request is sent: each
// call reports UnknownError to errorListener on a worker thread, as the SDK answers off the main thread.
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.Error
import com.zalmeza.android.fpjs_pro.UnknownError
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse

class ProClient(private val core: ProClientFactory.Core) {

    fun getVisitorId(listener: (ZalmeZaProResponse) -> Unit, errorListener: (Error) -> Unit) {
        val worker = Thread { errorListener(UnknownError()) }
        worker.isDaemon = true
        worker.start()
    }
}
