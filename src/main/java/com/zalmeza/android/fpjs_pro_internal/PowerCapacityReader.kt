/*
 * Reads the battery capacity by reflection on the internal PowerProfile class and returns it as
 * text.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context

internal class PowerCapacityReader(private val owner: Dispatcher) : () -> String {
    override fun invoke(): String = getPowerCapacity()

    private fun getPowerCapacity(): String {
        // The class lookup and the later method lookups throw if the class or its members are
        // absent, and nothing here catches that.
        val powerProfile = Class.forName("com.android.internal.os.PowerProfile")
        val constructor = powerProfile.getConstructor(Context::class.java)
        val profile = constructor.newInstance(owner())

        val getBatteryCapacityMethod = powerProfile.getMethod("getBatteryCapacity")
        // The result must be a Double, otherwise the cast throws, so a capacity of 3000.0 becomes
        // "3000.0".
        return (getBatteryCapacityMethod.invoke(profile) as Double).toString()
    }
}
