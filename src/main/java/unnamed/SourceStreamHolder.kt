package unnamed

import com.moengage.pushbase.push.PushMessageListener

/** The app's listener of the push SDK's messages (registered by MoEngageManager at start). */
class SourceStreamHolder : PushMessageListener()
