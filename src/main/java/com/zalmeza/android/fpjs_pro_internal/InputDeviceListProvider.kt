/*
 * Lists the input devices known to the held InputManager, in the order of its device ids. Each
 * device is looked up by id and reduced to its name and vendor id.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class InputDeviceListProvider(private val holder: InputManagerHolder) :
    Lambda<List<InputDeviceInfo>>(0), Function0<List<InputDeviceInfo>> {

    override fun invoke(): List<InputDeviceInfo> {
        return listInputDevices()
    }

    fun listInputDevices(): List<InputDeviceInfo> {
        return holder.inputManager
            .inputDeviceIds
            .map { deviceId ->
                holder.inputManager.getInputDevice(deviceId)
            }
            .map { inputDevice ->
                InputDeviceInfo(inputDevice.name, inputDevice.vendorId.toString())
            }
    }
}
