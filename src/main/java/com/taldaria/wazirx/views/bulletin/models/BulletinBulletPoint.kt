/*
 * Bulletin item for a bullet point with title, subtitle and a bullet descriptor; Gson fills the
 * fields and toMap flattens them, including the nested bullet, into a map.
 */
package com.taldaria.wazirx.views.bulletin.models

import unnamed.GsonUtils
import com.google.gson.annotations.SerializedName

import unnamed.BulletinBullet
import unnamed.BulletinItem
import unnamed.BulletinItemType

class BulletinBulletPoint : BulletinItem() {

  @SerializedName("title")
  private var title: String? = null

  @SerializedName("subTitle")
  private var subTitle: String? = null

  @SerializedName("bullet")
  private var bullet: BulletinBullet? = null

  init {
    itemType = BulletinItemType.BULLET_POINT
  }

  fun getTitle() = title

  fun setTitle(title: String?) {
    this.title = title
  }

  fun getSubTitle() = subTitle

  fun setSubTitle(subTitle: String?) {
    this.subTitle = subTitle
  }

  fun getBullet() = bullet

  fun setBullet(bullet: BulletinBullet?) {
    this.bullet = bullet
  }

  override fun toMap(): LinkedHashMap<String, Any> {
    val map = super.toMap().toMutableMap()

    // The bullet becomes a nested map of bulletType, an optional extra, unicode and imageUrl;
    // unicode and imageUrl are stored even when null because this inner map allows null values,
    // unlike the outer one.
    bullet?.let { b ->
      val bulletMap = mutableMapOf<String, Any?>()
      bulletMap["bulletType"] = b.type.type
      // extra is round-tripped through JSON into a plain map. When that yields a map it is stored
      // under its own key alongside bulletType.
      b.extra?.let { extra ->
        val extraJson = GsonUtils.toJson(extra)
        val extraMap = if (extraJson != null) GsonUtils.fromJsonMap(extraJson) else null
        if (extraMap != null) {
          bulletMap["extra"] = extraMap
        }
      }
      bulletMap["unicode"] = b.unicode
      bulletMap["imageUrl"] = b.imageUrl
      map["bullet"] = bulletMap
    }

    // Title and subTitle come after the bullet and only when non-null.
    title?.let { map["title"] = it }
    subTitle?.let { map["subTitle"] = it }

    return LinkedHashMap(map)
  }

  override fun getType() = 3
}
