/*
 * Response type that carries one mutable unlocked flag back to whoever receives it.
 */
package com.taldaria.wazirx.models.action

class UnlockPasscodeResponse(var unlocked: Boolean) : BaseActionResponse() {
}
