// Stand-in for the device-fingerprint SDK's region enum (R8 name e; the SDK's outer classes are not carried): the
// region the app's client is configured for. The region's endpoint is the SDK's own and stands nowhere in the tree.
package com.zalmeza.android.fpjs_pro

enum class ProRegion {
    AP
}
