// Stand-in for the device-fingerprint SDK's error for a request that did not produce an identification.
package com.zalmeza.android.fpjs_pro

class UnknownError : Error()
