/*
 * Serializable container for an ordered list of bulletin items, filled by Gson from the items key
 * and turned back into a map by toMap.
 */
package com.taldaria.wazirx.views.bulletin.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

import unnamed.BulletinItem

class BulletinSection : Serializable {

  @SerializedName("items")
  private var items: List<BulletinItem> = ArrayList()

  fun getItems(): List<BulletinItem> = items

  fun setItems(items: ArrayList<BulletinItem>) {
    this.items = items
  }

  /**
   * Each item adds its own toMap result in list order; an empty section still yields an items key
   * holding an empty list.
   */
  fun toMap(): LinkedHashMap<String, Any> {
    val map = mutableMapOf<String, Any>()

    val itemsList = mutableListOf<Any>()
    items.forEach { item -> itemsList.add(item.toMap()) }
    map["items"] = itemsList

    return LinkedHashMap(map)
  }
}
