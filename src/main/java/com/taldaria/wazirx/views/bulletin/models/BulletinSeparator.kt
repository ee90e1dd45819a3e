/*
 * Bulletin separator item with an optional message, read by Gson and written back by toMap.
 */
package com.taldaria.wazirx.views.bulletin.models

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

import unnamed.BulletinItem
import unnamed.BulletinItemType

class BulletinSeparator : BulletinItem() {

  @SerializedName("message")
  private var message: String? = null

  init {
    itemType = BulletinItemType.SEPARATOR
  }

  fun getMessage() = message

  fun setMessage(message: String?) {
    this.message = message
  }

  override fun getType() = 5

  /**
   * The message key goes after the base entries only when a message is set.
   */
  override fun toMap(): LinkedHashMap<String, Any> {
    val map = super.toMap().toMutableMap()
    message?.let { map["message"] = it }
    return LinkedHashMap(map)
  }
}
