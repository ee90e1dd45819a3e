// Stand-in for the device-fingerprint SDK's configuration (R8 name f): the region the client identifies the device in.
package com.zalmeza.android.fpjs_pro

class ProConfiguration(val region: ProRegion)
