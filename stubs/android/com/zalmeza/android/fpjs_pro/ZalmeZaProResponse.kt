// Stand-in for the device-fingerprint SDK's identification response: the id of the identification request.
package com.zalmeza.android.fpjs_pro

class ZalmeZaProResponse(val requestId: String)
