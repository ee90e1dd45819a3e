/*
 * Bulletin item for an action button whose title, click payload and background Gson reads under
 * the serialized names and toMap writes back out.
 */
package com.taldaria.wazirx.views.bulletin.models

import com.google.gson.annotations.SerializedName

import com.taldaria.wazirx.models.views.ActionCardBackground

import unnamed.BulletinItem
import unnamed.BulletinItemType

class BulletinActionButton : BulletinItem() {

  @SerializedName("title")
  private var title: String? = null

  @SerializedName("clickPayload")
  private var clickPayload: Any? = null

  @SerializedName("backgroundColor")
  private var backgroundColor: ActionCardBackground? = null

  init {
    itemType = BulletinItemType.ACTION_BUTTON
  }

  fun getTitle() = title

  fun setTitle(title: String?) {
    this.title = title
  }

  fun getClickPayload() = clickPayload

  fun setClickPayload(clickPayload: Any?) {
    this.clickPayload = clickPayload
  }

  fun getBackgroundColor() = backgroundColor

  fun setBackgroundColor(backgroundColor: ActionCardBackground?) {
    this.backgroundColor = backgroundColor
  }

  /**
   * Numeric type code returned alongside the itemType enum set in init; the two are set
   * independently.
   */
  override fun getType() = 4

  /**
   * Starts from the base class map and appends only non-null fields, so keys follow the order
   * base, title, clickPayload, backgroundColor, and an unset title leaves no title key.
   */
  override fun toMap(): LinkedHashMap<String, Any> {
    val map = super.toMap().toMutableMap()
    title?.let { map["title"] = it }
    clickPayload?.let { map["clickPayload"] = it }
    backgroundColor?.let { map["backgroundColor"] = it }
    return LinkedHashMap(map)
  }
}
