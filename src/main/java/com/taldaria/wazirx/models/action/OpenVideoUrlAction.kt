/*
 * Describes a request to play a video from a URL, carried out by OpenVideoUrlHandler, and converts
 * it to and from an attribute map keyed url and pipSupported.
 */
package com.taldaria.wazirx.models.action

class OpenVideoUrlAction(var url: String) : BaseAction<BaseActionResponse>() {

  var pipSupported = true

  init {
    this.type = ActionType.OPEN_VIDEO_URL_ACTION
  }

  override fun getActionHandlerClass(): Class<*>? {
    return OpenVideoUrlHandler::class.java
  }

  override fun toAttributes(): Map<String, Any?> {
    return super.toAttributes().toMutableMap().apply {
      set("pipSupported", this@OpenVideoUrlAction.pipSupported)
      set("url", this@OpenVideoUrlAction.url)
    }
  }

  companion object {

    /**
     * Returns null for null attributes, a missing or non-String url, or a BaseAction.init result
     * of another type; pipSupported is replaced only by a Boolean, otherwise staying true.
     */
    fun init(attributes: Map<String, Any>? = null): OpenVideoUrlAction? {

      val action = attributes?.run {
        this["url"] as? String
      }?.run {

        OpenVideoUrlAction(this).run {
          BaseAction.init(this, attributes) as? OpenVideoUrlAction
        }
      }?.apply {

        val _pipSupported = attributes["pipSupported"] as? Boolean

        _pipSupported?.let {

          pipSupported = it
        }
      }

      return action
    }
  }
}
