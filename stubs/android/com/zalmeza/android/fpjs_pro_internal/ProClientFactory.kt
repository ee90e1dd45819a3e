// Stand-in for the device-fingerprint SDK's client factory (R8 name r6): keeps the application context;
// createCore(factory, configuration) makes the client core for that configuration.
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import com.zalmeza.android.fpjs_pro.ProConfiguration

class ProClientFactory(context: Context) {

    val context: Context = context.applicationContext

    /** What a client (ProClient) runs on: the application context and the configuration it was made for. */
    class Core(val context: Context, val configuration: ProConfiguration)

    companion object {
        @JvmStatic
        fun createCore(factory: ProClientFactory, configuration: ProConfiguration): Core = Core(factory.context, configuration)
    }
}
