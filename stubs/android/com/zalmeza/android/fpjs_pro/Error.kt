// Stand-in for the device-fingerprint SDK's error type, the value its clients hand to their error listeners.
package com.zalmeza.android.fpjs_pro

open class Error
