/*
 * Tracks the billing service for an InAppBillingManager. On connect it reflectively turns the
 * binder into a service proxy stored on the manager, then starts a task unless the manager is
 * disposed. On disconnect it clears the proxy.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class InAppBillingConnection(val manager: InAppBillingManager) : ServiceConnection {
    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
        try {
            // Calls the first Stub method that takes a single IBinder, statically. Any failure,
            // such as a missing class or method, is only printed.
            Class.forName("com.android.vending.billing.IInAppBillingService\$Stub")
                .methods
                .firstOrNull { it.parameterTypes.size == 1 && it.parameterTypes[0] == IBinder::class.java }!!
                .apply {
                    isAccessible = true
                }
                .invoke(null, iBinder)
                .also {
                    manager.billingService = it
                }

            if (!manager.isDisposed) {
                Thread(DelayedTask2(manager, 27)).start()
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName) {
        InAppBillingManager.connectionStatus = -99
        manager.billingService = null
    }
}
