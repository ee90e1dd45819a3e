/*
 * Declares an action that opens the reports page, either for one report type or for all reports.
 * It needs login, verification and an unlocked app. getUrl chooses the URL, and toAttributes
 * writes back both the type and the resolved URL under the keys that init reads.
 */
package com.taldaria.wazirx.models.action

import android.content.Context

import com.taldaria.wazirx.R

class OpenReportsAction(
    private val reportType: ReportType?) :
    BaseAction<BaseActionResponse>() {

  companion object {
    fun init(attributes: Map<String, Any?>? = null): OpenReportsAction? {
      // Null attributes give null. An unknown or missing reportType leaves the type as null.
      val map = attributes ?: return null
      val reportType = ReportType.find(map["reportType"] as? String)
      val action = BaseAction.init(OpenReportsAction(reportType), map) as? OpenReportsAction ?: return null
      (map["url"] as? String)?.let {
        action.overrideUrl = it
      }
      return action
    }
  }

  enum class ReportType(val value: String) {
    GSTIN("gst"),
    TRADING("trading");

    companion object {
      fun find(value: String?) = values().find { it.value == value }
    }
  }

  /**
   * An empty value means there is no override. init sets it only from a string url attribute.
   */
  private var overrideUrl = ""

  /**
   * An override URL wins over everything else. Otherwise a type of TRADING, for example, gives the
   * reports URL ending in type=trading, and no type gives the plain reports URL.
   */
  fun getUrl() =
      if (overrideUrl.isNotEmpty()) {
        overrideUrl
      } else if (reportType != null) {
        "https://exchange.example/settings/reports?type=" + reportType.value
      } else {
        "https://exchange.example/settings/reports"
      }

  fun getUrlTitle(context: Context): String {
    return context.getString(R.string.download_reports)
  }

  override fun toAttributes(): Map<String, Any?> {
    return super.toAttributes().toMutableMap().apply {
      reportType?.let {
        put("reportType", it.value)
      }
      put("url", getUrl())
    }
  }

  override fun getActionHandlerClass(): Class<*> = OpenReportsHandler::class.java

  init {
    type = ActionType.OPEN_REPORTS_ACTION
    requiresUserLogin = true
    requiresVerification = true
    requiresAppUnlocked = true
  }
}
