/*
 * Bulletin item for a heading with optional pre-title, title and subtitle, filled by Gson under
 * those keys and written back through toMap.
 */
package com.taldaria.wazirx.views.bulletin.models

import com.google.gson.annotations.SerializedName

import java.util.LinkedHashMap

import unnamed.BulletinItem
import unnamed.BulletinItemType

class BulletinTitle : BulletinItem() {

  @SerializedName("preTitle")
  private var preTitle: String? = null

  @SerializedName("title")
  private var title: String? = null

  @SerializedName("subTitle")
  private var subTitle: String? = null

  init {
    itemType = BulletinItemType.TITLE
  }

  fun getPreTitle() = preTitle

  fun setPreTitle(preTitle: String?) {
    this.preTitle = preTitle
  }

  fun getTitle() = title

  fun setTitle(title: String?) {
    this.title = title
  }

  fun getSubTitle() = subTitle

  fun setSubTitle(subTitle: String?) {
    this.subTitle = subTitle
  }

  /**
   * Each text is added after the base entries only if non-null, in the order preTitle, title,
   * subTitle; with only title set, the result is the base keys plus title.
   */
  override fun toMap(): LinkedHashMap<String, Any> {
    val map = super.toMap().toMutableMap()

    preTitle?.let { map["preTitle"] = it }
    title?.let { map["title"] = it }
    subTitle?.let { map["subTitle"] = it }

    return LinkedHashMap(map)
  }

  override fun getType() = 0
}
